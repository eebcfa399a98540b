package com.gardatro.gui.rss;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TabHost;

import com.gardatro.Strings;

import java.lang.ref.WeakReference;

import unnamed.AppConstants;

/**
 * The podcasts screen: subscriptions and downloads in tabs. It binds the download service while it
 * lives; the extras "subscription category" and "subscription downloading" (1: the downloads tab)
 * choose what it shows first.
 */
public class PodcastsTabHost extends TabActivity {

    /**
     * The open podcasts screen.
     */
    public static WeakReference<Context> instance;

    /**
     * True while the screen is in front: download errors are shown then.
     */
    public static boolean showMessageDownloadingPodcast = false;

    private SubscriptionController subscriptions;
    private DownloadsController downloads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<Context>(this);
        DownloadsManager manager = DownloadsManager.getInstance();
        manager.initService(this);
        manager.updateQueue(SubscriptionModel.getInstance().getMap(), this);
        manager.startThread();

        subscriptions = new SubscriptionController(this, getIntent().getIntExtra(AppConstants.PREF_SUBSCRIPTION_CATEGORY, 0));
        downloads = new DownloadsController(this);
        TabHost tabs = getTabHost();
        tabs.addTab(tabs.newTabSpec("subscriptions").setIndicator(Strings.SUBSCRIPTIONS).setContent(tag -> subscriptions.getView()));
        tabs.addTab(tabs.newTabSpec("downloads").setIndicator(Strings.DOWNLOADS).setContent(tag -> downloads.getView()));
        tabs.setCurrentTab(getIntent().getIntExtra(AppConstants.PREF_SUBSCRIPTION_DOWNLOADING, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessageDownloadingPodcast = true;
    }

    @Override
    protected void onPause() {
        showMessageDownloadingPodcast = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        subscriptions.destroy();
        downloads.destroy();
        DownloadsManager.getInstance().unbindService();
        super.onDestroy();
    }
}
