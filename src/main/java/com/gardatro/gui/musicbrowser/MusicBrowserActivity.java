package com.gardatro.gui.musicbrowser;

import android.app.Activity;
import android.os.Bundle;

/**
 * The music browser: albums, artists, genres and songs of the media library.
 */
public class MusicBrowserActivity extends Activity {

    private static MusicBrowserActivity instance;

    /**
     * The open browser, null when there is none.
     */
    public static MusicBrowserActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
