package unnamed;

import android.app.Activity;

import com.gardatro.MainActivity;
import com.gardatro.components.options.Options;

public class HideRequestRunnable implements Runnable
{
	final MainActivity activity;
	final Activity dialogActivity;

	public HideRequestRunnable(MainActivity activity, Activity dialogActivity)
	{
		this.activity = activity;
		this.dialogActivity = dialogActivity;
	}

	@Override
	public void run()
	{
		if (!Options.skipExitHideConfirmation)
		{
			// Shown on dialogActivity, which may differ from the main activity.
			dialogActivity.showDialog(MainActivity.DIALOG_HIDE);
		}
		else
		{
			// Exit the application when Hide was pressed and "Exit" option in Hide Confirmation
			// dialog was selected before.
			if (Options.skipExitHideConfirmationAutoExit)
			{
				activity.exitApplication();
			}
			// Still runs after exitApplication, because there is no return between them.
			activity.moveTaskToBack(false);
		}
	}
}
