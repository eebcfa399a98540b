package unnamed;

import com.gardatro.MainActivity;

public class InitAfterLoadRunnable implements Runnable
{
	final MainActivity activity;
	final StartupTask task;

	public InitAfterLoadRunnable(MainActivity activity, StartupTask task)
	{
		this.activity = activity;
		this.task = task;
	}


	/**
	 * Runs the task, then updates the UI on the UI thread.
	 */
	@Override
	public void run()
	{
		task.execute();
		// Skipped while getPlayerController() is null, because the UI update reads the active
		// playlist from it.
		if (MainActivity.getPlayerController() != null)
		{
			activity.runOnUiThread(new UiUpdateRunnable(this));
		}
	}
}
