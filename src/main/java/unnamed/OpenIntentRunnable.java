/*
 * Handles an incoming intent unless it was relaunched from recent tasks. A path from the data URI,
 * resolved through the activity when it is a content URI, is opened directly. Failing that, a
 * playlist named in the extras is loaded and opened, with a message if loading fails. An intent
 * with neither does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.playback.idl.PlaylistModel;

public class OpenIntentRunnable implements Runnable
{
	final MainActivity activity;
	final Intent intent;

	public OpenIntentRunnable(MainActivity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run()
	{
		// Do not handle Intents relaunched from the recent tasks history
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)
		{
			MainActivity.log("onNewIntent()");

			String l_filename = null;

			Uri l_uri = intent.getData();
			if (l_uri != null)
			{
				if (l_uri.toString().startsWith(AppConstants.CONTENT_SCHEME))
				{
					l_filename = activity.getPathFromContentUri(l_uri);
				}
				else
				{
					l_filename = l_uri.getPath();
				}
			}

			// A null or empty name, from a missing URI or one that did not resolve, falls through
			// to the playlist extras.
			if (!StringUtils.isEmpty(l_filename))
			{
				MainActivity.openPath(activity, l_filename);
			}
			else
			{
				// Playlist passed by name in the intent extras.
				if (intent.hasExtra(AppConstants.PLAYLIST_NAME_KEY))
				{
					String playlist_name = intent.getStringExtra(AppConstants.PLAYLIST_NAME_KEY);
					String playlist_root = intent.getStringExtra(AppConstants.PLAYLIST_ROOT);

					// Only the file-name part of the given name is used for the lookup, within the
					// given root.
					PlaylistModel s_new_playlist = PlaylistRepository.getInstance().loadPlaylistByName(StringUtils.getFileName(playlist_name), playlist_root);
					if (s_new_playlist != null)
					{
						MainActivity.openPlaylist(activity, s_new_playlist);
					}
					else
					{
						DialogUtils.showMessage(Strings.COULD_NOT_LOAD_PLAYLITS + " " + playlist_name, activity.getApplicationContext());
					}
				}
			}
		}
	}
}
