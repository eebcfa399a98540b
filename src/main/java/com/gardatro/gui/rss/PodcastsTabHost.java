package com.gardatro.gui.rss;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TabHost;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;

import java.lang.ref.WeakReference;

import unnamed.AppConstants;

/**
 * The podcasts screen: subscriptions, downloads and the DAR.fm player in tabs. It binds the download
 * service while it lives; the extras "subscription category" and "subscription downloading" (1: the
 * downloads tab, 2: the player) choose what it shows first.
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
    /** The DAR.fm player tab, there while DAR.fm is used, made when it is first shown. */
    private DarFMTabPlayerController player;
    private boolean playerShown;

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
        if (Options.darFmUse) {
            tabs.addTab(tabs.newTabSpec("player").setIndicator(Strings.PLAYER).setContent(tag -> {
                player = new DarFMTabPlayerController(this);
                return player.onCreateView(getLayoutInflater(), tabs.getTabContentView(), savedInstanceState);
            }));
        }
        tabs.setCurrentTab(getIntent().getIntExtra(AppConstants.PREF_SUBSCRIPTION_DOWNLOADING, 0));
        tabs.setOnTabChangedListener(tag -> showPlayer("player".equals(tag)));
    }

    /**
     * The player tab's controller follows the screen while the tab is in front.
     */
    private void showPlayer(boolean shown) {
        if (player != null && shown != playerShown) {
            if (shown) {
                player.onResume();
            } else {
                player.onPause();
            }
        }
        playerShown = shown;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessageDownloadingPodcast = true;
        showPlayer("player".equals(getTabHost().getCurrentTabTag()));
    }

    @Override
    protected void onPause() {
        showMessageDownloadingPodcast = false;
        showPlayer(false);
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
