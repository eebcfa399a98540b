/*
 * Turns a click on a player button into an action: process joins the button's tag and the click
 * type into a key and looks it up in the assignments file. A missing entry falls back to
 * defaultAction, and run dispatches the action id to the player service, the player controller or
 * the main screen. The assignments are read from disk on every lookup, and assignAction rewrites
 * the whole file. Nothing runs while there is no main screen or no bound service.
 */
package com.gardatro.actions;

import android.content.Intent;
import android.os.RemoteException;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.gui.equalizer.EqualizerActivity;
import com.gardatro.gui.options.playbackspeed.PlaybackSpeedOptions;
import com.gardatro.gui.rss.PodcastsTabHost;
import com.gardatro.playback.IPlayerService;
import com.gardatro.track.TrackDetailsActivity;

import java.io.File;
import java.util.Properties;

import unnamed.ActionButton;
import unnamed.AppConstants;
import unnamed.ControlsPanel;
import unnamed.ErrorLogger;
import unnamed.FileUtils;
import unnamed.MainController;
import unnamed.PlaybackEngine;
import unnamed.PlaybackResetRunnable;
import unnamed.PlaybackStopRunnable;
import unnamed.PlayerController;
import unnamed.SleepTimerDialog;
import unnamed.StorageHelper;
import unnamed.TimePickerDialog;

/**
 * The actions of the player's buttons: which action a button runs on each kind of click, kept in
 * AppConstants.ACTION_BUTTONS_FILE so the choice survives a restart, and the actions themselves.
 */
public class ActionProcessor {

    /** The actions a button can be given: their ids and labels. */
    public static final String[][] ACTIONS = {
            {"ActionPlayPause", Strings.ACTION_PLAY_PAUSE}, {"ActionStop", Strings.ACTION_STOP},
            {"ActionNextTrack", Strings.ACTION_NEXT_TRACK}, {"ActionPreviousTrack", Strings.ACTION_PREVIOUS_TRACK},
            {"ActionFastForward", Strings.ACTION_FAST_FORWARD}, {"ActionRewind", Strings.ACTION_REWIND},
            {"ActionForward15sec", Strings.ACTION_FORWARD15SEC}, {"ActionRewind15sec", Strings.ACTION_REWIND15SEC},
            {"ActionForward1min", Strings.ACTION_FORWARD1MIN}, {"ActionRewind1min", Strings.ACTION_REWIND1MIN},
            {"ActionForward2min", Strings.ACTION_FORWARD2MIN}, {"ActionRewind2min", Strings.ACTION_REWIND2MIN},
            {"ActionForward3min", Strings.ACTION_FORWARD3MIN}, {"ActionRewind3min", Strings.ACTION_REWIND3MIN},
            {"ActionGoToTrackStart", Strings.ACTION_GO_TO_TRACK_START}, {"ActionBeginPlayList", Strings.ACTION_BEGIN_PLAY_LIST},
            {"ActionNextPlayList", Strings.ACTION_NEXT_PLAY_LIST}, {"ActionPrevPlayList", Strings.ACTION_PREV_PLAY_LIST},
            {"ActionSaveBookmark", Strings.ACTION_SAVE_BOOKMARK}, {"ActionUndo", Strings.ACTION_UNDO}, {"ActionRedo", Strings.ACTION_REDO},
            {"ActionToggleRepeat", Strings.ACTION_TOGGLE_REPEAT}, {"ActionToggleShuffle", Strings.ACTION_TOGGLE_SHUFFLE},
            {"ActionSleepTimer", Strings.ACTION_SLEEP_TIMER}, {"ActionRenewSleepTimer", Strings.ACTION_RENEW_SLEEP_TIMER},
            {"ActionCoverNext", Strings.ACTION_COVER_NEXT}, {"ActionCoverPrevious", Strings.ACTION_COVER_PREVIOUS},
            {"ActionOpenFullScreenLyrics", Strings.ACTION_OPEN_FULL_SCREEN_LYRICS},
            {"ActionOpenFullScreenCoverArt", Strings.ACTION_OPEN_FULL_SCREEN_COVER_ART},
            {"ActionViewCoverArtGallery", Strings.ACTION_VIEW_COVER_ART_GALLERY},
            {"ActionOpenPlaylists", Strings.ACTION_OPEN_PLAYLISTS}, {"ActionOpenFiles", Strings.ACTION_OPEN_FILES},
            {"ActionOpenFolder", Strings.ACTION_OPEN_FOLDER}, {"ActionMusicBrowser", Strings.ACTION_MUSIC_BROWSER},
            {"ActionShowPodcasts", Strings.ACTION_SHOW_PODCASTS}, {"ActionOpenEq", Strings.ACTION_OPEN_EQ},
            {"ActionShowPlaybackSpeedScreen", Strings.ACTION_SHOW_PLAYBACK_SPEED_SCREEN}, {"ActionGoTo", Strings.ACTION_GO_TO},
            {"ActionOptions", Strings.ACTION_OPTIONS}, {"ActionChangeView", Strings.ACTION_CHANGE_VIEW},
            {"ActionSelectSkin", Strings.ACTION_SELECT_SKIN}, {"ActionEditTags", Strings.ACTION_EDIT_TAGS},
            {AppConstants.ACTION_QUIT, Strings.ACTION_QUIT}};

    /**
     * defaultAction returns this for any key without a built-in action; run has no case for it, so
     * it falls to the default branch and does nothing.
     */
    public static final String EMPTY_ACTION = "ActionEmpty";

    /**
     * The path is rebuilt from StorageHelper's storage directory on every call rather than cached.
     */
    static String actionsFile() {
        return new File(StorageHelper.getStorageDir(), AppConstants.ACTION_BUTTONS_FILE).getPath();
    }

    /**
     * FileUtils.loadProperties may give null, for example when the file does not exist yet; this
     * returns an empty set instead, so callers can read and modify the result without a null
     * check.
     */
    static Properties loadAssignments() {
        Properties assignments = FileUtils.loadProperties(null, actionsFile(), true);
        return assignments == null ? new Properties() : assignments;
    }

    /**
     * Assigns the action to the key, the button's tag followed by the click type; null takes the
     * assignment back.
     */
    public static void assignAction(String key, int clickType, String action) {
        // Read, modify, write: the whole file is loaded, one key is changed, and all of it is
        // saved again, so the other buttons' assignments are kept.
        Properties assignments = loadAssignments();
        if (action == null) {
            assignments.remove(key);
        } else {
            assignments.setProperty(key, action);
        }
        FileUtils.saveProperties(null, actionsFile(), assignments, true);
    }

    /**
     * The action assigned to the key, null when none is.
     */
    public static String getAssignedAction(String key) {
        // This reads the file afresh each time, so process does disk work on every click and sees
        // a change saved by assignAction at once.
        return loadAssignments().getProperty(key);
    }

    /**
     * The action a button runs when none is assigned: its own for a single click, none else.
     */
    static String defaultAction(String key) {
        // Only the bare tag matches here, so only a single click has a built-in action. A key such
        // as TAG_PLAY + "Double" matches none of the tags and gets EMPTY_ACTION.
        if (ControlsPanel.TAG_PLAY.equals(key)) {
            return "ActionPlayPause";
        } else if (ControlsPanel.TAG_NEXT.equals(key)) {
            return "ActionNextTrack";
        } else if (ControlsPanel.TAG_PREVIOUS.equals(key)) {
            return "ActionPreviousTrack";
        } else if (ControlsPanel.TAG_MENU.equals(key)) {
            // "ActionMainMenu" is not in ACTIONS, so it is not offered in the action list. It is
            // reached through this default for the menu button, or through a stored assignment.
            return "ActionMainMenu";
        }
        return EMPTY_ACTION;
    }

    /**
     * Runs the action of the button for the click type ("", "Double", "Triple", "Long").
     */
    public static void process(ActionButton button, String clickType) {
        // The tag is converted to text by string concatenation. A long press on the play button,
        // for example, looks up TAG_PLAY followed by "Long".
        String key = button.getTag() + clickType;
        String action = getAssignedAction(key);
        // The controller is null when there is no main screen. In that case MainActivity.instance
        // is null too, so run returns before it ever uses the controller.
        run(action != null ? action : defaultAction(key), MainActivity.getMainController());
    }

    /**
     * Runs the action; an unknown one does nothing.
     */
    static void run(String action, MainController controller) {
        MainActivity activity = MainActivity.instance;
        IPlayerService service = PlaybackEngine.getService();
        // Both are needed because each case uses the activity, the service or both; without
        // either, the click is dropped silently.
        if (activity == null || service == null) {
            return;
        }
        try {
            // Switching on a null string would throw, but process never passes null because a
            // missing assignment is replaced by defaultAction.
            switch (action) {
                // The cast holds because getMainController returns the activity's PlayerController
                // field.
                case "ActionPlayPause": ((PlayerController) controller).togglePlayPause(); break;
                // Stopping and rewinding to the track start go through runWaiting, which shows the
                // waiting dialog and runs the runnable on a new thread.
                case "ActionStop": activity.runWaiting(new PlaybackStopRunnable(activity)); break;
                case "ActionNextTrack": PlayerController.next(true); break;
                case "ActionPreviousTrack": PlayerController.rewind(); break;
                case "ActionFastForward": service.seekForward(); break;
                case "ActionRewind": service.seekBackward(); break;
                case "ActionForward15sec": service.forward15sec(); break;
                case "ActionRewind15sec": service.rewind15sec(); break;
                case "ActionForward1min": service.forward1min(); break;
                case "ActionRewind1min": service.rewind1min(); break;
                case "ActionForward2min": service.forward2min(); break;
                case "ActionRewind2min": service.rewind2min(); break;
                case "ActionForward3min": service.forward3min(); break;
                case "ActionRewind3min": service.rewind3min(); break;
                case "ActionGoToTrackStart": activity.runWaiting(new PlaybackResetRunnable(activity)); break;
                case "ActionBeginPlayList": service.beginPlayList(); break;
                case "ActionNextPlayList": service.changePlayList(true); break;
                case "ActionPrevPlayList": service.changePlayList(false); break;
                case "ActionSaveBookmark": service.saveBookmarkInThread(); break;
                case "ActionUndo": service.undo(); break;
                case "ActionRedo": service.redo(); break;
                case "ActionToggleRepeat":
                    // The repeat mode cycles through three values and is read from Options, not
                    // from the service. For example, 2 becomes (2 + 1) % 3 = 0, and 0 becomes 1.
                    service.setRepeatType((Options.repeatType + 1) % 3);
                    // The button's look is updated right after the service call, using the
                    // controller's own showRepeatState.
                    controller.showRepeatState();
                    break;
                case "ActionToggleShuffle":
                    // The shuffle flag is the negation of the stored option; the controller then
                    // shows the new state.
                    service.setShuffle(!Options.shuffle);
                    controller.showShuffleState();
                    break;
                case "ActionCoverNext": controller.showNextCover(); break;
                case "ActionCoverPrevious": controller.showPreviousCover(); break;
                case "ActionOpenFullScreenLyrics": controller.openLyrics(); break;
                case "ActionOpenFullScreenCoverArt": controller.openCoverArt(); break;
                case "ActionViewCoverArtGallery": controller.loadCoverGallery(); break;
                case "ActionMainMenu": controller.openMainMenu(null); break;
                case "ActionOpenPlaylists": MainActivity.showPlaylistOptions(activity); break;
                // Opening files and opening a folder both start the same file browser for
                // REQUEST_OPEN_FILES. Its result is handled in MainActivity.onActivityResult,
                // which plays either one file or a new list.
                case "ActionOpenFiles": activity.openFileBrowser(); break;
                case "ActionOpenFolder": activity.openFileBrowser(); break;
                case "ActionMusicBrowser": activity.openMusicBrowser(); break;
                case "ActionShowPodcasts": activity.startActivity(new Intent(activity, PodcastsTabHost.class)); break;
                case "ActionGoTo": new TimePickerDialog(activity).show(); break;
                case "ActionSleepTimer": new SleepTimerDialog(activity).show(); break;
                case "ActionRenewSleepTimer": SleepTimerDialog.renew(activity); break;
                case "ActionOpenEq": activity.startActivity(new Intent(activity, EqualizerActivity.class)); break;
                case "ActionShowPlaybackSpeedScreen": activity.startActivity(new Intent(activity, PlaybackSpeedOptions.class)); break;
                case "ActionOptions": activity.showPreferences(); break;
                case "ActionChangeView": activity.showViewOptions(); break;
                case "ActionSelectSkin": MainActivity.showViewSettings(activity); break;
                case "ActionEditTags": activity.startActivity(new Intent(activity, TrackDetailsActivity.class)); break;
                // A case label must be a compile-time constant, so AppConstants.ACTION_QUIT has to
                // be one. quit asks for confirmation unless the skip option is set.
                case AppConstants.ACTION_QUIT: activity.quit(); break;
                // Unknown ids and EMPTY_ACTION end here without effect.
                default: break;
            }
        } catch (RemoteException e) {
            // Only RemoteException from the service calls is caught. It is logged and the rest of
            // that case is skipped; other exceptions propagate to the caller of process.
            ErrorLogger.log(e);
        }
    }
}
