/*
 * Opens the option screens against a running app whose player holds a two-track playlist. The
 * tracks are tagged with artist Band and titles One and Two, and the name pattern is set to
 * %title%. The tests drive the playback speed screen, the speed menu order, the playlist item
 * pattern editor and the media library tab settings. They check both the live effect and the saved
 * value read back through OptionsStore.load. Main-looper tasks are run by idle, which advances the
 * looper clock by a given number of milliseconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TabHost;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.gui.options.medialibrary.MediaLibraryController;
import com.gardatro.gui.options.playbackspeed.PlaybackSpeedOptions;
import com.gardatro.gui.options.playlistitempattern.PlaylistItemPatternController;
import com.gardatro.gui.playlists.PlaylistsTabActivity;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.PlayerService;
import com.gardatro.track.TagUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OptionScreensTest {
    MainActivity app;

    @Before
    public void startWithAPlaylist() throws Exception {
        List<String> paths = new ArrayList<String>();
        for (String title : new String[] {"One", "Two"}) {
            File file = TestAudio.write(new File(AppConstants.EXTERNAL_STORAGE_PATH, "OptionScreensTest/" + title + ".mp3"), 60);
            Map<TagField, String> tags = new EnumMap<TagField, String>(TagField.class);
            tags.put(TagField.Artist, "Band");
            tags.put(TagField.Title, title);
            // The titles and the artist written here are what the pattern test shows as One and
            // Band - One.
            TagUtils.writeTags(tags, file.getPath());
            paths.add(file.getPath());
        }
        AndroidSystem.startPlayerService();
        ((IPlayerService) PlayerService.instance.onBind(new Intent()).queryLocalInterface("com.gardatro.playback.IPlayerService"))
                .setPlaylistModel(PlaylistRepository.getInstance().createPlaylist("Two", paths));
        Options.pattern = "%title%";
        app = AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void stopApp() {
        AndroidSystem.stopApp();
    }

    <T extends Activity> T open(Class<T> screen) {
        // Each call builds a new instance of the screen, which setup creates, starts and resumes.
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    /**
     * Advances the main looper's clock by millis and runs what falls due; idle(0) runs only what
     * is already due.
     */
    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    @Config(shadows = SpeedShadow.class)
    public void speedButtonsSetTheServiceSpeedAndTheSettingStays() {
        PlaybackEngine.play();
        PlaybackSpeedLayout layout = PlaybackSpeedOptions.getLayout(open(PlaybackSpeedOptions.class));
        layout.getAdvancedModeCheckBox().performClick();
        layout.getIncreaseButton().performClick(); // 1.1 is below 3: straight to 3
        // After the jump to 3, two more increases and one decrease leave 3.1, one step above 3.
        layout.getIncreaseButton().performClick();
        layout.getIncreaseButton().performClick();
        layout.getDecreaseButton().performClick();
        assertEquals(3.1f, SpeedShadow.speed, 0.001f);
        // After the max-speed toggle, the seek bar's progress is the step of 3.1 counted from the
        // minimum step.
        layout.getMaxSpeedToggleButton().performClick();
        assertEquals(PlaybackSpeedLimits.toStep(3.1f) - PlaybackSpeedLimits.minStep, layout.getSpeedSeekBar().getProgress());

        // Resetting the field and then loading shows that the speed was saved, not only set in
        // memory.
        Options.playbackSpeed = 1f;
        OptionsStore.load();
        assertEquals(3.1f, Options.playbackSpeed, 0f);
        layout.getNormalSpeedButton().performClick();
        assertEquals(1f, SpeedShadow.speed, 0f);

        Options.isEqualizerEnabled = true;
        // Turning advanced mode off must save isEqualizerEnabled as false. The field is set true
        // again before load, so the assertion can pass only from the saved value.
        layout.getAdvancedModeCheckBox().performClick();
        Options.isEqualizerEnabled = true;
        OptionsStore.load();
        assertFalse(Options.isEqualizerEnabled);
    }

    @Test
    public void speedMenuOrderIsSavedAndLaysOutTheSpeedButtons() {
        com.gardatro.gui.options.menuplaybackspeedconfiguration.MenuPlaybackSpeedConfigurationController order =
                open(com.gardatro.gui.options.menuplaybackspeedconfiguration.MenuPlaybackSpeedConfigurationController.class);
        // The order screen's rows sit in the second child of its root layout; clicking row 2
        // stores the order 021.
        ViewGroup items = (ViewGroup) ((ViewGroup) ((ViewGroup) order.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        items.getChildAt(2).performClick();
        assertEquals("021", Options.playbackSpeedMenu);
        PlaybackSpeedLayout layout = PlaybackSpeedOptions.getLayout(open(PlaybackSpeedOptions.class));
        // The new speed screen follows the saved order: the increase button is at index 1 of its
        // row and the normal speed button at index 2.
        ViewGroup row = (ViewGroup) layout.getIncreaseButton().getParent();
        assertEquals(1, row.indexOfChild(layout.getIncreaseButton()));
        assertEquals(2, row.indexOfChild(layout.getNormalSpeedButton()));
    }

    @Test
    public void holdingFasterRepeatsUntilLetGo() {
        PlaybackSpeedLayout layout = PlaybackSpeedOptions.getLayout(open(PlaybackSpeedOptions.class));
        layout.getAdvancedModeCheckBox().performClick();
        // The long click starts repeated increases, and 650 ms of looper time brings the speed to
        // 3.2.
        layout.getIncreaseButton().performLongClick();
        idle(650);
        assertEquals(3.2f, Options.playbackSpeed, 0f);
        // After ACTION_UP, another second of looper time leaves the speed at 3.2, so the repeats
        // have stopped.
        layout.getIncreaseButton().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1000);
        assertEquals(3.2f, Options.playbackSpeed, 0f);
    }

    @Test
    public void incrementOutsideItsRangeIsRefused() {
        PlaybackSpeedLayout layout = PlaybackSpeedOptions.getLayout(open(PlaybackSpeedOptions.class));
        // Each value is entered through the increment dialog. 1.5 ends with the error toast, and
        // 0.5 is stored with that toast still the latest.
        for (String increment : new String[] {"1.5", "0.5"}) {
            layout.getIncrementButton().performClick();
            idle(0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(increment);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
        }
        assertEquals(Strings.INCREMENT_ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(0.5f, Options.playbackSpeedIncrement, 0f);
    }

    @Test
    public void savedPatternNamesThePlayersTrack() {
        // With the %title% pattern from setup the main screen names the first track One. Saving a
        // new pattern renames it at once and closes the editor.
        assertEquals("One", MainActivity.getMainView().trackView.getText().toString());
        PlaylistItemPatternController screen = open(PlaylistItemPatternController.class);
        PlaylistItemPatternLayout layout = (PlaylistItemPatternLayout) shadowOf(screen).getContentView();
        layout.getPatternEditText().setText("%artist% - %title%");
        layout.getSaveButton().performClick();
        assertEquals("Band - One", MainActivity.getMainView().trackView.getText().toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(shadows = RealTabActivity.class)
    public void libraryTabsTurnedOffAndMovedAreThePlaylistScreensTabs() {
        ActivityController<MediaLibraryController> options = Robolectric.buildActivity(MediaLibraryController.class,
                new Intent(app, MediaLibraryController.class)).setup();
        MediaLibraryView view = (MediaLibraryView) shadowOf(options.get()).getContentView();
        // Clicks the first control of the second tab row and the second control of the fourth row.
        // Pausing the screen before the reset and load below shows the changes are saved by then.
        view.secondTab.getChildAt(0).performClick();
        view.fourthTab.getChildAt(1).performClick();
        options.pause();
        Options.mediaLibraryVisibility = 0;
        OptionsStore.load();
        TabHost host = open(PlaylistsTabActivity.class).getTabHost();
        List<String> tabs = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            host.setCurrentTab(i);
            tabs.add(host.getCurrentTabTag());
        }
        // Three tabs remain, in the order all, Android, auto, and the user tab has no spec.
        assertEquals(Arrays.asList("TAB_ALL", "TAB_ANDROID", "TAB_AUTO"), tabs);
        assertNull(shadowOf(host).getSpecByTag("TAB_USER"));

        // Resumes the same screen and clicks the first control of the first, third and fourth
        // rows, which ends with a hint toast naming the all tab.
        options.resume();
        for (MediaLibraryView.Tab tab : new MediaLibraryView.Tab[] {view.firstTab, view.thirdTab, view.fourthTab}) {
            tab.getChildAt(0).performClick();
        }
        assertEquals(String.format(Strings.ML_OPTIONS_HINT_MSG, Strings.ML_ALL_TAB_NAME), ShadowToast.getTextOfLatestToast());
    }
}
