/*
 * Handles an exit request by showing the DIALOG_EXIT confirmation. When
 * Options.skipExitConfirmation is set, the app exits at once instead.
 */
package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.components.options.Options;

public class ExitRequestRunnable implements Runnable
{
	final MainActivity activity;

	public ExitRequestRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (!Options.skipExitConfirmation)
		{
			activity.showDialog(MainActivity.DIALOG_EXIT);
		}
		else
		{
			// No exit confirmation dialog.
			activity.exitApplication();
		}
	}
}
