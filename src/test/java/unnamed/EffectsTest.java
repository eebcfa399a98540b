/*
 * Robolectric tests of the equalizer screen, the bass boost switch, the go-to-position dialog and
 * the sleep timer. Two shadows registered in @Config give the equalizer a usable level range and
 * record the last enabled state of any bass boost. Before each test, two 120-second tracks are
 * written, the player service receives them as a playlist, and the started main activity is kept
 * for opening dialogs and the equalizer screen. The equalizer test imitates a new process by
 * stopping the app, destroying the service and resetting the static options before loading them
 * from storage again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.components.NumberPicker;
import com.gardatro.components.options.Options;
import com.gardatro.gui.equalizer.EqualizerActivity;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.PlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EffectsTest.DeviceEqualizer.class, EffectsTest.SeenBassBoost.class})
public class EffectsTest {
    /** Robolectric's equalizer with a device's level range, -15 to +15 dB (Robolectric's own has 0 to 0). */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The request buffer is compared whole with the parameter id encoded as bytes; a match
            // is answered with minimum then maximum as two concatenated shorts, in millibels, and
            // every other parameter falls back to Robolectric's default.
            return parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))
                    ? Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))))
                    : super.getDefaultParameter(parameter);
        }
    }

    /** Robolectric's bass boost, telling whether the last one turned on or off was on. */
    @Implements(BassBoost.class)
    public static class SeenBassBoost extends ShadowAudioEffect {
        /**
         * Static, so a test can read it without reaching the shadow instance; it holds the last
         * value given to any bass boost.
         */
        static boolean enabled;

        @Override
        @Implementation
        protected int native_setEnabled(boolean on) {
            // The value is recorded before delegating, so it is kept whatever the base call
            // returns.
            enabled = on;
            return super.native_setEnabled(on);
        }
    }

    MainActivity activity;

    @Before
    public void startWithAPlaylist() throws Exception {
        File folder = new File(AppConstants.EXTERNAL_STORAGE_PATH, "EffectsTest");
        List<String> paths = Arrays.asList(TestAudio.write(new File(folder, "one.mp3"), 120).getAbsolutePath(),
                TestAudio.write(new File(folder, "two.mp3"), 120).getAbsolutePath());
        AndroidSystem.startPlayerService();
        ((IPlayerService) PlayerService.instance.onBind(new Intent()).queryLocalInterface("com.gardatro.playback.IPlayerService"))
                .setPlaylistModel(PlaylistRepository.getInstance().createPlaylist("Two", paths));
        activity = AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void stop() {
        AndroidSystem.stopApp();
    }

    // Advances the main looper's clock and runs the tasks due by then; 0 runs only what is already
    // due.
    void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the equalizer screen as the "Open equalizer" action does. */
    ActivityController<EqualizerActivity> openEqualizer() {
        // Robolectric records the intent instead of launching the activity, so the screen is built
        // from that recorded intent.
        activity.startActivity(new Intent(activity, EqualizerActivity.class));
        return Robolectric.buildActivity(EqualizerActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    // Assumes the EqualizerView is the first child of the activity's content root.
    static EqualizerView view(ActivityController<EqualizerActivity> screen) {
        return (EqualizerView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    // Depth-first, pre-order search that appends matches to found and returns it; a matching
    // ViewGroup is both added and searched.
    static <T> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    @Test
    public void equalizerBandReachesThePlayerAndIsKeptOverARestart() {
        ActivityController<EqualizerActivity> screen = openEqualizer();
        // The equalizer is switched on before the slider moves, so the change reaches the player's
        // equalizer.
        view(screen).enableBox.performClick();
        view(screen).bandSliders[2].setProgress(80);
        // With the shadow's -1500 to 1500 range, progress 80 is expected to give 900, that is
        // -1500 + 0.8 × 3000.
        assertEquals(900, PlayerService.instance.getEqualizer().getBandLevel((short) 2));
        // The screen's lifecycle is wound down before the restart is imitated.
        screen.pause().stop().destroy();

        // A new process: default options, read back as the main screen reads them before it binds the player.
        AndroidSystem.stopApp();
        // Destroying the service and resetting both static options leaves the stored values as the
        // only way the level can come back.
        PlayerService.instance.onDestroy();
        Options.isEqualizerEnabled = false;
        Options.equalizerLevels = "";
        // Options are loaded before startApp, in the same order the main screen uses before
        // binding the player.
        OptionsStore.load();
        AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
        assertEquals(900, PlayerService.instance.getEqualizer().getBandLevel((short) 2));
        // A freshly opened equalizer screen must show the slider back at 80.
        assertEquals(80, view(openEqualizer()).getLevels()[2]);
    }

    @Test
    public void bassBoostBoxTurnsItOnInThePlayer() {
        // Relies on no bass boost being switched on while the app starts.
        assertFalse(SeenBassBoost.enabled);
        view(openEqualizer()).bassBoostBox.performClick();
        assertTrue(SeenBassBoost.enabled);
    }

    @Test
    public void goToMovesThePlayingPosition() {
        PlaybackEngine.play();
        TimePickerDialog dialog = new TimePickerDialog(activity);
        dialog.show();
        List<NumberPicker> pickers = find(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<NumberPicker>());
        // Picker 0 is left untouched; the assertion below expects these two values to make 90
        // seconds, 1 × 60 + 30.
        pickers.get(1).setValue(1);
        pickers.get(2).setValue(30);
        for (Button button : find(dialog.getWindow().getDecorView(), Button.class, new ArrayList<Button>())) {
            // Buttons are matched by their text, so only the OK button is clicked.
            if (Strings.OK.equals(button.getText().toString())) {
                button.performClick();
            }
        }
        idleFor(0);
        // Position is in milliseconds; integer division by 1000 gives whole seconds.
        assertEquals(90, PlaybackEngine.getPosition() / 1000);
    }

    @Test
    public void sleepTimerStopsPlaybackWhenItRunsOut() {
        PlaybackEngine.play();
        new SleepTimerDialog(activity).show();
        idleFor(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(59);
        assertTrue(PlaybackEngine.isPlaying());
        idleFor(2);
        assertFalse(PlaybackEngine.isPlaying());

        // renewing sets the last timer again
        PlaybackEngine.play();
        // Renewing reuses the last length, one minute, with no dialog, so 61 s later playback has
        // stopped again.
        SleepTimerDialog.renew(activity);
        idleFor(61);
        assertFalse(PlaybackEngine.isPlaying());
    }
}
