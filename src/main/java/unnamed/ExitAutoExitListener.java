/*
 * Dialog click that exits the app. When the skip-confirmation option is set, it first records and
 * saves the auto-exit choice, so a later hide request exits instead of asking.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;
import com.gardatro.components.options.Options;

public class ExitAutoExitListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	public ExitAutoExitListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (Options.skipExitHideConfirmation)
		{
			Options.skipExitHideConfirmationAutoExit = true;
			OptionsStore.save();
		}

		activity.exitApplication();
	}
}
