/*
 * Downloads podcast and recording files over HTTP, each on its own thread, resuming into a partial
 * file with a .dwn suffix and renaming it to the target name once the byte count matches.
 * DownloadsCollection keeps the active Download objects in a list guarded by locking on that list,
 * starts each one and observes it. Each Download reports progress and its final state through
 * Observable, and update drops it from the list once it completes or fails. The static
 * notification fields are shared by all instances: setupNotification creates them lazily, and the
 * notify methods rewrite one ongoing notification with id 2 for the downloading, paused and
 * disk-full states.
 */
package com.gardatro.gui.rss;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.RemoteViews;

import com.gardatro.MainActivity;
import com.gardatro.R;
import com.gardatro.StartupActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.client.ClientProtocolException;

import unnamed.AppConstants;
import unnamed.ConnectionUtils;
import unnamed.ExceptionReporter;
import unnamed.MusicDatabase;
import unnamed.PlaybackEngine;
import unnamed.StringUtils;

public class DownloadsCollection implements Observer {
    /**
     * Capacity checked by hasSlots; with 1, a second startDownloading call is refused while any
     * download is still in the list.
     */
    public static final int MAX_DOWNLOADER_NUM = 1;
    /**
     * Active downloads, read and changed only while holding this list's monitor; entries leave
     * through stopDownloading, stopAll or update on a terminal state.
     */
    private final ArrayList downloads = new ArrayList(MAX_DOWNLOADER_NUM);

    /**
     * Chosen once in setupNotification: the subscription service if it is running, otherwise the
     * active context; every later notification call uses it.
     */
    private static Context notificationContext;
    /**
     * This field and the notification, view and intent fields around it are built once in
     * setupNotification and then changed in place by the notify methods.
     */
    static NotificationManager notificationManager;
    private static Intent notifyIntent;
    static Notification notification;
    static RemoteViews remoteViews;

    /**
     * The Download that last reported any change, including plain progress, through update.
     */
    private Download currentDownload = null;

    private Observer observer;

    ResultReceiver resultReceiver = null;

    /**
     * One file transfer that runs on its own thread and notifies observers on each written chunk
     * and at the end. Parcel copies carry the state fields but no observers.
     */
    public static class Download extends Observable implements Parcelable, Runnable {


        public static final int DOWNLOADING = 0;
        public static final int COMPLETE = 2;
        public static final int CANCELLED = 3;

        /**
         * In run, ERROR covers non-2xx answers other than 404 and 403, a stream that ends early
         * and a byte count past the total. FATAL_ERROR covers 404, 403, a missing content length
         * and thrown exceptions.
         */
        public static final int ERROR = 4;
        public static final int FATAL_ERROR = 5;

        /**
         * HTTP status of a non-2xx answer; stays -1 for other outcomes.
         */
        public int errorDetailsCode = -1;
        public String errorDetailsMessage = null;


        public static final Creator CREATOR = new Creator() {

            public Download createFromParcel(Parcel source) {
                return new Download(source);
            }

            public Download[] newArray(int size) {
                return new Download[size];
            }
        };
        /**
         * Suffix of the partial file; run and getCurFileSize both build the part path as fileName
         * plus this.
         */
        private static final String FILE_DOWNLOADING_EXTENSION = ".dwn";

        String fileUrl;
        private String feedUrl;
        String fileName;

        private DownloadsManager.Item item;

        /**
         * -1 means not yet known; run sets it once, on the first 2xx answer with a usable length.
         */
        private long totalFileSize;
        private long curDownloadSize;

        /**
         * Volatile because stop writes it from another thread while the download loop reads it
         * between reads.
         */
        volatile int downloadStatus;

        private String feedTitle;

        /**
         * Upper bound for each read; the last read may use a smaller buffer.
         */
        private static final int MAX_BUFFER_SIZE = 512;

        /**
         * curDownloadSize is only a hint; run replaces it with the size of the partial file on
         * disk when the two differ.
         */
        public Download(Context context, String feedTitle,
                        String feedUrl, String fileUrl, String fileName, DownloadsManager.Item item,
                        long curDownloadSize) {

            this.item = item;
            this.feedUrl = feedUrl;
            this.fileUrl = fileUrl;
            this.fileName = fileName;
            this.curDownloadSize = curDownloadSize;
            this.feedTitle = feedTitle;
            totalFileSize = -1;
            downloadStatus = DOWNLOADING;
        }

        public Download(Parcel in) {
            readFromParcel(in);
        }

        /**
         * The write order must match readFromParcel field for field, or every later value is read
         * into the wrong field.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(errorDetailsCode);
            dest.writeString(errorDetailsMessage);
            dest.writeString(fileUrl);
            dest.writeString(feedUrl);
            dest.writeString(fileName);
            dest.writeLong(totalFileSize);
            dest.writeLong(curDownloadSize);
            dest.writeInt(downloadStatus);
            dest.writeParcelable(item, flags);
            dest.writeString(feedTitle);
        }

        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel in) {
            errorDetailsCode = in.readInt();
            errorDetailsMessage = in.readString();
            fileUrl = in.readString();
            feedUrl = in.readString();
            fileName = in.readString();
            totalFileSize = in.readLong();
            curDownloadSize = in.readLong();
            downloadStatus = in.readInt();
            // Item is loaded with its own class loader, so the parcelable class can be found when
            // the parcel is unpacked.
            item = in.readParcelable(DownloadsManager.Item.class.getClassLoader());
            feedTitle = in.readString();
        }

        public long getTotalFileSize() {
            return totalFileSize;
        }

        public long getCurDownloadSize() {
            return curDownloadSize;
        }

        public int getDownloadStatus() {
            return downloadStatus;
        }

        /**
         * Chooses the category extra put on the notification intent; it matches a substring of
         * feedUrl.
         */
        public boolean isMp3tunesRecord() {
            return feedUrl.contains("http://mp3tunes.com");
        }

        public Object getItem() {
            return item;
        }


        /**
         * Each call starts a new thread; since run is synchronized, two threads on the same object
         * run one after the other.
         */
        public void start() {
            Thread downloadThread = new Thread(this, "Downloading thread");
            downloadThread.start();
        }

        /**
         * Only sets the flag. The loop sees it after the current read returns, the status stays
         * CANCELLED, and processFileDownloadCompleted deletes the partial file, so a later start
         * begins from zero.
         */
        public void stop() {
            downloadStatus = CANCELLED;
        }

        /**
         * Reconciles the resume offset with the disk, asks for the missing range, copies chunks
         * until end of stream, cancellation or overrun, and then in finally cleans up and
         * finalises the file.
         */
        public synchronized void run() {

            InputStream in = null;
            OutputStream out = null;
            HttpURLConnection conn = null;

            String partFileName = fileName + FILE_DOWNLOADING_EXTENSION;
            File partFile = new File(partFileName);
            File destFile = new File(fileName);

            // Cleared so a message from an earlier run of this object does not remain.
            errorDetailsMessage = "";

            // The size on disk wins whenever the passed size is not positive or disagrees; for
            // example, 5000 passed with 3000 on disk resumes from 3000.
            if (curDownloadSize <= 0 || curDownloadSize != ConnectionUtils.getFileSize(partFileName)) {
                curDownloadSize = ConnectionUtils.getFileSize(partFileName);
            }

            try {

                URL remoteFileUrl = new URL(fileUrl);

                boolean createFile = false;
                if (curDownloadSize <= 0) {
                    createFile = true;
                }

                if (createFile) {
                    // Creates the folders above fileName; fileName must contain File.separator, or
                    // substring throws and the catch-all sets FATAL_ERROR.
                    new File(fileName.substring(0, fileName.lastIndexOf(File.separator))).mkdirs();
                    new File(partFileName).createNewFile();
                    curDownloadSize = 0;
                }

                //Open local file writer
                out = new FileOutputStream(partFileName, true);

                //Open the connection, resuming from the already downloaded size
                conn = (HttpURLConnection) remoteFileUrl.openConnection();
                // Ask only for the bytes not yet on disk. The stream opens in append mode, so new
                // bytes follow the existing ones, unless the server answers 200 (see below).
                conn.setRequestProperty("Range", "bytes=" + curDownloadSize + "-");
                conn.setRequestProperty("User-Agent", "Astro Player");
                conn.connect();

                //Get Response
                int status = conn.getResponseCode();
                // Any 2xx status is accepted; a 206 keeps appending after the existing bytes.
                if (status >= HttpURLConnection.HTTP_OK && status < 300) {

                    // A 200 answer ignores the range and carries the whole file, so the bytes
                    // already on disk are dropped and the file is written from the start.
                    if (status == HttpURLConnection.HTTP_OK) {
                        out.close();
                        out = new FileOutputStream(partFileName);
                        curDownloadSize = 0;
                    }

                    int byteNumber;

                    // HttpURLConnection reports -1 when the length is unknown or too large for an
                    // int, and both cases lead to FATAL_ERROR below.
                    long contentLength = conn.getContentLength();

                    if (contentLength < 1) {
                        downloadStatus = FATAL_ERROR;
                        errorDetailsMessage = Strings.NO_CONTENT_FOR_FILE;
                        // This early return still runs the finally block, which deletes the
                        // partial file because the status is not COMPLETE.
                        return;
                    }

                    if (totalFileSize == -1) {
                        // The content length covers only the sent range, so the bytes kept on disk
                        // are added. Example: 800 on disk and 1200 reported gives 2000.
                        // The total is set only once per Download object.
                        totalFileSize = contentLength + curDownloadSize;
                        fireStateChangeMessage();
                    }

                    // Starts at 0 so the loop body runs at least once.
                    int result = 0;

                    //Receive response
                    notifyDownloading(this);
                    in = conn.getInputStream();

                    while (result != -1 && downloadStatus == DOWNLOADING) {

                        byte[] data;

                        // The buffer is at most 512 bytes, or exactly the bytes still missing.
                        // Example: total 2000 and 1700 done gives a 300-byte buffer. With nothing
                        // missing the buffer is empty, read returns 0, and the loop ends.
                        if ((totalFileSize - curDownloadSize) > MAX_BUFFER_SIZE)
                            data = new byte[MAX_BUFFER_SIZE];
                        else {
                            if (totalFileSize < curDownloadSize)
                                data = new byte[0];
                            else
                                data = new byte[(int) totalFileSize - (int) curDownloadSize];
                        }

                        //Read data from server
                        result = in.read(data);
                        // A read of 0 (empty buffer) or -1 (end of stream) sets result to -1, and
                        // continue then leaves the loop.
                        if (result > 0) {
                            byteNumber = result;
                        } else {
                            result = -1;
                            continue;
                        }

                        //Save data to local file
                        out.write(data, 0, byteNumber);
                        // Observers are notified before the count grows, so during this call they
                        // see the size before this chunk.
                        fireStateChangeMessage();
                        curDownloadSize += byteNumber;
                        // Receiving more bytes than the computed total counts as a failure.
                        if (curDownloadSize > totalFileSize) {
                            downloadStatus = ERROR;
                            break;
                        }
                    }

                    // COMPLETE needs an exact match with the total; a stream that ends short gives
                    // ERROR, while CANCELLED is kept as it is.
                    if (downloadStatus == DOWNLOADING && curDownloadSize == totalFileSize) {
                        downloadStatus = COMPLETE;
                    } else if (downloadStatus != CANCELLED) {
                        downloadStatus = ERROR;
                    }
                } else {
                    // 404 and 403 are treated as permanent and everything else as retryable; the
                    // server's message and code are kept either way.
                    if (status == HttpURLConnection.HTTP_NOT_FOUND || status == HttpURLConnection.HTTP_FORBIDDEN) {
                        downloadStatus = FATAL_ERROR;
                    } else {
                        downloadStatus = ERROR;
                    }
                    errorDetailsMessage = conn.getResponseMessage();
                    errorDetailsCode = status;
                }

            } catch (ClientProtocolException e) {
                downloadStatus = FATAL_ERROR;
                AppConstants.showMessage(e.getMessage());
            } catch (IOException e) {
                downloadStatus = FATAL_ERROR;
                ExceptionReporter.reportThrowable(e);
                Log.e("ASTROPLAYER", e.getMessage() == null ? "Downloading failed" : e.getMessage());
                if (e.getMessage() != null) {
                    // Disk-full is recognised only by this text in the exception message.
                    if (e.getMessage().contains("No space left on device")) {
                        errorDetailsMessage = Strings.NO_SPACE_LEFT;
                        AppConstants.showMessage(Strings.NO_SPACE_LEFT);
                        notifyErrorDownloading(this);
                    } else {
                        errorDetailsMessage = e.getMessage();
                    }
                }
            } catch (Exception e) {
                // Catches runtime failures such as the substring error above and marks them
                // permanent.
                ExceptionReporter.reportThrowable(e);
                Log.e("ASTROPLAYER", e.getMessage() == null ? "Downloading failed" : e.getMessage());
                downloadStatus = FATAL_ERROR;
            } finally {
                // Streams are closed before processFileDownloadCompleted, so the partial file is
                // no longer open when it is renamed or deleted.
                cancelNotification();
                if (conn != null) {
                    conn.disconnect();
                }
                ConnectionUtils.closeQuietly(out);
                ConnectionUtils.closeQuietly(in);
                processFileDownloadCompleted(partFile, destFile);
            }
        }

        /**
         * On COMPLETE, renames the partial file, posts a new-item notification, adds the file to
         * the library and, with no MainActivity, restarts the service and refreshes feeds. Any
         * other status deletes the partial file. The final state change lets update drop the
         * download from the list.
         */
        private void processFileDownloadCompleted(File partFile, File destFile) {
            if (downloadStatus == COMPLETE) {
                partFile.renameTo(destFile);
                Context context = AppConstants.getActiveContext();
                if (context != null) {
                    // A name containing "DAR" with the DAR option off falls through to the podcast
                    // branch, so it gets the podcast notification if that option is on.
                    if (fileName.contains("DAR") && Options.DARFMshowDownloadsNotification) {
                        DownloadsInService.notifyDARfm(context, Strings.DARFM_NEW_RECORDING, feedTitle);
                    } else if (Options.showDownloadsNotification) {
                        DownloadsInService.notifyPodcast(context, Strings.PODCASTS_NEW_EPISODE, feedTitle);
                    }

                    MusicDatabase.addFileToLibrary(destFile.getPath(), false, context.getApplicationContext());

                    // The next two calls run only while no MainActivity instance exists.
                    if (MainActivity.instance == null) {
                        DownloadsManager.getInstance().initService();
                        fireStateChangeMessage();
                        DownloadsInService.updateDataFeeds(context,
                                Options.podcastAutoDownload,
                                Options.DARFMAutoDownload,
                                Options.darFmUse,
                                Options.darFmAutoDelete,
                                Options.showDownloadsNotification,
                                Options.DARFMshowDownloadsNotification,
                                Options.updateSubscriptionCount
                        );
                    }
                }
            } else if (partFile.exists()) {
                partFile.delete();
            }

            // Sent for every final status; update removes the download on COMPLETE, ERROR and
            // FATAL_ERROR, while a cancelled one was already removed by stopDownloading or
            // stopAll.
            fireStateChangeMessage();
        }

        /**
         * Observable.notifyObservers does nothing unless setChanged was called first; observers
         * run on the download thread.
         */
        private void fireStateChangeMessage() {
            setChanged();
            notifyObservers();
        }

        /**
         * Size of the partial file for a target name, the offset a resumed download starts from.
         */
        public static long getCurFileSize(String fileName) {
            fileName = fileName + FILE_DOWNLOADING_EXTENSION;
            return ConnectionUtils.getFileSize(fileName);
        }
    }

    /**
     * Linear search that returns the first match or null; callers hold the list lock.
     */
    private DownloadsCollection.Download getDownloadByUrl(String fileUrl) {
        for (Iterator iterator = downloads.iterator(); iterator.hasNext(); ) {
            Download item = (Download) iterator.next();

            if (fileUrl.equals(item.fileUrl)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Used to refuse a second download into the same target file.
     */
    private Download getDownloadByDstFile(String dstFile) {
        for (Iterator iterator = downloads.iterator(); iterator.hasNext(); ) {
            Download item = (Download) iterator.next();

            if (dstFile.equals(item.fileName)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Not locked itself; startDownloading calls it while holding the list lock, so the check and
     * the add happen together.
     */
    public boolean hasSlots() {
        return downloads.size() < MAX_DOWNLOADER_NUM;
    }

    /**
     * Starts only if a slot is free and no active download writes to fileName, and returns false
     * otherwise. The observer is registered before start so the first notification is not missed.
     */
    public boolean startDownloading(Context context, String feedTitle,
                                    String feedUrl, String fileUrl, String fileName,
                                    DownloadsManager.Item item, long curDownloadSize) {
        synchronized (downloads) {
            boolean accept = hasSlots() && this.getDownloadByDstFile(fileName) == null;
            if (accept) {
                Download download = new Download(context, feedTitle, feedUrl,
                        fileUrl, fileName, item, curDownloadSize);
                downloads.add(download);
                download.addObserver(this);
                download.start();
            }
            return accept;
        }
    }

    /**
     * Same acceptance rule for a Download built elsewhere, for example from a Parcel.
     */
    public boolean startDownloading(Download download) {
        synchronized (downloads) {
            boolean accept = hasSlots() && this.getDownloadByDstFile(download.fileName) == null;
            if (accept) {
                downloads.add(download);
                download.addObserver(this);
                download.start();
            }
            return accept;
        }
    }

    /**
     * The thread keeps running until its next read returns, then finishes as CANCELLED and deletes
     * its partial file.
     */
    public void stopDownloading(String fileUrl) {

        synchronized (downloads) {
            Download download = this.getDownloadByUrl(fileUrl);

            if (download != null) {
                download.stop();
                downloads.remove(download);
            }
        }
    }

    /**
     * Returns a copy taken under the lock; later changes to the list do not show in it.
     */
    public Download[] getCurrentDownloads() {
        synchronized (downloads) {
            return (Download[]) downloads.toArray(new Download[downloads.size()]);
        }
    }

    public synchronized void stopAll() {
        synchronized (downloads) {
            for (Iterator iterator = downloads.iterator(); iterator.hasNext(); ) {
                Download download = (Download) iterator.next();

                download.stop();
            }
            downloads.clear();
        }
    }

    /**
     * Runs on the download's thread. Removes the download on a terminal status, signals a library
     * change on COMPLETE, and records the sender for each call, progress included.
     */
    @Override
    public void update(Observable observable, Object data) {
        Download download = (Download) observable;

        if (download.downloadStatus == Download.COMPLETE ||
                download.downloadStatus == Download.ERROR || download.downloadStatus == Download.FATAL_ERROR) {
            synchronized (downloads) {
                downloads.remove(download);
            }
        }
        if (download.downloadStatus == Download.COMPLETE) {
            PlaybackEngine.notifyLibraryChanged();
        }

        currentDownload = download;

    }

    public Download getLastReportedDownload() {
        return currentDownload;
    }

    public void setReciever(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }


    /**
     * The ongoing flag keeps the notification posted. syncNotification runs after
     * notificationManager is set, so its own call back into this method skips the build.
     */
    public static synchronized void setupNotification() {
        if (notificationContext == null) {
            if (SubscriptionService.instance != null) {
                notificationContext = SubscriptionService.instance;
            } else {
                notificationContext = AppConstants.getActiveContext();
            }
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) notificationContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = DownloadsInService.builder(notificationContext).build();
            remoteViews = new RemoteViews(notificationContext.getPackageName(), R.layout.notification);
            notification.contentView = remoteViews;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notifyIntent = new Intent(notificationContext, StartupActivity.class);

            syncNotification();
        }
    }


    /**
     * Id 2 is the one notification that every notify path here posts or cancels.
     */
    public static void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(2);
        }
    }


    /**
     * Shows the paused state if the manager reports a pause, otherwise the current downloads.
     */
    public static void syncNotification() {
        setupNotification();
        if (DownloadsManager.getInstance().isPaused()) {
            notifyPaused();
        } else {
            Download[] downloads = DownloadsManager.getInstance().getCurrentDownloads();
            notifyDownloading(downloads);
        }
    }


    /**
     * With the paused option off this only cancels; otherwise it points the intent at category 0
     * and shows the pause icon.
     */
    public static void notifyPaused() {
        if (!Options.showDownloadsPausedNotification) {
            if (notificationManager != null) {
                notificationManager.cancel(2);
            }
            return;
        }

        notifyIntent.putExtra("subscription category", 0);

        notification.contentIntent = PendingIntent.getActivity(notificationContext, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setImageViewResource(R.id.icon, R.drawable.notification_pause);
        notification.icon = R.drawable.notification_pause;

        notify(Strings.ASTRO_PODCASTS, Strings.PAUSED, Options.showDownloadsPausedNotification);
    }

    /**
     * Uses the subscription service's list when the service exists, shows only the first entry,
     * and cancels when nothing is downloading or the device is offline.
     */
    private static void notifyDownloading(Download[] downloads) {

        int count = 0;

        try {
            if (DownloadsManager.getInstance().subscriptionService != null) {
                count = DownloadsManager.getInstance().subscriptionService.getCurrentDownloads().length;
                downloads = DownloadsManager.getInstance().subscriptionService.getCurrentDownloads();
            }
        } catch (RemoteException e) {
            ExceptionReporter.reportThrowable(e);
        }

        if (downloads != null && (downloads.length > 0 || count > 0) && ConnectionUtils.isOnline(AppConstants.getActiveContext())) {
            notifyDownloading(downloads[0]);
        } else {
            cancelNotification();
        }
    }

    /**
     * Builds the shared objects if needed, sets the category extra to 1 for mp3tunes records and 0
     * otherwise, and shows the article title over the feed title.
     */
    private static void notifyDownloading(Download download) {
        if (notifyIntent == null) {
            setupNotification();
        }

        if (download.isMp3tunesRecord()) {
            notifyIntent.putExtra("subscription category", 1);
            notifyIntent.putExtra("subscription downloading", 1);
        } else {
            notifyIntent.putExtra("subscription category", 0);
            notifyIntent.putExtra("subscription downloading", 1);
        }
        notification.contentIntent = PendingIntent.getActivity(notificationContext, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        remoteViews.setImageViewResource(R.id.icon, android.R.drawable.stat_sys_download);
        notification.icon = android.R.drawable.stat_sys_download;

        notify(((DownloadsManager.Item) download.getItem()).article.getTitle(), ((DownloadsManager.Item) download.getItem()).feed.getTitle());
    }

    /**
     * Same intent extras as the downloading case, with the disk-full icon and the no-space text on
     * the second line.
     */
    public static void notifyErrorDownloading(Download download) {
        if (notifyIntent == null) {
            setupNotification();
        }

        if (download.isMp3tunesRecord()) {
            notifyIntent.putExtra("subscription category", 1);
            notifyIntent.putExtra("subscription downloading", 1);
        } else {
            notifyIntent.putExtra("subscription category", 0);
            notifyIntent.putExtra("subscription downloading", 1);
        }
        notification.contentIntent = PendingIntent.getActivity(notificationContext, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setImageViewResource(R.id.icon, android.R.drawable.ic_popup_disk_full);
        remoteViews.setTextViewText(R.id.trackname, Strings.NO_SPACE_LEFT);
        notification.icon = android.R.drawable.ic_popup_disk_full;

        if (download != null) {
            notify(((DownloadsManager.Item) download.getItem()).article.getTitle(), Strings.NO_SPACE_LEFT);
        } else {
            cancelNotification();
        }
    }

    /**
     * Always posts, unlike the paused case, which passes its option.
     */
    private static void notify(String line1, String line2) {
        notify(line1, line2, true);
    }

    /**
     * Empty lines become "" before being set. When show is false the text is still updated, but
     * the notification is cancelled.
     */
    private static void notify(String line1, String line2, boolean show) {
        if (StringUtils.isEmpty(line1)) {
            line1 = "";
        }
        if (StringUtils.isEmpty(line2)) {
            line2 = "";
        }

        remoteViews.setTextViewText(R.id.trackname, line1);
        remoteViews.setTextViewText(R.id.artistalbum, line2);

        if (show) {
            try {
                // Exceptions from posting are reported rather than passed on to the download
                // thread.
                notificationManager.notify(2, notification);
            } catch (Exception e) {
                ExceptionReporter.reportThrowable(e);
            }
        } else {
            notificationManager.cancel(2);
        }
    }
}
