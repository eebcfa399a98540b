package unnamed;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import java.net.URI;

/**
 * Sends a crash report that ExceptionReporter built; run it off the main thread.
 */
public class StackTraceSender implements Runnable {
    final DefaultHttpClient client;
    final HttpPost post;

    public StackTraceSender(DefaultHttpClient client, HttpPost post) {
        this.client = client;
        this.post = post;
    }

    @Override
    public void run() {
        try {
            post.setURI(URI.create(ConnectionUtils.serviceUrl(post.getURI().toString())));
            client.execute(post).getEntity().consumeContent();
        } catch (Exception e) {
            // A failed report is only logged: reporting it again would loop.
            ExceptionReporter.reportThrowable(e);
        }
    }
}
