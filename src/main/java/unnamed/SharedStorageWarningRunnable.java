/*
 * When the external storage state is MEDIA_SHARED, clears Options.showMusicViewFirstTime and shows
 * an alert stored on the activity. The alert cannot be cancelled, so it waits for the OK button
 * and SharedStorageOkListener. In any other storage state nothing happens.
 */
package unnamed;

import android.os.Environment;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;

public class SharedStorageWarningRunnable implements Runnable
{
	final MainActivity activity;

	public SharedStorageWarningRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * When shared storage is detected notify the user.
	 */
	@Override
	public void run()
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED))
		{
			if (Options.showMusicViewFirstTime)
			{
				Options.showMusicViewFirstTime = false;
			}

			activity.sharedStorageDialog = DialogUtils.createAlert(MainActivity.instance, null, Strings.SHARED_SDCARD, new SharedStorageOkListener(this));
			activity.sharedStorageDialog.setCancelable(false);
			TaskRunner.showDialog(activity.sharedStorageDialog);
		}
	}
}
