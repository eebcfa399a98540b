/*
 * Checks the actions bound to the player screen's buttons: single and double clicks, a saved
 * bookmark, an assignment made in the editor that survives a restart, and actions that open other
 * screens. Each test starts the player service with a three-track playlist, starts the app in the
 * experimental player mode and acts through screen.controls. click spaces clicks 100 ms apart and
 * then waits out PlayerController.CLICK_INTERVAL_MS, so a pending single or double click is
 * resolved before the asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.actions.ActionProcessor;
import com.gardatro.bookmark.SavedBookmark;
import com.gardatro.components.options.Options;
import com.gardatro.gui.customizablebuttons.CustomActionButtonsController;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.PlayerService;
import com.gardatro.playback.idl.PlaylistModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ButtonActionsTest {
    PlayerScreen screen;
    PlaylistModel playlist;

    @Before
    public void startWithAPlaylist() throws Exception {
        File folder = new File(AppConstants.EXTERNAL_STORAGE_PATH, "ButtonActionsTest");
        List<String> paths = new ArrayList<String>();
        for (String name : new String[] {"one", "two", "three"}) {
            paths.add(TestAudio.write(new File(folder, name + ".mp3"), 300).getAbsolutePath());
        }
        // Deleting the saved button assignments makes each test start from the default actions.
        new File(StorageHelper.getStorageDir(), AppConstants.ACTION_BUTTONS_FILE).delete();
        AndroidSystem.startPlayerService();
        playlist = PlaylistRepository.getInstance().createPlaylist("Three", paths);
        ((IPlayerService) PlayerService.instance.onBind(new Intent()).queryLocalInterface("com.gardatro.playback.IPlayerService"))
                .setPlaylistModel(playlist);
        // Skips the music view shown on first start, and the experimental player mode gives the
        // main view that is read as a PlayerScreen below.
        Options.showMusicViewFirstTime = false;
        Options.useExperimentalPlayerMode = true;
        AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
        screen = MainActivity.getMainView();
    }

    @After
    public void stop() {
        AndroidSystem.stopApp();
    }

    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks 100 ms apart count as one multi-click, so two of them make a double click; the final
     * wait of CLICK_INTERVAL_MS lets the screen decide which it was and run that action.
     */
    void click(ActionButton button, int times) {
        for (int i = 0; i < times; i++) {
            button.performClick();
            idle(100);
        }
        idle(PlayerController.CLICK_INTERVAL_MS);
    }

    @Test
    public void singleAndDoubleClicksRunTheirActions() {
        click(screen.controls.playButton, 1);
        assertTrue(PlaybackEngine.isPlaying());
        // A double click on next forwards one minute, 60000 ms, on the same track, while a single
        // click still moves to the next track.
        ActionProcessor.assignAction(ControlsPanel.TAG_NEXT + AppConstants.TYPE_DOUBLE, 0, "ActionForward1min");
        click(screen.controls.nextButton, 2);
        assertEquals(playlist.getTrackId(0), PlaybackEngine.getCurrentTrackId());
        assertTrue(PlaybackEngine.getPosition() >= 60000);
        click(screen.controls.nextButton, 1);
        assertEquals(playlist.getTrackId(1), PlaybackEngine.getCurrentTrackId());
    }

    @Test
    public void saveBookmarkStoresTheTrackAndPositionAndShowsTheHint() throws Exception {
        click(screen.controls.playButton, 1);
        // The menu button's single click is set to save a bookmark; the extra idle lets the save
        // finish before the bookmarks are read back.
        ActionProcessor.assignAction(ControlsPanel.TAG_MENU, 0, "ActionSaveBookmark");
        click(screen.controls.menuButton, 1);
        AndroidSystem.idle();
        SavedBookmark[] saved = PlaybackEngine.getService().loadBookmarks();
        assertEquals(1, saved.length);
        assertEquals(playlist.getTrackId(0), saved[0].getTrackId());
        assertTrue(saved[0].getPosition() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(Strings.BOOKMARK_SAVED_HINT + "\n" + Strings.BOOKMARK_HINT_TITLE));
    }

    @Test
    public void actionAssignedInTheEditorStaysAndClearGivesTheDefaultBack() throws Exception {
        click(screen.controls.playButton, 1);
        // Long-clicking a button opens a menu; item 0 leaves clickType empty and starts the action
        // picker, which is built from the intent MainActivity started.
        screen.controls.nextButton.performLongClick();
        shadowOf(MainDialogsTest.latestDialog()).clickOnItem(0);
        assertEquals("", CustomActionButtonsController.clickType);
        CustomActionButtonsController picker = Robolectric.buildActivity(CustomActionButtonsController.class,
                shadowOf(MainActivity.instance).getNextStartedActivity()).setup().get();
        // The picker's row for forwarding one minute is found by its label in ACTIONS rather than
        // by a fixed index.
        int forward = java.util.Arrays.asList(ActionProcessor.ACTIONS).indexOf(java.util.Arrays.stream(ActionProcessor.ACTIONS)
                .filter(a -> a[1].equals(Strings.ACTION_FORWARD1MIN)).findFirst().get());
        shadowOf(picker.getListView()).performItemClick(forward);

        // Restarting the app shows the choice was saved: one click now forwards at least a minute
        // from the position before it.
        AndroidSystem.stopApp();
        AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
        screen = MainActivity.getMainView();
        int before = PlaybackEngine.getPosition();
        click(screen.controls.nextButton, 1);
        assertEquals(playlist.getTrackId(0), PlaybackEngine.getCurrentTrackId());
        assertTrue(PlaybackEngine.getPosition() >= before + 60000);

        screen.controls.nextButton.performLongClick();
        // The item at index 6 gives the default back, so one click moves to the second track
        // again.
        shadowOf(MainDialogsTest.latestDialog()).clickOnItem(6);
        click(screen.controls.nextButton, 1);
        assertEquals(playlist.getTrackId(1), PlaybackEngine.getCurrentTrackId());

        // the built-in buttons' icons are their words
        screen.controls.nextButton.performLongClick();
        // Item 3 leads to a list of actions for the icon; picking forward sets the button's
        // content description to that action's label.
        shadowOf(MainDialogsTest.latestDialog()).clickOnItem(3);
        shadowOf(MainDialogsTest.latestDialog()).clickOnItem(forward);
        assertEquals(Strings.ACTION_FORWARD1MIN, screen.controls.nextButton.getContentDescription());
    }

    @Test
    public void screenActionsAndThePreferencesSkinChoiceOpenTheirScreens() throws Exception {
        String[][] actions = {{"ActionOpenPlaylists", "gui.playlists.PlaylistsTabActivity"}, {"ActionOpenFiles", "gui.openfile.OpenFileController"},
                {"ActionMusicBrowser", "gui.musicbrowser.MusicBrowserActivity"}, {"ActionShowPodcasts", "gui.rss.PodcastsTabHost"},
                {"ActionOpenEq", "gui.equalizer.EqualizerActivity"}, {"ActionShowPlaybackSpeedScreen", "gui.options.playbackspeed.PlaybackSpeedOptions"},
                {"ActionEditTags", "track.TrackDetailsActivity"}, {"ActionOpenFullScreenLyrics", "gui.lyrics.LyricsActivity"},
                {"ActionOpenFullScreenCoverArt", "gui.coverart.CoverArtController"}};
        // Each action is bound to the menu button and clicked; the started activity's class name
        // under com.gardatro must match, and the assert message names the action that failed.
        for (String[] action : actions) {
            ActionProcessor.assignAction(ControlsPanel.TAG_MENU, 0, action[0]);
            click(screen.controls.menuButton, 1);
            assertEquals(action[0], "com.gardatro." + action[1], shadowOf(MainActivity.instance).getNextStartedActivity().getComponent().getClassName());
        }
        MainActivity.instance.showPreferences();
        // Item 4 of the preferences dialog picks a skin by opening the custom file chooser with
        // EXTRA_SET_CUSTOM_VIEW set.
        shadowOf(MainDialogsTest.latestDialog()).clickOnItem(4);
        Intent skin = shadowOf(MainActivity.instance).getNextStartedActivity();
        assertEquals("com.gardatro.dialogs.OpenCustomFileController", skin.getComponent().getClassName());
        assertTrue(skin.hasExtra(com.gardatro.dialogs.OpenCustomFileController.EXTRA_SET_CUSTOM_VIEW));
    }
}
