package com.gardatro;

import android.app.Activity;

/**
 * The base of the option screens.
 */
public class AstroPlayerActivity extends Activity {
}
