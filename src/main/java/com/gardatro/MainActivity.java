package com.gardatro;

import android.app.Activity;
import android.os.Bundle;

/**
 * The player's main screen.
 */
public class MainActivity extends Activity {

    /**
     * The running main screen, null when there is none.
     */
    public static MainActivity instance;

    /**
     * Whether the file browsers' rows may show a file's own picture (with Options.showImagesOfFiles).
     */
    public static boolean imagesSupported;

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
