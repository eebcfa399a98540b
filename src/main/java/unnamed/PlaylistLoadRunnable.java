package unnamed;

import com.gardatro.gui.musicbrowser.MusicBrowserActivity;
import com.gardatro.playback.idl.PlaylistModel;

public class PlaylistLoadRunnable implements Runnable {
	final MusicBrowserActivity activity;
	final PlaylistModel model;

	public PlaylistLoadRunnable(final MusicBrowserActivity activity, final PlaylistModel model) {
		this.activity = activity;
		this.model = model;
	}

	public void run() {
		/** Hand the playlist to the engine */
		PlaybackEngine.setPlaylist(model);

		/** Set position to 0 */
		PlaybackEngine.setPosition(0);

		/** Starting Engine */
		PlaybackEngine.play();

		/** Now remove the dialog */
		activity.removeDialog(MusicBrowserActivity.DIALOG_LOADING);
	}
}
