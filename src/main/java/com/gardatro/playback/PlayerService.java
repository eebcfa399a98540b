package com.gardatro.playback;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that plays the current playlist.
 */
public class PlayerService extends Service {

    /**
     * The running service, null when there is none.
     */
    public static PlayerService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
