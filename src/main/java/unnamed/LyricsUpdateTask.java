package unnamed;

import android.os.RemoteException;

/**
 * Task that is responsible for updating the lyrics in musiXmatch
 */
    class LyricsUpdateTask implements Runnable {

	    final String trackName;
		final String lyrics;
		final LyricsLoadTask owner;
	
		LyricsUpdateTask(LyricsLoadTask lyricsLoadTask, String lyrics, String trackName) {
			
			this.owner = lyricsLoadTask;
			this.lyrics = lyrics;
			this.trackName = trackName;
		}
	
		@Override
		public void run() {
			// Runs on the UI thread. A RemoteException ends the send with no retry, and is reported.
			try {
				this.owner.lyricsFetcher.sendLyrics(this.lyrics, this.trackName);
			} catch (RemoteException e) {
				ErrorLogger.log(e);
			}
			
			
		}
	}
