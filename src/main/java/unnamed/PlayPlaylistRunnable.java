/*
 * Switches the player to the playlist id and position from the intent, then updates the shown
 * playlist name. Play is forced whenever the force-play extra is present at all, whatever its
 * value.
 */
package unnamed;

import android.content.Intent;

import com.gardatro.MainActivity;
import com.gardatro.gui.playlists.PlaylistsController;

public class PlayPlaylistRunnable implements Runnable
{
	final MainActivity activity;
	final Intent intent;

	public PlayPlaylistRunnable(MainActivity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run()
	{
		// Missing id or position extras arrive as -1.
		long l_playlist_id = intent.getLongExtra(PlaylistsController.EXTRA_PLAYLIST_ID, -1);
		int position = intent.getIntExtra(PlaylistsController.EXTRA_PLAYLIST_POS, -1);
		boolean force_play = intent.hasExtra(PlaylistsController.EXTRA_FORCE_PLAY);
		MainActivity.getPlayerController().switchPlaylist(l_playlist_id, position, force_play);
		MainActivity.getPlayerController().updatePlaylistName(l_playlist_id);
		activity.cancelWaiting();
	}
}
