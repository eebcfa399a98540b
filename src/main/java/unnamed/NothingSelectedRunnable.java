/*
 * Runnable that shows the nothing-is-selected message for the given music browser activity when it
 * runs.
 */
package unnamed;

import com.gardatro.Strings;
import com.gardatro.gui.musicbrowser.MusicBrowserActivity;

/** Shows the "nothing is selected" message */
public class NothingSelectedRunnable implements Runnable {
	final MusicBrowserActivity activity;

	public NothingSelectedRunnable(final MusicBrowserActivity activity) {
		this.activity = activity;
	}

	public void run() {
		DialogUtils.showMessage(Strings.NOTHING_IS_SELECTED, activity);
	}
}
