/*
 * Resets the playback engine, refreshes the position UI with true and cancels the waiting
 * indicator, in that order.
 */
package unnamed;

import com.gardatro.MainActivity;

public class PlaybackResetRunnable implements Runnable
{
	final MainActivity activity;

	public PlaybackResetRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		PlaybackEngine.reset();
		PositionSynchronizer.refreshUi(true);
		activity.cancelWaiting();
	}
}
