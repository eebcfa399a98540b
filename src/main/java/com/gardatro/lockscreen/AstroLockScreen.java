package com.gardatro.lockscreen;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen shown over the locked screen while music plays.
 */
public class AstroLockScreen extends Activity {

    private static AstroLockScreen instance;

    /**
     * The lock screen shown, null when there is none.
     */
    public static AstroLockScreen getInstance() {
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
