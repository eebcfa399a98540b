package com.gardatro.gui.rss;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that downloads podcast episodes.
 */
public class SubscriptionService extends Service {

    /**
     * The running service, null when there is none.
     */
    public static SubscriptionService instance;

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
