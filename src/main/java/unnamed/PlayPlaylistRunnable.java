package unnamed;

import android.content.Intent;

import com.gardatro.MainActivity;

/**
 * Plays a playlist chosen elsewhere, taking its id and start position from the Intent extras.
 */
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
		long l_playlist_id = intent.getLongExtra("playlist_id", -1);
		int position = intent.getIntExtra("playlist_pos", -1);
		// Missing id or position extras become -1. Force-play depends only on whether the extra
		// exists, not on its value.
		boolean key_down = intent.hasExtra("media_library_force_play_request");
		MainActivity.getPlayerController().switchPlaylist(l_playlist_id, position, key_down);
		MainActivity.getPlayerController().updatePlaylistName(l_playlist_id);
		activity.cancelWaiting();
	}
}
