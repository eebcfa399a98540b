package unnamed;

import android.content.Intent;

import com.gardatro.MainActivity;
import com.gardatro.gui.openfile.OpenFileController;

import java.util.List;

public class PlayFilesRunnable implements Runnable
{
	final MainActivity activity;
	final Intent intent;

	public PlayFilesRunnable(MainActivity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run()
	{
		List<String> l_filenames = intent.getStringArrayListExtra(OpenFileController.EXTRA_SELECTED_FILENAMES);
		// With the flag set and a name given, the first name is opened as a folder and the
		// remaining names are added after it.
		if (intent.getBooleanExtra("astro.clcurpls", false) && l_filenames != null && l_filenames.size() > 0)
		{
			PlaybackEngine.openFolder(l_filenames.get(0), null);
			l_filenames.remove(0);
			MainActivity.addFiles(activity, l_filenames);
		}
		else
		{
			// Without the flag, a null or empty list adds nothing.
			if (l_filenames != null && l_filenames.size() > 0)
			{
				MainActivity.addFiles(activity, l_filenames);
			}
		}
		activity.cancelWaiting();

	}
}
