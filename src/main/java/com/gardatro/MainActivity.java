package com.gardatro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.gardatro.components.options.Options;
import com.gardatro.lockscreen.AstroLockScreen;
import com.gardatro.playback.idl.PlaylistModel;

import unnamed.InitAfterLoadRunnable;
import unnamed.MainController;
import unnamed.OptionsStore;
import unnamed.PlaybackEngine;
import unnamed.PlayerController;
import unnamed.PlayerScreen;
import unnamed.PositionSynchronizer;
import unnamed.RetryRunnable;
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
     * Shows the playlist the player plays, with its current track.
     */
    public void showPlaylist(PlaylistModel playlist) {
        PlaybackEngine.setListener(controller);
        if (playlist != null) {
            controller.updatePlaylistName(playlist.getId());
        }
        controller.refresh();
    }

    public void openMainMenu() {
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
