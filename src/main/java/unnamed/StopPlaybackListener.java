/*
 * Dialog click listener that stops the playback engine for any button pressed. Unlike
 * PlaybackStopRunnable, it neither refreshes the UI nor cancels waiting.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;

public class StopPlaybackListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	public StopPlaybackListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		PlaybackEngine.stop();
	}
}
