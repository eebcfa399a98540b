/*
 * Shows a choice dialog for picking an audio source, offering the music browser and the file
 * browser. A DarFm choice and extra message text are added only when DarFm mode is on; otherwise
 * the third label and listener are passed as null.
 */
package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;

public class SourceSelectDialogRunnable implements Runnable
{
	final MainActivity activity;

	public SourceSelectDialogRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		DarFmDialogAction darFmListener = null;
		String darFmText = null;

		String message = Strings.PLEASE_ADD_FILES_OR_GO_MUSIC_BROWSER;
		if (Options.darFmMode)
		{
			darFmListener = new DarFmDialogAction(this);
			darFmText = Strings.DARFM;
			message += "\n\n" + Strings.DARFM_INITIAL_COMMENT;

			if (MainActivity.getDeviceType() == 1)
			{
				darFmText += "\n ";
			}
		}

		TaskRunner.showDialog(DialogUtils.createChoiceDialog(activity, Strings.SELECT_AUDIO_SOURCE, message, Strings.MUSIC_BROWSER, new MusicBrowserDialogAction(this), Strings.FILE_BROWSER, new FileBrowserDialogAction
		(this), darFmText, darFmListener));
	}
}
