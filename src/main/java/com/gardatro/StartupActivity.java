package com.gardatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: hands the start, with what it was asked, on to the main screen.
 */
public class StartupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent main = new Intent(getIntent()).setClass(this, MainActivity.class);
        startActivity(main);
        finish();
    }
}
