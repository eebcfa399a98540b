/*
 * Runs on the UI thread after startup loading: shows the player controller's active playlist, then
 * handles the activity's pending intent if it has one.
 */
package unnamed;

import com.gardatro.MainActivity;

class UiUpdateRunnable implements Runnable
{
	final InitAfterLoadRunnable parent;

	UiUpdateRunnable(InitAfterLoadRunnable parent)
	{
		this.parent = parent;
	}


	@Override
	public void run()
	{
		parent.activity.showPlaylist(MainActivity.getPlayerController().getActivePlaylist());
		if (MainActivity.hasIntentToHandle(parent.activity, parent.activity.getIntent()))
		{
			MainActivity.handlePendingIntent(parent.activity);
		}
	}
}
