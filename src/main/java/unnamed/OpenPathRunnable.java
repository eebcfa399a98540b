/*
 * Opens one path for playback. A playlist file, recognised by the extensions in M3U_EXT, is
 * imported and reloaded from the inbox folder. Any other file becomes a one-track inbox playlist.
 * The result is set and played and the waiting indicator is cancelled, and a null result is
 * reported on the UI thread.
 */
package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.playback.idl.PlaylistModel;

import java.util.ArrayList;
import java.util.List;

public class OpenPathRunnable implements Runnable
{
	final MainActivity activity;
	final String path;

	public OpenPathRunnable(MainActivity activity, String path)
	{
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void run()
	{
		PlaylistModel s_new_playlist = null;

		// Lower-casing lets the extension check ignore the case of the path.
		String name = StringUtils.getFileName(path).toLowerCase();
		boolean isPlaylist = false;
		for (String ext : AppConstants.M3U_EXT.split(AppConstants.PIPE_REGEX))
		{
			if (name.endsWith(ext))
			{
				isPlaylist = true;
				break;
			}
		}

		if (isPlaylist)
		{
			MusicDatabase.importPlaylist(path, true, this.activity);
			// A -1 id means no playlist was found after import, so the result stays null.
			long s_current_playlist_id = PlaylistRepository.getInstance().findPlaylistId(path);
			if (s_current_playlist_id != -1)
			{
				s_new_playlist = PlaylistRepository.getInstance().loadPlaylist(AppConstants.INBOX_FOLDER, s_current_playlist_id);
			}
		}
		else
		{
			List<String> l_filenames = new ArrayList<String>(1);
			l_filenames.add(path);
			// Paths inside the cache directory get a plain playlist rather than one created from
			// the file.
			if (!path.contains(AppConstants.CACHE_DIR))
			{
				s_new_playlist = PlaylistRepository.getInstance().createPlaylistFromFile(AppConstants.INBOX_FOLDER, l_filenames, path);
			}
			else
			{
				s_new_playlist = PlaylistRepository.getInstance().createPlaylist(AppConstants.INBOX_FOLDER, l_filenames);
			}
		}

		PlaybackEngine.setPlaylist(s_new_playlist);

		PlaybackEngine.play();
		activity.cancelWaiting();
		if (s_new_playlist == null)
		{
			activity.runOnUiThread(new CannotOpenFileRunnable(this));
		}
	}
}
