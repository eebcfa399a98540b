package com.gardatro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gardatro.actions.ActionProcessor;
import com.gardatro.components.options.Options;
import com.gardatro.dialogs.OpenCustomFileController;
import com.gardatro.gui.customizablebuttons.CustomActionButtonsController;
import com.gardatro.gui.feedback.FeedbackController;
import com.gardatro.gui.musicbrowser.MusicBrowserActivity;
import com.gardatro.gui.openfile.OpenFileController;
import com.gardatro.gui.options.medialibrary.MediaLibraryController;
import com.gardatro.gui.options.playbackspeed.PlaybackSpeedOptions;
import com.gardatro.gui.options.playlistitempattern.PlaylistItemPatternController;
import com.gardatro.gui.playlists.PlaylistsController;
import com.gardatro.gui.playlists.PlaylistsTabActivity;
import com.gardatro.gui.rss.PodcastsTabHost;
import com.gardatro.lockscreen.AstroLockScreen;
import com.gardatro.playback.PlayerService;
import com.gardatro.rss.options.DARfmOptionsController;
import com.gardatro.playback.idl.PlaylistModel;

import unnamed.AddFilesToPlaylistRunnable;
import unnamed.AddTrackToPlaylistRunnable;
import unnamed.AppConstants;
import unnamed.CursorUtils;
import unnamed.ExitAutoExitListener;
import unnamed.ExitConfirmListener;
import unnamed.ExitRequestRunnable;
import unnamed.DialogUtils;
import unnamed.HideConfirmListener;
import unnamed.HideRequestRunnable;
import unnamed.InitAfterLoadRunnable;
import unnamed.InputFields;
import unnamed.MenuDialogListener;
import unnamed.PlayFileRunnable;
import unnamed.PlayFilesRunnable;
import unnamed.PlayPlaylistRunnable;
import unnamed.RefreshDialogRunnable;
import unnamed.ResetSkipExitListener;
import unnamed.TaskRunner;
import unnamed.ViewOptionsListener;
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
import unnamed.StopPlaybackListener;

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

    /** The dialogs of onCreateDialog: exit, hide (the Back key) and the waiting dialog. */
    public static final int DIALOG_EXIT = 2;
    public static final int DIALOG_HIDE = 3;
    public static final int DIALOG_WAITING = 4;

    /** The requests of the screens whose results the main screen takes. */
    static final int REQUEST_OPEN_FILES = 1;
    static final int REQUEST_PLAYLISTS = 2;
    static final int REQUEST_ADD_TO_PLAYLIST = 3;

    /** The warning shown while the storage is shared over USB. */
    public Dialog sharedStorageDialog;

    /** True while a button's action runs. */
    static boolean actionRunning;

    /** The customize mode: a click on a player button opens its editor. */
    public static boolean editMode;

    private GestureDetector gestureDetector;

    /** The track the add-to-playlist picker adds, -1 for none. */
    long selectedTrack = -1;

    PlayerController controller;

    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the lock screen when the screen turns off while music plays, with the option on,
     * unless it is up already.
     */
    final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isLockScreenEnabled() && PlaybackEngine.isPlaying() && AstroLockScreen.getInstance() == null) {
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
        PositionSynchronizer.clearController(controller);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        controller.getSyncer().reset();
        if (instance == this) {
            PlaybackEngine.setListener(null);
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
    public static PlayerController getPlayerController() {
        return instance == null ? null : instance.controller;
    }

    public static Object getPlayer() {
        return getPlayerController();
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
     * 0 in landscape, 1 in portrait, as the skin choice reads it.
     */
    public static int getOrientation() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics.widthPixels > metrics.heightPixels ? 0 : 1;
    }

    /**
     * True when the intent asks for something: a file to open, a playlist shortcut, or the
     * podcasts of a download notification.
     */
    public static boolean hasIntentToHandle(MainActivity activity, Intent intent) {
        return intent != null && (Intent.ACTION_VIEW.equals(intent.getAction()) || intent.hasExtra(AppConstants.PLAYLIST_NAME_KEY)
                || intent.hasExtra(AppConstants.PREF_SUBSCRIPTION_CATEGORY));
    }

    /**
     * Runs what the start intent asks, once.
     */
    public static void handlePendingIntent(MainActivity activity) {
        Intent intent = activity.getIntent();
        activity.setIntent(new Intent());
        activity.handleIntent(intent);
    }

    void handleIntent(Intent intent) {
        if (intent.hasExtra(AppConstants.PREF_SUBSCRIPTION_CATEGORY)) {
            startActivity(new Intent(intent).setClass(this, PodcastsTabHost.class));
        } else {
            new OpenIntentRunnable(this, intent).run();
        }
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

    /**
     * The main menu, in MenuDialogListener's order.
     */
    public void openMainMenu() {
        TaskRunner.showDialog(DialogUtils.createListDialog(this, Strings.MENU, new String[] {Strings.PLAYLISTS_OPTIONS,
                Strings.MUSIC_BROWSER_OPTIONS, Strings.OPTIONS, Strings.ABOUT}, new MenuDialogListener(this)));
    }

    public static void showPlaylistOptions(MainActivity activity) {
        activity.startActivityForResult(new Intent(activity, PlaylistsTabActivity.class), REQUEST_PLAYLISTS);
    }

    public static void showLibraryOptions(MainActivity activity) {
        activity.openMusicBrowser();
    }

    /** The option screens, in the preferences' order; the last item is the general settings. */
    static final Class<?>[] OPTION_SCREENS = {PlaybackSpeedOptions.class, PlaylistItemPatternController.class,
            MediaLibraryController.class, DARfmOptionsController.class, OpenCustomFileController.class};

    /** The on/off settings of the general settings, with their titles. */
    static final String[] SETTINGS = {"useExperimentalPlayerMode", "lockScreenEnabled", "skipExitConfirmation",
            "skipExitHideConfirmation", "selectAllChildren", "showImagesOfFiles", "darFmMode"};

    /**
     * The preferences: the option screens, and the general settings.
     */
    public void showPreferences() {
        String[] items = {Strings.PLAYBACK_SPEED_OPTIONS, Strings.NAME_PATTERN_EDITOR, Strings.PLAYLISTS_OPTIONS_DESCRIPTION,
                Strings.DARFM_OPTIONS_DESCRIPTION, Strings.LOAD_CUSTOM_VIEW, Strings.GENERAL_SETTINGS};
        TaskRunner.showDialog(DialogUtils.createListDialog(this, Strings.OPTIONS, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which < OPTION_SCREENS.length) {
                    Intent intent = new Intent(MainActivity.this, OPTION_SCREENS[which]);
                    if (OPTION_SCREENS[which] == OpenCustomFileController.class) {
                        intent.putExtra(OpenCustomFileController.EXTRA_SET_CUSTOM_VIEW, true).putExtra(OpenCustomFileController.EXTRA_NOFOLDERS, true).putExtra(OpenCustomFileController.EXTRA_FILETYPES,
                                new String[] {AppConstants.XML_EXT});
                    }
                    startActivity(intent);
                } else {
                    showGeneralSettings();
                }
            }
        }));
    }

    /**
     * The on/off settings; a change is saved at once.
     */
    void showGeneralSettings() {
        String[] titles = {Strings.ACTIVATE_ADVANCED_PLAYER_MODE, Strings.ACTIVATE_LOCK_SCREEN, Strings.SKIP_EXIT_CONFIRMATION_TITLE,
                Strings.SKIP_EXIT_HIDE_CONFIRMATION_TITLE, Strings.SELECT_ALL_CHILDREN_ON, Strings.SHOW_IMAGES_FILES, Strings.DAR_FM_MODE_TITLE};
        boolean[] values = new boolean[SETTINGS.length];
        try {
            for (int i = 0; i < SETTINGS.length; i++) {
                values[i] = Options.class.getField(SETTINGS[i]).getBoolean(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TaskRunner.showDialog(new AlertDialog.Builder(this).setTitle(Strings.GENERAL_SETTINGS)
                .setMultiChoiceItems(titles, values, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        try {
                            Options.class.getField(SETTINGS[which]).setBoolean(null, isChecked);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                        OptionsStore.save();
                        PlaybackEngine.setAdvancedMode(Options.useExperimentalPlayerMode);
                    }
                }).setPositiveButton(Strings.OK, null).create());
    }

    /**
     * The about text, with the way to the feedback screen.
     */
    public void showAbout() {
        TaskRunner.showDialog(new AlertDialog.Builder(this).setTitle(Strings.ABOUT)
                .setMessage(getString(R.string.app_name) + " " + TaskRunner.versionName + AppConstants.NEWLINE + AppConstants.PACKAGE_NAME)
                .setPositiveButton(Strings.OK, null).setNeutralButton(Strings.SEND_FEEDBACK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(MainActivity.this, FeedbackController.class));
                    }
                }).create());
    }

    public void openMusicBrowser() {
        startActivity(new Intent(this, MusicBrowserActivity.class));
    }

    public void openFileBrowser() {
        startActivityForResult(new Intent(this, OpenFileController.class), REQUEST_OPEN_FILES);
    }

    public void openDarFm() {
        startActivity(new Intent(this, DARfmOptionsController.class));
    }

    /**
     * The playlists screen in picker mode: the playlist chosen gets the current track.
     */
    public void addCurrentTrackToPlaylist() {
        setSelectedTrack(this, (int) PlaybackEngine.getCurrentTrackId());
        startActivityForResult(new Intent(this, PlaylistsTabActivity.class).putExtra(PlaylistsController.EXTRA_ADD_TO_PLAYLIST, true),
                REQUEST_ADD_TO_PLAYLIST);
    }

    public static long getSelectedTrack(MainActivity activity) {
        return activity.selectedTrack;
    }

    public static void setSelectedTrack(MainActivity activity, int trackId) {
        activity.selectedTrack = trackId;
    }

    public static boolean isActionRunning() {
        return actionRunning;
    }

    public static void setActionRunning(boolean running) {
        actionRunning = running;
    }

    /**
     * Swipes on the cover: to the left the next track, to the right the previous one.
     */
    public static GestureDetector getGestureDetector(MainActivity activity) {
        if (activity.gestureDetector == null) {
            activity.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                    if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                        return false;
                    }
                    if (velocityX < 0) {
                        PlayerController.next(true);
                    } else {
                        PlayerController.rewind();
                    }
                    return true;
                }
            });
        }
        return activity.gestureDetector;
    }

    /**
     * The action list for the button being edited, for the click type chosen in the editor.
     */
    public void selectButtonAction() {
        CustomActionButtonsController.suffix = CustomActionButtonsController.clickType;
        startActivity(new Intent(this, CustomActionButtonsController.class));
    }

    /**
     * The built-in screen's button icons are their words: picks one of the actions' words.
     */
    public static void selectPredefinedIcon(final MainActivity activity) {
        final String[] words = new String[ActionProcessor.ACTIONS.length];
        for (int i = 0; i < words.length; i++) {
            words[i] = ActionProcessor.ACTIONS[i][1];
        }
        TaskRunner.showDialog(DialogUtils.createListDialog(activity, Strings.SELECT_FROM_PREDEFINED_ICONS, words,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.controller.setButtonLabel(CustomActionButtonsController.selectedButton, words[which]);
                    }
                }));
    }

    /**
     * A word of the user's own for the button.
     */
    public void selectCustomIcon() {
        final EditText field = InputFields.create(this);
        TaskRunner.showDialog(DialogUtils.createInputDialog(this, Strings.SELECT_CUSTOM_ICON, field, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                controller.setButtonLabel(CustomActionButtonsController.selectedButton, field.getText().toString());
            }
        }));
    }

    public static void showModeUnavailable(MainActivity activity) {
        DialogUtils.showMessage(Strings.ADVANCED_MODE_DISABLED, activity);
    }

    /**
     * Runs the task off the main thread with the waiting dialog up; the task ends it with
     * cancelWaiting.
     */
    public void runWaiting(Runnable task) {
        new RefreshDialogRunnable(this).run();
        new Thread(task).start();
    }

    /**
     * Adds the files to the current playlist; its callers run off the main thread.
     */
    public static void addFiles(MainActivity activity, java.util.List<String> paths) {
        Intent files = new Intent().putStringArrayListExtra(OpenFileController.EXTRA_SELECTED_FILENAMES, new java.util.ArrayList<String>(paths));
        new AddFilesToPlaylistRunnable(activity, files).run();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Runnable task;
        if (requestCode == REQUEST_OPEN_FILES && data.hasExtra(OpenFileController.EXTRA_SELECTED_FILENAME)) {
            task = new PlayFileRunnable(this, data);
        } else if (requestCode == REQUEST_OPEN_FILES && data.hasExtra(OpenFileController.EXTRA_SELECTED_FILENAMES)
                && !data.getStringArrayListExtra(OpenFileController.EXTRA_SELECTED_FILENAMES).isEmpty()) {
            final Runnable open = new PlayFilesRunnable(this, data.putExtra("astro.clcurpls", true));
            task = new Runnable() {
                @Override
                public void run() {
                    open.run();
                    PlaybackEngine.setPosition(0);
                    PlaybackEngine.play();
                }
            };
        } else if (requestCode == REQUEST_PLAYLISTS) {
            task = new PlayPlaylistRunnable(this, data);
        } else if (requestCode == REQUEST_ADD_TO_PLAYLIST) {
            task = new AddTrackToPlaylistRunnable(this, data);
        } else {
            return;
        }
        runWaiting(task);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (hasIntentToHandle(this, intent)) {
            handleIntent(intent);
        }
    }

    /**
     * The Back key leaves the customize mode, or asks whether to hide or exit.
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            editMode = false;
            DialogUtils.showMessage(Strings.EXIT_CUSTOMIZE_BUTTONS_MODE, this);
            return;
        }
        new HideRequestRunnable(this, this).run();
    }

    /**
     * Quit: asks unless the confirmation is skipped.
     */
    public void quit() {
        new ExitRequestRunnable(this).run();
    }

    /**
     * Stops the player and closes the app.
     */
    public void exitApplication() {
        PlaybackEngine.stop();
        OptionsStore.save();
        stopService(new Intent(this, PlayerService.class));
        finish();
    }

    public static void dismissSharedStorageDialog(MainActivity activity) {
        if (activity.sharedStorageDialog != null) {
            activity.sharedStorageDialog.dismiss();
        }
    }

    public void onSharedStorageAcknowledged() {
        sharedStorageDialog = null;
    }

    /**
     * 1 on a large screen, 0 on a phone.
     */
    public static int getDeviceType() {
        int size = instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0;
    }

    /**
     * The view options: the skin, the colours and how the screen is built.
     */
    public void showViewOptions() {
        TaskRunner.showDialog(DialogUtils.createListDialog(this, Strings.ACTION_CHANGE_VIEW, new String[] {Strings.SELECT_VIEW,
                Strings.UPDATE, Strings.DEFAULT_COLOR, Strings.CUSTOM_COLOR, Strings.ONESKIN, Strings.OPTIONS},
                new ViewOptionsListener(this)));
    }

    public static void showViewSettings(MainActivity activity) {
        activity.startActivity(new Intent(activity, OpenCustomFileController.class).putExtra(OpenCustomFileController.EXTRA_SET_CUSTOM_VIEW, true).putExtra(OpenCustomFileController.EXTRA_NOFOLDERS, true)
                .putExtra(OpenCustomFileController.EXTRA_FILETYPES, new String[] {AppConstants.XML_EXT}));
    }

    public static void showMoreViewSettings(MainActivity activity) {
        activity.showPreferences();
    }

    /**
     * Builds the screen again with the view options; saves them when asked.
     */
    public static void applyViewOptions(MainActivity activity, boolean save) {
        if (save) {
            OptionsStore.save();
        }
        activity.refreshLayout();
    }

    public static void log(String message) {
        AppConstants.logDebug(message);
    }

    /**
     * Opens a file or an .m3u playlist and plays it, off the main thread, with the waiting dialog
     * up meanwhile.
     */
    public static void openPath(MainActivity activity, String path) {
        activity.runWaiting(new OpenPathRunnable(activity, path));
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
     * Closes the waiting dialog and shows what the player plays now, with the player's message if
     * it has one; from any thread.
     */
    public void cancelWaiting() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeDialog(DIALOG_WAITING);
                showPlaylist(PlaybackEngine.getPlaylist());
                controller.showMessage();
            }
        });
    }

    /**
     * Exit asks to confirm, with "don't ask again"; the Back key asks to hide or exit, with
     * "remember"; the waiting dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == DIALOG_WAITING) {
            return ProgressDialogs.create(this);
        }
        final CheckBox remember = new CheckBox(this);
        if (id == DIALOG_EXIT) {
            remember.setText(Strings.DONT_ASK_AGAIN);
            return new AlertDialog.Builder(this).setMessage(Strings.EXIT_CONFIRMATION).setView(remember)
                    .setPositiveButton(Strings.YES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (remember.isChecked()) {
                                Options.skipExitConfirmation = true;
                                OptionsStore.save();
                            }
                            new ExitConfirmListener(MainActivity.this).onClick(dialog, which);
                        }
                    }).setNegativeButton(Strings.NO, null).setNeutralButton(Strings.STOP, new StopPlaybackListener(this)).create();
        } else if (id == DIALOG_HIDE) {
            remember.setText(Strings.SAVE_AND_DONT_ASK_AGAIN);
            remember.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
                    Options.skipExitHideConfirmation = checked;
                }
            });
            return new AlertDialog.Builder(this).setMessage(Strings.EXIT_CONFIRMATION).setView(remember)
                    .setPositiveButton(Strings.HIDE, new HideConfirmListener(this))
                    .setNeutralButton(Strings.EXIT, new ExitAutoExitListener(this))
                    .setNegativeButton(Strings.CANCEL, new ResetSkipExitListener(this)).create();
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
