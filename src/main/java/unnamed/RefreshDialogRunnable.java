/*
 * Rebuilds the waiting dialog: removing it first makes showDialog create a fresh instance instead
 * of reusing the cached one.
 */
package unnamed;

import com.gardatro.MainActivity;

public class RefreshDialogRunnable implements Runnable
{

	final MainActivity activity;

	public RefreshDialogRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.removeDialog(MainActivity.DIALOG_WAITING);
		activity.showDialog(MainActivity.DIALOG_WAITING);
	}
}
