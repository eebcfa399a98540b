package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.gardatro.Strings;

/**
 * This runnable object connects to musiXmatch and passes the lyrics
 * of the currently playing track to it
 */
public final class LyricsLoadTask implements Runnable {

	final Activity activity;
	
	final MusixmatchClient lyricsFetcher;
	
	public LyricsLoadTask(Activity context) {
		this.activity = context;
		this.lyricsFetcher = new MusixmatchClient(this.activity);
	}

	@Override
	public void run() {

		//Prepare for handler to be able to use it from interthread callbacks
		Looper.prepare();

		// Connecting is retried in a busy loop for up to 1000 ms from this point. If it is still
		// unconnected at 1001 ms, the loop stops and the warning dialog is shown.
		long periodStart = System.currentTimeMillis();
		
		lyricsFetcher.connect();
		
		//Wait up to a second for the connection
		long periodEnd;
		do {

			lyricsFetcher.connect();
			
			periodEnd = System.currentTimeMillis();
 			
		} while (!lyricsFetcher.isConnected() && (periodEnd - periodStart <= 1000));
			
		//Only when a track is playing
		if (PlaybackEngine.getCurrentTrackId() != -1) {
			
			// Reached only when the current track ID is not -1, meaning a track is playing.
			if (lyricsFetcher.isConnected()) {					
				String trackTitle = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId()).getDisplayName(activity);
				String lyrics = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId()).getLyrics();
				
				//Update the UI in the UI thread
				activity.runOnUiThread(new LyricsUpdateTask(this, lyrics, trackTitle));
				
			} else {				
				TaskRunner.showDialog(DialogUtils.createDialog(activity, "Lyrics warning", Strings.MUSIXMATCHPLUGIN,
						new LyricsWarningListener(this), true)); 
			}
		}
		
		// Blocks until the looper quits, and nothing here quits it. Run this task on its own
		// thread.
		Looper.loop();
	}
}
