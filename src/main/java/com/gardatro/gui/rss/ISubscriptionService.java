package com.gardatro.gui.rss;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.gardatro.gui.rss.DownloadsCollection.Download;

import java.util.ArrayList;

/**
 * The calls that DownloadsManager makes on SubscriptionService through its binder: the service's
 * download slots and the saving of feed lists.
 */
public interface ISubscriptionService {

    void updateInfo() throws RemoteException;

    void stopAll() throws RemoteException;

    void stopDownloading(String url) throws RemoteException;

    boolean hasSlots() throws RemoteException;

    boolean startDownloading(Download download) throws RemoteException;

    /**
     * The download that reported last.
     */
    Download getLastReportedDownload() throws RemoteException;

    void saveBlockingRSS(String localFilePath, ArrayList feeds) throws RemoteException;

    Download[] getCurrentDownloads() throws RemoteException;

    /**
     * The service's binder. The service runs in the app's own process, so a client gets this very
     * object back.
     */
    abstract class Stub extends Binder implements ISubscriptionService {

        public static ISubscriptionService asInterface(IBinder binder) {
            return (ISubscriptionService) binder;
        }
    }
}
