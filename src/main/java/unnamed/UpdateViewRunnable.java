/*
 * Calls refresh on the given RefreshableView each time it runs, on the thread that runs it.
 */
package unnamed;

import com.gardatro.MainActivity;

public class UpdateViewRunnable implements Runnable
{
	final MainActivity activity;
	final RefreshableView view;

	public UpdateViewRunnable(MainActivity activity, RefreshableView view)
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
