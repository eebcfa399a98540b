/*
 * Dialog click that hides the app. Under skip-confirmation it saves that hiding, not exiting, was
 * chosen. It then sends the task to the back and removes DIALOG_HIDE so the dialog is rebuilt when
 * shown again.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;
import com.gardatro.components.options.Options;

public class HideConfirmListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	public HideConfirmListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (Options.skipExitHideConfirmation)
		{
			Options.skipExitHideConfirmationAutoExit = false;
			OptionsStore.save();
		}

		activity.moveTaskToBack(false);
		activity.removeDialog(MainActivity.DIALOG_HIDE);
	}
}
