/*
 * Sends a prepared HTTP post on the given client and reports through the controller: a thanks
 * message when the call returns, or, after reporting an IOException, a connection-failure message.
 */
package unnamed;

import com.gardatro.Strings;
import com.gardatro.gui.feedback.FeedbackController;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class FeedbackSendTask implements Runnable {
	final FeedbackController controller;
	final DefaultHttpClient client;
	final HttpPost post;

	public FeedbackSendTask(FeedbackController controller, DefaultHttpClient client, HttpPost post) {
		this.controller = controller;
		this.client = client;
		this.post = post;
	}

	@Override
	public void run() {
		try {
			// Only an IOException counts as failure; any HTTP status leads to the thanks message.
			client.execute(post);
			FeedbackController.showMessage(controller, Strings.THANKS_FOR_YOUR_FEEDBACK);
		}
		catch (IOException e) {
			ExceptionReporter.reportThrowable(e);
			FeedbackController.showMessage(controller, Strings.FEEDBACK_FAILED_CHECK_CONNECTION);
		}
	}
}
