/*
 * Adds the activity's selected track, by path, to the playlist whose id comes in the intent. If
 * that playlist is the one playing, it reloads it into the engine. It then clears the selection
 * and the waiting indicator.
 */
package unnamed;

import android.content.Intent;

import com.gardatro.MainActivity;
import com.gardatro.gui.playlists.PlaylistsController;

import java.util.ArrayList;
import java.util.List;

public class AddTrackToPlaylistRunnable implements Runnable
{
	final MainActivity activity;
	final Intent intent;

	public AddTrackToPlaylistRunnable(MainActivity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run()
	{
		// A missing extra gives -1, which is passed to updatePlaylist as is.
		long playlistId = intent.getLongExtra(PlaylistsController.EXTRA_PLAYLIST_ID, -1);
		List selected = new ArrayList();
		selected.add(TrackRepository.getPath(MainActivity.getSelectedTrack(activity)));
		PlaylistRepository.getInstance().updatePlaylist(playlistId, selected);

		// If currently playing playlist was updated
		if (playlistId == PlaybackEngine.getPlaylistId())
		{
			PlaybackEngine.setPlaylist(PlaylistRepository.getInstance().getPlaylist(playlistId));
		}

		MainActivity.setSelectedTrack(activity, -1);
		activity.cancelWaiting();
	}
}
