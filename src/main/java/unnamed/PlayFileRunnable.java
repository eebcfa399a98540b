/*
 * Plays the file named in the intent's EXTRA_SELECTED_FILENAME within the main view's current
 * playlist. A missing extra plays nothing, but the waiting indicator is cancelled either way.
 */
package unnamed;

import android.content.Intent;

import com.gardatro.MainActivity;
import com.gardatro.gui.openfile.OpenFileController;

public class PlayFileRunnable implements Runnable
{
	final MainActivity activity;
	final Intent intent;

	public PlayFileRunnable(MainActivity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run()
	{
		String filename = intent.getStringExtra(OpenFileController.EXTRA_SELECTED_FILENAME);
		if (filename != null)
		{
			MainActivity.getMainView().playFile(MainActivity.getMainView().getCurrentPlaylist(), filename);
		}
		activity.cancelWaiting();
	}
}
