package unnamed;

import com.gardatro.gui.feedback.FeedbackController;

/**
 * Wraps DialogUtils.upload so the report can be handed to a thread or executor.
 */
public class FeedbackReportTask implements Runnable {
	final FeedbackController controller;
	final String text;

	public FeedbackReportTask(FeedbackController controller, String report) {
		this.controller = controller;
		this.text = report;
	}

	@Override
	public void run() {
		DialogUtils.upload(text, controller);
	}
}
