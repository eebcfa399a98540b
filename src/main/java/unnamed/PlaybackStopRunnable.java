package unnamed;

import com.gardatro.MainActivity;

public class PlaybackStopRunnable implements Runnable
{
	final MainActivity activity;

	public PlaybackStopRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		PlaybackEngine.stop();
		// Position is synchronized after stopping, before waiting is cancelled.
		PositionSynchronizer.synchronize(true);
		activity.cancelWaiting();
	}
}
