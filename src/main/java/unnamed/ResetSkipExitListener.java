/*
 * Dialog click that turns the skip exit/hide confirmation option back off, saving only when it
 * actually changes. It then removes DIALOG_HIDE so the dialog is rebuilt next time.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;
import com.gardatro.components.options.Options;

public class ResetSkipExitListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	public ResetSkipExitListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (Options.skipExitHideConfirmation)
		{
			Options.skipExitHideConfirmation = false;
			OptionsStore.save();
		}
		activity.removeDialog(MainActivity.DIALOG_HIDE);
	}
}
