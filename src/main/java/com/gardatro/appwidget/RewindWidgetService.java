/*
 * Service behind the widget's rewind control, following the same start-act-stop pattern as the
 * next and play/pause services: rewind when a player exists, otherwise open the app.
 */
package com.gardatro.appwidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gardatro.MainActivity;

import unnamed.PlayerController;

public class RewindWidgetService extends Service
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
			PlayerController.rewind();
		}
		else
		{
			// No player yet: start the application instead
			MainActivity.launch(getApplicationContext());
		}

		// Called on both branches so the service never lingers after one request.
		stopSelf();
	}

}
