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
