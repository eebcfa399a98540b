package unnamed;

import android.content.DialogInterface;

import com.gardatro.gui.rss.SubscriptionController;
import com.gardatro.gui.rss.SubscriptionModel;
import com.gardatro.rss.options.DARfmOptionsController;

public class DownloadPathClickListener implements DialogInterface.OnClickListener {
	
	final DARfmOptionsController optionsController;
	final String feedUrl;
	final String downloadPath;
	
	public DownloadPathClickListener(DARfmOptionsController optionsController, String feedUrl, String downloadPath) {
		this.optionsController = optionsController;
		this.feedUrl = feedUrl;
		this.downloadPath = downloadPath;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button applies the path; other buttons change nothing.
		if (DialogInterface.BUTTON_POSITIVE == which) {
			SubscriptionModel.changeDownloadingPath(feedUrl, downloadPath, false);
			// Refreshed after the change so the list shows the new path.
			SubscriptionController.updateList();
		}
	}
}
