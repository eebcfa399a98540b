/*
 * Short-lived service started from the widget. Each start skips to the next track when
 * MainActivity already has a player, otherwise opens the app, then stops itself.
 */
package com.gardatro.appwidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gardatro.MainActivity;

import unnamed.PlayerController;

public class NextWidgetService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);

		if (MainActivity.getPlayer() != null)
		{
			PlayerController.next(true);
		}
		else
		{
			// No player yet: start the application instead
			MainActivity.launch(getApplicationContext());
		}

		// Runs on both branches, so the service ends after handling one start.
		stopSelf();
	}

}
