package com.gardatro;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.gardatro.components.options.Options;
import com.gardatro.lockscreen.AstroLockScreen;
import com.gardatro.playback.idl.PlaylistModel;

import unnamed.AppConstants;
import unnamed.CursorUtils;
import unnamed.InitAfterLoadRunnable;
import unnamed.OpenIntentRunnable;
import unnamed.OpenPathRunnable;
import unnamed.MainController;
import unnamed.OptionsStore;
import unnamed.PlaybackEngine;
import unnamed.PlayerController;
import unnamed.PlayerScreen;
import unnamed.PositionSynchronizer;
import unnamed.ProgressDialogs;
import unnamed.RetryRunnable;
import unnamed.ShowPlaylistRunnable;
import unnamed.StartupTask;

/**
 * The player's main screen: the player view of PlayerController, kept in step with the player
 * service.
 */
public class MainActivity extends Activity {

    /**
     * The running main screen, null when there is none.
     */
    public static MainActivity instance;

    /**
     * True while the main screen is in the foreground.
     */
    public static boolean isInForeground;

    /** The waiting dialog that cancelWaiting closes. */
    static final int DIALOG_WAITING = 4;

    PlayerController controller;

    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the lock screen when the screen turns off while music plays, with the option on.
     */
    final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isLockScreenEnabled() && PlaybackEngine.isPlaying()) {
                startActivity(new Intent(MainActivity.this, AstroLockScreen.class));
            }
        }
    };

    /**
     * Whether the file browsers' rows may show a file's own picture (with Options.showImagesOfFiles).
     */
    public static boolean imagesSupported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        OptionsStore.load();
        controller = new PlayerController(this);
        setContentView(controller.createView());
        PlaybackEngine.bind(this);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        handler.post(new RetryRunnable(this, new InitAfterLoadRunnable(this, new StartupTask(this)), handler));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInForeground = true;
        PositionSynchronizer.setController(controller);
        if (PlaybackEngine.isReady()) {
            controller.refresh();
        }
    }

    @Override
    protected void onPause() {
        isInForeground = false;
        controller.getSyncer().reset();
        PositionSynchronizer.clearController(controller);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        PlaybackEngine.setListener(null);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public static MainActivity getInstance() {
        return instance;
    }

    public static MainController getMainController() {
        return instance == null ? null : instance.controller;
    }

    /**
     * The player the screens and widgets drive, null while there is no main screen.
     */
    public static PlayerController getPlaybackService() {
        return instance == null ? null : instance.controller;
    }

    public static Object getPlayer() {
        return getPlaybackService();
    }

    public static PlayerScreen getMainView() {
        return (PlayerScreen) getCurrentScreen();
    }

    public static Object getCurrentScreen() {
        return instance == null ? null : instance.controller.createView();
    }

    public static boolean isLockScreenEnabled() {
        return Options.lockScreenEnabled;
    }

    /**
     * Starts the app from outside, as its launcher does.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, StartupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static DisplayMetrics getDisplayMetrics() {
        return instance.getResources().getDisplayMetrics();
    }

    /**
     * 0 in portrait, 1 in landscape.
     */
    public static int getOrientation() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics.widthPixels > metrics.heightPixels ? 1 : 0;
    }

    /**
     * True when the intent asks for something: a file to open or a playlist shortcut.
     */
    public static boolean hasIntentToHandle(MainActivity activity, Intent intent) {
        return intent != null && (Intent.ACTION_VIEW.equals(intent.getAction()) || intent.hasExtra(AppConstants.PLAYLIST_NAME_KEY));
    }

    /**
     * Runs what the start intent asks, once.
     */
    public static void handlePendingIntent(MainActivity activity) {
        Intent intent = activity.getIntent();
        activity.setIntent(new Intent());
        new OpenIntentRunnable(activity, intent).run();
    }

    /**
     * Shows the playlist the player plays, with its current track.
     */
    public void showPlaylist(PlaylistModel playlist) {
        PlaybackEngine.setListener(controller);
        if (playlist != null) {
            controller.updatePlaylistName(playlist.getId());
        }
        controller.refresh();
    }

    /**
     * Shows the current playlist again, as after a change of the item pattern.
     */
    public void refreshPlaylist() {
        showPlaylist(PlaybackEngine.getPlaylist());
    }

    public void openMainMenu() {
    }

    public static void log(String message) {
        AppConstants.logDebug(message);
    }

    /**
     * Opens a file or an .m3u playlist and plays it, off the main thread, with the waiting dialog
     * up meanwhile.
     */
    public static void openPath(MainActivity activity, String path) {
        activity.showDialog(DIALOG_WAITING);
        new Thread(new OpenPathRunnable(activity, path)).start();
    }

    /**
     * Plays the playlist from its start.
     */
    public static void openPlaylist(MainActivity activity, PlaylistModel playlist) {
        new ShowPlaylistRunnable(activity, playlist).run();
        PlaybackEngine.setPosition(0);
        PlaybackEngine.play();
        activity.showPlaylist(playlist);
    }

    /**
     * The file a content URI stands for, null when the provider doesn't tell.
     */
    public String getPathFromContentUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null);
        try {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
    }

    /**
     * Closes the waiting dialog and shows what the player plays now; from any thread.
     */
    public void cancelWaiting() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeDialog(DIALOG_WAITING);
                showPlaylist(PlaybackEngine.getPlaylist());
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == DIALOG_WAITING) {
            return ProgressDialogs.create(this);
        }
        return super.onCreateDialog(id);
    }

    /**
     * Builds the player screen again, as after a skin change.
     */
    public void refreshLayout() {
        PositionSynchronizer.clearController(controller);
        controller.getSyncer().reset();
        controller = new PlayerController(this);
        setContentView(controller.createView());
        PositionSynchronizer.setController(controller);
        showPlaylist(PlaybackEngine.getPlaylist());
    }

    public void updateDisplay() {
        controller.refresh();
    }

    public void notifyViewChanged() {
        controller.refreshUi(true);
    }

    public void refreshCoverArt() {
        controller.refreshUi(true);
    }

    public void navigateBack() {
        onBackPressed();
    }
}
