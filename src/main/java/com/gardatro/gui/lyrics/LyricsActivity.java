/*
 * Shows lyrics in a TextScrollView. onCreate creates the view and sets it as the content, then
 * runs ShowLyricsRunnable with the intent's lyrics extra. getLyricsView exposes the private view
 * to code outside the class.
 */
package com.gardatro.gui.lyrics;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AppConstants;
import unnamed.ShowLyricsRunnable;
import unnamed.TextScrollView;

/**
 * The full-screen lyrics screen: shows the text given in the extra "LYRIC_TEXT".
 */
public class LyricsActivity extends Activity {
    private TextScrollView lyricsView;

    public static TextScrollView getLyricsView(LyricsActivity activity) {
        return activity.lyricsView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lyricsView = new TextScrollView(this);
        setContentView(this.lyricsView);
        // run() is called directly, not posted, so it runs on the UI thread after the view is in
        // place. The extra is null when the intent lacks it.
        new ShowLyricsRunnable(this, getIntent().getStringExtra(AppConstants.EXTRA_LYRIC_TEXT)).run();
    }
}
