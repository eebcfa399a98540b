/*
 * Refreshes the given RefreshableView when run, on whichever thread runs it.
 */
package unnamed;

import com.gardatro.MainActivity;

public class RedrawViewRunnable implements Runnable
{
	final MainActivity activity;
	final RefreshableView view;

	public RedrawViewRunnable(MainActivity activity, RefreshableView view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run()
	{
		view.refresh();
	}
}
