package com.gardatro.gui.coverart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The full-screen cover of the current track.
 */
public class CoverArtController extends Activity {

    /**
     * The open cover screen, null when there is none.
     */
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onDestroy() {
        context = null;
        super.onDestroy();
    }
}
