/*
 * Adds the file names from the intent's selected_filenames extra to playback. A lone folder goes
 * to openFolder. Otherwise folders are expanded to their files, and the result is appended to the
 * current playlist, or made into a new inbox playlist when none is loaded. While playing, the
 * position then moves to the first added track. The waiting indicator is cancelled at the end in
 * every case, including an empty or missing extra.
 */
package unnamed;

import android.content.Intent;

import com.gardatro.MainActivity;
import com.gardatro.playback.idl.PlaylistModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddFilesToPlaylistRunnable implements Runnable
{
	final MainActivity activity;
	final Intent intent;

	public AddFilesToPlaylistRunnable(MainActivity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run()
	{
		List<String> l_filenames = intent.getStringArrayListExtra("selected_filenames");

		if (l_filenames != null && l_filenames.size() > 0)
		{
			// Only a single directory takes this branch; a directory listed among several names is
			// expanded below instead.
			if (l_filenames.size() == 1 && new File(l_filenames.get(0)).isDirectory())
			{
				PlaybackEngine.openFolder(l_filenames.get(0), null);
			}
			else
			{
				// Folders are expanded into the files they contain.
				List<String> l_actually_added_filenames = new ArrayList<String>();

				for (String s_next_name : l_filenames)
				{
					File file = new File(s_next_name);
					if (file.isDirectory())
					{
						l_actually_added_filenames.addAll(PlaylistRepository.getInstance().listFiles(s_next_name, true));
					}
					else
					{
						l_actually_added_filenames.add(s_next_name);
					}
				}

				PlaylistModel playlist = PlaybackEngine.getPlaylist();
				PlaylistModel updatedPlayList;
				// With no current playlist the paths are used as they are; otherwise they are
				// first mapped to track ids for appending.
				if (playlist == null)
				{
					updatedPlayList = PlaylistRepository.getInstance().createPlaylist("inbox", l_actually_added_filenames);
				}
				else
				{
					List selected = TrackRepository.getInstance().getIdsByPath(l_actually_added_filenames);
					updatedPlayList = PlaylistRepository.getInstance().appendTracks(playlist, selected);
				}

				PlaybackEngine.setPlaylist(updatedPlayList);

				// While playing, move the position by the size difference
				if (PlaybackEngine.isPlaying() && PlaybackEngine.getPlaylist() != null)
				{
					int s_new_playlist_size = PlaybackEngine.getPlaylist().size();
					int s_added_count = l_actually_added_filenames.size();

					if (s_new_playlist_size >= 0 && s_added_count >= 0)
					{
						// Example: 12 tracks after appending 3 files set position 9, the first file added.
						PlaybackEngine.setPosition(s_new_playlist_size - s_added_count);
					}
				}
			}
		}
		activity.cancelWaiting();
	}
}
