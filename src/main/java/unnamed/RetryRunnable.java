/*
 * Runs the action once the playback engine is ready, rechecking every 300 ms. After 10 not-ready
 * checks, about 3 seconds, it stops reposting and the action never runs.
 */
package unnamed;

import android.os.Handler;

import com.gardatro.MainActivity;

public class RetryRunnable implements Runnable
{
	final MainActivity activity;
	final Runnable action;
	final Handler handler;
	int retries;

	public RetryRunnable(MainActivity activity, Runnable action, Handler handler)
	{
		this.activity = activity;
		this.action = action;
		this.handler = handler;
		retries = 10;
	}

	@Override
	public void run()
	{
		if (retries > 0)
		{
			if (!PlaybackEngine.isReady())
			{
				--retries;
				handler.postDelayed(this, 300);
			}
			else
			{
				action.run();
			}
		}
	}
}
