package com.gardatro.gui.musicbrowser;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import com.gardatro.Strings;
import com.gardatro.playback.idl.PlaylistModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.NothingSelectedRunnable;
import unnamed.PlaylistLoadRunnable;
import unnamed.PlaylistRepository;
import unnamed.ProgressDialogs;

/**
 * The music browser: albums, artists, genres and songs of the media library, a tab each; Play
 * plays the tracks picked on the open tab.
 */
public class MusicBrowserActivity extends TabActivity {

    private static final int MENU_PLAY = 1;
    /**
     * The dialog shown while the playlist is made; PlaylistLoadRunnable removes it.
     */
    public static final int DIALOG_LOADING = 2;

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
        setTitle(Strings.MUSIC_BROWSER);
        TabHost tabs = getTabHost();
        addTab(tabs, Strings.ARTISTS, ArtistController.class);
        addTab(tabs, Strings.ALBUMS, AlbumController.class);
        addTab(tabs, Strings.SONGS, SongController.class);
        addTab(tabs, Strings.GENRES, GenreController.class);
    }

    private void addTab(TabHost tabs, String label, Class<? extends Activity> controller) {
        tabs.addTab(tabs.newTabSpec(label).setIndicator(label).setContent(new Intent(this, controller)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_PLAY, Menu.NONE, Strings.PLAY).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_PLAY) {
            playSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return id == DIALOG_LOADING ? ProgressDialogs.create(this) : super.onCreateDialog(id);
    }

    /**
     * Makes a playlist of the tracks picked on the open tab, in the order shown, and hands it to the
     * player; with none picked, says so.
     */
    public void playSelection() {
        final List<String> paths = new ArrayList<String>();
        Activity tab = getCurrentActivity();
        if (tab instanceof SelectableBrowserActivity) {
            ((SelectableBrowserActivity) tab).addSelectedPaths(paths);
        }
        if (paths.isEmpty()) {
            runOnUiThread(new NothingSelectedRunnable(this));
            return;
        }
        showDialog(DIALOG_LOADING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlaylistModel model = PlaylistRepository.getInstance().createPlaylist(AppConstants.INBOX_FOLDER, paths);
                runOnUiThread(new PlaylistLoadRunnable(MusicBrowserActivity.this, model));
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
