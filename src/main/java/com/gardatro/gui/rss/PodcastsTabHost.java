package com.gardatro.gui.rss;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The podcasts screen: subscriptions, downloads and DAR.fm in tabs.
 */
public class PodcastsTabHost extends TabActivity {

    /**
     * The open podcasts screen.
     */
    public static WeakReference<Context> instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<Context>(this);
    }
}
