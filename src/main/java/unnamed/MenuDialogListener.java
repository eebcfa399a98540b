/*
 * Routes menu dialog taps by index: 0 opens playlist options, 1 library options, 2 preferences and
 * 3 about. Any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;

public class MenuDialogListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	public MenuDialogListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
			case 0:
				MainActivity.showPlaylistOptions(activity);
				break;
			case 1:
				MainActivity.showLibraryOptions(activity);
				break;
			case 2:
				activity.showPreferences();
				break;
			case 3:
				activity.showAbout();
				break;
		}
	}
}
