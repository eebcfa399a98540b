/*
 * Passes the given playlist model to PlaybackEngine.setPlaylist when run; a null model is passed
 * on as is.
 */
package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.playback.idl.PlaylistModel;

public class ShowPlaylistRunnable implements Runnable
{
	final MainActivity activity;
	final PlaylistModel model;

	public ShowPlaylistRunnable(MainActivity activity, PlaylistModel model)
	{
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void run()
	{
		PlaybackEngine.setPlaylist(model);
	}
}
