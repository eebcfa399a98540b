// Stand-in for the shut-down DAR.fm / mp3tunes locker service (account check, recordings): see the class comment.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the shut-down DAR.fm / mp3tunes locker API that the player's Mp3TunesSession and
 * DownloadsManager call: /api/v1/login (the account check: a session id, or status 0),
 * /api/v1/lockerData?type=playlist|track (JSON: playlistList, trackList) and /storage/lockerget/
 * (the recording's file, from a byte offset). Each file in the given folder is a recording: a
 * playlist, named by the file and dated by it, whose one track is the file. Only the given user
 * and password log in. Start: java stubs/DarFmService.java PORT folder user password.
 */
public class DarFmService {

    private static final Set<String> sessions = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        if (args.length < 4) {
            System.err.println("Usage: java stubs/DarFmService.java PORT folder user password");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]);
        System.out.println("DarFmService on port " + server.getAddress().getPort());
    }

    /**
     * Starts the service on the port (0: any free one) with the recordings of the folder.
     */
    public static HttpServer start(int port, File folder, String user, String password) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api/v1/login", exchange -> {
            Map<String, String> query = query(exchange);
            boolean known = user.equals(query.get("username")) && password.equals(query.get("password"));
            String id = UUID.randomUUID().toString().replace("-", "");
            if (known) {
                sessions.add(id);
            }
            send(exchange, 200, (known ? "{\"status\":1,\"session_id\":" + quote(id) : "{\"status\":0,\"errorMessage\":\"Login failed\"")
                    + "}");
        });
        server.createContext("/api/v1/lockerData", exchange -> {
            Map<String, String> query = query(exchange);
            if (!sessions.contains(query.get("sid"))) {
                send(exchange, 401, "{\"status\":0,\"errorMessage\":\"No session\"}");
            } else if ("playlist".equals(query.get("type"))) {
                StringBuilder json = new StringBuilder();
                File[] files = folder.listFiles(file -> file.isFile() && !file.getName().startsWith("."));
                for (File file : files == null ? new File[0] : files) {
                    json.append(json.length() == 0 ? "" : ",").append("{\"playlistId\":").append(quote(encode(file.getName())))
                            .append(",\"playlistTitle\":").append(quote(title(file)))
                            .append(",\"dateModified\":").append(file.lastModified()).append('}');
                }
                send(exchange, 200, "{\"playlistList\":[" + json + "]}");
            } else {
                File file = new File(folder, new File(query.getOrDefault("playlist_id", "")).getName());
                String track = !file.isFile() ? "" : "{\"trackTitle\":" + quote(title(file)) + ",\"downloadURL\":"
                        + quote("http://" + exchange.getRequestHeaders().getFirst("Host") + "/storage/lockerget/" + encode(file.getName()))
                        + ",\"trackFileSize\":" + file.length() + "}";
                send(exchange, 200, "{\"trackList\":[" + track + "]}");
            }
        });
        server.createContext("/storage/lockerget/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            if (!sessions.contains(query(exchange).get("sid")) || !file.isFile()) {
                send(exchange, 404, "");
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Math.min(body.length, Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")));
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, body.length - from);
            }
        });
        server.start();
        return server;
    }

    /** The recording's name: its file's, without the extension. */
    private static String title(File file) {
        return file.getName().replaceAll("\\.[^.]*$", "");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
