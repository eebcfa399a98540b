/*
 * Routes view options dialog taps by index. 0 and 5 open the two settings screens, and 1 and 4
 * apply view options with true. 2 and 3 set or clear the default music color before applying with
 * false.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;
import com.gardatro.components.options.Options;

public class ViewOptionsListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	public ViewOptionsListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Any index outside 0 to 5 is ignored.
		switch (which)
		{
			case 0:
				MainActivity.showViewSettings(activity);
				break;
			case 1:
				MainActivity.applyViewOptions(activity, true);
				break;
			case 2:
				Options.showDefaultMusicColor = true;
				MainActivity.applyViewOptions(activity, false);
				break;
			case 3:
				Options.showDefaultMusicColor = false;
				MainActivity.applyViewOptions(activity, false);
				break;
			case 4:
				MainActivity.applyViewOptions(activity, true);
				break;
			case 5:
				MainActivity.showMoreViewSettings(activity);
				break;
		}
	}
}
