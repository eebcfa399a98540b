/*
 * Service behind the widget's play/pause control. Each start toggles playback on the player held
 * by MainActivity, or launches the app when there is none yet, and then stops itself so nothing
 * keeps running between taps.
 */
package com.gardatro.appwidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gardatro.MainActivity;

import unnamed.MusicPlayer;

public class PlayPauseWidgetService extends Service
{
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);

		if (MainActivity.getPlayer() != null)
		{
			((MusicPlayer) MainActivity.getPlayer()).togglePlayPause();
		}
		else
		{
			// No player yet: start the application instead
			MainActivity.launch(getApplicationContext());
		}

		// Reached on both branches, so every start is handled exactly once and the service then
		// ends.
		stopSelf();
	}

}
