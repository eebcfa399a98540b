/*
 * Tests of user feedback and exception reports sent over HTTP to a local receiver. Before each
 * test, a receiver class is started on a free port and stores each post it gets as a file in a
 * temporary folder, and the service host property is pointed at that port. The tests drive the
 * feedback screen or the exception reporter and then read the stored posts back to check the
 * request line and fields. Cleanup stops the receiver, clears the property, turns reporting back
 * on and deletes the folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;

import com.gardatro.Strings;
import com.gardatro.gui.feedback.FeedbackController;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private File folder;
    private HttpServer receiver;

    @Before
    public void startReceiver() throws Exception {
        folder = Files.createTempDirectory("traces").toFile();
        // Loaded by reflection because a class in the unnamed package cannot be imported from a
        // named one; start is static, hence the null target, and port 0 lets the system pick a
        // free port.
        receiver = (HttpServer) Class.forName("TraceReceiver").getMethod("start", int.class, File.class).invoke(null, 0, folder);
        // The port actually bound is read from the server's address.
        System.setProperty(ConnectionUtils.SERVICE_HOST_PROPERTY, "localhost:" + receiver.getAddress().getPort());
    }

    @After
    public void stopReceiver() throws Exception {
        receiver.stop(0);
        System.clearProperty(ConnectionUtils.SERVICE_HOST_PROPERTY);
        // The static flag is reset so that a test that fails midway does not leave reporting off
        // for later tests.
        TaskRunner.reportingDisabled = false;
        ConnectionUtils.deleteRecursively(folder);
    }

    /** Sends the comment from the feedback screen and waits for the message it shows. */
    private String sendFromScreen(String comment) throws InterruptedException {
        FeedbackController controller = Robolectric.buildActivity(FeedbackController.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackController.class)).setup().get();
        FeedbackForm form = (FeedbackForm) ((ViewGroup) controller.findViewById(android.R.id.content)).getChildAt(0);
        form.getCommentInput().setText(comment);
        form.getSendButton().performClick();
        // Polls up to 250 × 20 ms = 5 s, idling the main looper each time so that work posted back
        // to it, such as the toast, runs; it stops as soon as a toast appears.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Null if no toast appeared within the 5 s.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The posts stored so far, after waiting up to 5 s for the first. */
    private String[] received() throws Exception {
        // Returns as soon as the first file exists, so posts that arrive later may be missing from
        // the result.
        for (int i = 0; i < 250 && folder.list().length == 0; i++) {
            Thread.sleep(20);
        }
        // listFiles gives no set order; each test reads posts[0] only after expecting a single
        // post.
        File[] files = folder.listFiles();
        String[] posts = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            posts[i] = new String(Files.readAllBytes(files[i].toPath()), "UTF-8");
        }
        return posts;
    }

    @Test
    public void feedbackArrivesWithTheDeviceFields() throws Exception {
        // The comment, newline included, must arrive unchanged in the post's stacktrace field.
        assertEquals(Strings.THANKS_FOR_YOUR_FEEDBACK, sendFromScreen("Lovely player\nme@example.org"));
        String[] posts = received();
        assertEquals(1, posts.length);
        assertTrue(posts[0], posts[0].startsWith("POST /traces/log.php\n"));
        assertTrue(posts[0], posts[0].contains("stacktrace: Lovely player\nme@example.org\n"));
        assertTrue(posts[0], posts[0].contains("phone_model: " + Build.MODEL + "\n"));
        assertTrue(posts[0], posts[0].contains("android_version: " + Build.VERSION.RELEASE + "\n"));
    }

    @Test
    public void feedbackFailsWhenTheReceiverIsDownAndAnEmptyCommentIsRefused() throws Exception {
        // A whitespace-only comment is refused with the empty-feedback message.
        assertEquals(Strings.FEEDBACK_IS_EMPTY, sendFromScreen("  "));
        // Cleared so that the next wait sees the new toast rather than this one.
        ShadowToast.reset();
        // With the receiver stopped, the second send has nowhere to go and must report failure.
        receiver.stop(0);
        assertEquals(Strings.FEEDBACK_FAILED_CHECK_CONNECTION, sendFromScreen("Lovely player"));
    }

    @Test
    public void reportedExceptionArrivesWithItsTraceUnlessReportingIsDisabled() throws Exception {
        // The first report is made while reporting is off, so it must not be sent.
        TaskRunner.reportingDisabled = true;
        ExceptionReporter.reportException(new IllegalStateException("kept quiet"), true);
        TaskRunner.reportingDisabled = false;
        ExceptionReporter.reportException(new IllegalStateException("sent"), true);
        String[] posts = received();
        // Extra wait after the first post, so that a late second post would still show up in the
        // count.
        Thread.sleep(200);
        assertEquals(1, folder.list().length);
        assertTrue(posts[0], posts[0].startsWith("POST /traces/client.php\n"));
        // The trace must include this test method's own frame.
        assertTrue(posts[0], posts[0].contains("java.lang.IllegalStateException: sent\n\tat unnamed.FeedbackTest.reported"));
        assertFalse(posts[0], posts[0].contains("kept quiet"));
    }
}
