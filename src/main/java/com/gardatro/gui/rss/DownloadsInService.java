package com.gardatro.gui.rss;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.gardatro.StartupActivity;
import com.gardatro.Strings;
import com.gardatro.rss.Article;
import com.gardatro.rss.Feed;

import unnamed.AppConstants;

/**
 * What the download service does on its own: the status-bar notices of new episodes and
 * recordings, and the refresh of the feeds that the options download automatically.
 */
public class DownloadsInService {

    /**
     * The notices' ids: this one for podcasts, the next for DAR.fm. The running download has id 2.
     */
    static final int NOTIFICATION_ID = 3;

    public static void notifyPodcast(Context context, String title, String feedName) {
        notify(context, title, feedName, 0);
    }

    public static void notifyDARfm(Context context, String title, String feedName) {
        notify(context, title, feedName, 1);
    }

    /**
     * The notice opens the app's start screen (StartupActivity) on the category.
     */
    private static void notify(Context context, String title, String text, int category) {
        Intent intent = new Intent(context, StartupActivity.class)
                .putExtra(AppConstants.PREF_SUBSCRIPTION_CATEGORY, category);
        Notification notification = builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(title).setContentText(text).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, category, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(NOTIFICATION_ID + category, notification);
    }

    /**
     * A builder of the downloads' notices, on their channel (made here) from Android 8 on.
     */
    static Notification.Builder builder(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return new Notification.Builder(context);
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                new NotificationChannel("downloads", Strings.DOWNLOADS, NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(context, "downloads");
    }

    /**
     * With podcast auto download on, the newest `count` new episodes of each podcast are queued
     * and the podcasts are read again; with DAR.fm used and auto download on, DAR.fm is synced.
     */
    public static void updateDataFeeds(Context context, boolean podcastAutoDownload, boolean darFmAutoDownload,
            boolean darFmUse, boolean darFmAutoDelete, boolean showNotification, boolean darFmShowNotification,
            int count) {
        SubscriptionModel model = SubscriptionModel.getInstance();
        if (podcastAutoDownload) {
            for (Object item : model.getFeedsByCategory(0)) {
                Feed feed = (Feed) item;
                for (int i = 0, queued = 0; i < feed.getArticlesCount() && queued < count; i++) {
                    Article article = feed.getArticle(i);
                    if (article.getState() == 0) {
                        article.setState(1);
                        queued++;
                    }
                }
            }
            model.save();
            DownloadsManager.getInstance().updateQueue(model.getMap(), context);
            model.updatePodcastFeeds(context);
        }
        if (darFmUse && darFmAutoDownload) {
            model.addMp3tunesFeeds(context);
        }
    }
}
