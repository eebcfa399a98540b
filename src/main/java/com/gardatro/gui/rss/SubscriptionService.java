package com.gardatro.gui.rss;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.gardatro.components.options.Options;
import com.gardatro.gui.rss.DownloadsCollection.Download;
import com.gardatro.rss.RSSMap;

import java.util.ArrayList;

/**
 * The service that downloads podcast episodes and DAR.fm recordings in the background. Its binder
 * runs the downloads in DownloadsManager's DownloadsCollection; started on its own, it refreshes
 * the feeds that the options download automatically.
 */
public class SubscriptionService extends Service {

    /**
     * The running service, null when there is none.
     */
    public static SubscriptionService instance;

    /**
     * A client is bound to the service.
     */
    public static boolean wasBound;

    private final IBinder binder = new ISubscriptionService.Stub() {
        public void updateInfo() {
            DownloadsCollection.syncNotification();
        }

        public void stopAll() {
            downloads().stopAll();
        }

        public void stopDownloading(String url) {
            downloads().stopDownloading(url);
        }

        public boolean hasSlots() {
            return downloads().hasSlots();
        }

        public boolean startDownloading(Download download) {
            return downloads().startDownloading(download);
        }

        public Download getLastReportedDownload() {
            return downloads().getLastReportedDownload();
        }

        public void saveBlockingRSS(String localFilePath, ArrayList feeds) {
            SubscriptionService.this.saveBlockingRSS(localFilePath, feeds);
        }

        public Download[] getCurrentDownloads() {
            return downloads().getCurrentDownloads();
        }
    };

    private static DownloadsCollection downloads() {
        return DownloadsManager.getInstance().downloadsCollection;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The manager gets the binder directly: bound to itself, the service could never stop.
        DownloadsManager.getInstance().subscriptionService = (ISubscriptionService) binder;
        DownloadsManager.getInstance().startThread();
        DownloadsInService.updateDataFeeds(this, Options.podcastAutoDownload, Options.DARFMAutoDownload,
                Options.darFmUse, Options.darFmAutoDelete, Options.showDownloadsNotification,
                Options.DARFMshowDownloadsNotification, Options.updateSubscriptionCount);
        return START_STICKY;
    }

    /**
     * A client's "HANDLER" extra, a ResultReceiver, gets the collection's results.
     */
    @Override
    public IBinder onBind(Intent intent) {
        wasBound = true;
        ResultReceiver receiver = intent.getParcelableExtra("HANDLER");
        if (receiver != null) {
            downloads().setReciever(receiver);
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        wasBound = false;
        return false;
    }

    /**
     * Writes the feeds to the file before it returns.
     */
    public void saveBlockingRSS(String localFilePath, ArrayList feeds) {
        RSSMap.write(localFilePath, feeds);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
