/*
 * Handles the answer to a dialog about a changed download path. On the positive button it moves
 * subscription downloads from the old path to the new one and refreshes the subscription list; any
 * other button changes nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.gui.rss.SubscriptionController;
import com.gardatro.gui.rss.SubscriptionModel;
import com.gardatro.rss.options.DARfmOptionsController;

public class DownloadPathClickListener implements DialogInterface.OnClickListener {
	
	final DARfmOptionsController optionsController;
	final String oldPath;
	final String newPath;
	
	public DownloadPathClickListener(DARfmOptionsController optionsController, String oldPath, String newPath) {
		this.optionsController = optionsController;
		this.oldPath = oldPath;
		this.newPath = newPath;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (DialogInterface.BUTTON_POSITIVE == which) {
			SubscriptionModel.changeDownloadingPath(oldPath, newPath, false);
			SubscriptionController.updateList();
		}
	}
}
