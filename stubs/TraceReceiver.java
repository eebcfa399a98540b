// Stand-in for the vendor.example crash-report and feedback receiver: see the class comment.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the vendor.example trace and feedback receiver (traces/client.php, server.php,
 * log.php): it stores each post in a file of its own in the folder, the form fields decoded, and
 * answers 200. Start: java stubs/TraceReceiver.java PORT [folder] (folder default: traces).
 */
public class TraceReceiver {

    private static final AtomicInteger count = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "traces"));
        System.out.println("TraceReceiver on port " + server.getAddress().getPort());
    }

    /**
     * Starts the receiver on the port (0: any free one), storing into the folder.
     */
    public static HttpServer start(int port, File folder) throws IOException {
        folder.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> store(exchange, folder));
        server.start();
        return server;
    }

    private static void store(HttpExchange exchange, File folder) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        StringBuilder text = new StringBuilder("POST ").append(path).append('\n');
        for (String field : body.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                text.append(URLDecoder.decode(field.substring(0, eq), StandardCharsets.UTF_8)).append(": ")
                        .append(URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8)).append('\n');
            }
        }
        String name = String.format("%d-%04d%s.txt", System.currentTimeMillis(), count.incrementAndGet(),
                path.replaceAll("[^A-Za-z0-9.]", "_"));
        Files.writeString(new File(folder, name).toPath(), text);
        byte[] answer = "OK".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
