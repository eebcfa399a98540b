/*
 * Exercises the player screen that MainActivity shows on start. A three-track playlist is handed
 * to the player service before the activity launches. Tests press the control buttons and drive
 * the seek bar and rating bar through their listeners. They then check the screen's text against
 * the playback engine and the track repository.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.gardatro.MainActivity;
import com.gardatro.playback.PlayerService;
import com.gardatro.playback.idl.PlaylistModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MainActivity activity;
    PlayerScreen screen;
    PlaylistModel playlist;

    @Before
    public void startWithAPlaylist() throws Exception {
        File folder = new File(AppConstants.EXTERNAL_STORAGE_PATH, "MainScreenTest");
        List<String> paths = new ArrayList<String>();
        for (String name : new String[] {"one", "two", "three"}) {
            paths.add(TestAudio.write(new File(folder, name + ".mp3"), 60).getAbsolutePath());
        }
        // The service runs and holds the playlist before the app starts, so the screen's first
        // title and track come from that playlist.
        AndroidSystem.startPlayerService();
        playlist = PlaylistRepository.getInstance().createPlaylist("Three", paths);
        ((com.gardatro.playback.IPlayerService) PlayerService.instance.onBind(new Intent())
                .queryLocalInterface("com.gardatro.playback.IPlayerService")).setPlaylistModel(playlist);
        activity = AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
        screen = MainActivity.getMainView();
    }

    @After
    public void stop() {
        AndroidSystem.stopApp();
    }

    /** Lets the player and the screen's 250 ms position updates run for the given time. */
    void play(int millis) throws InterruptedException {
        // Advances the looper clock and real time together in 50 ms steps, so both looper-posted
        // updates and work timed by the wall clock move on; 1500 ms is 30 steps, and a final idle
        // runs whatever became due.
        for (int waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    String trackName(int index) {
        return TrackRepository.getInstance().getTrack(playlist.getTrackId(index)).getFormattedName();
    }

    @Test
    public void startShowsThePlayerScreen() {
        assertEquals("Three", screen.titleView.getText().toString());
        assertEquals(trackName(0), screen.trackView.getText().toString());
        assertEquals(4, screen.controls.getButtons().length);
    }

    @Test
    public void buttonsPlayChangeAndPauseTheTrack() throws Exception {
        screen.controls.playButton.performClick();
        play(1500);
        assertTrue(PlaybackEngine.isPlaying());
        // After 1.5 s of play the position text starts with 0:01. It is the controller's state
        // text, then " / ", then the track's duration.
        assertTrue(screen.positionView.getText().toString().startsWith("0:01"));
        assertEquals(screen.positionView.getText().toString(), MainActivity.getMainController().getPlaybackState().text
                + " / " + TrackRepository.getInstance().getTrack(playlist.getTrackId(0)).getDurationText());

        screen.controls.nextButton.performClick();
        play(300);
        assertEquals(playlist.getTrackId(1), PlaybackEngine.getCurrentTrackId());
        assertEquals(trackName(1), screen.trackView.getText().toString());

        screen.controls.previousButton.performClick();
        play(300);
        assertEquals(trackName(0), screen.trackView.getText().toString());

        // The play button toggles, so a second press pauses.
        screen.controls.playButton.performClick();
        play(300);
        assertFalse(PlaybackEngine.isPlaying());
    }

    @Test
    public void seekBarSeeksAndRatingIsStored() throws Exception {
        screen.controls.playButton.performClick();
        play(300);
        screen.seekBar.setProgress(120);
        // The listener's start, change and stop callbacks are called by hand in the order a user's
        // drag produces them, with fromUser true.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(screen.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(screen.seekBar);
        drag.onProgressChanged(screen.seekBar, 120, true);
        drag.onStopTrackingTouch(screen.seekBar);
        play(100);
        // Progress 120 must land at 30000 ms or later; the untagged track reports year -1.
        assertTrue(PlaybackEngine.getPosition() >= 30000);
        assertEquals(-1, TrackRepository.getInstance().getTrack(playlist.getTrackId(0)).getYear());

        screen.controls.ratingBar.setRating(4f);
        screen.controls.ratingBar.getOnRatingBarChangeListener().onRatingChanged(screen.controls.ratingBar, 4f, true);
        // Clearing the cache makes the next lookup fetch the track again, so the rating of 4
        // cannot come from the cached object.
        TrackRepository.getInstance().clearCache();
        assertEquals(4, TrackRepository.getInstance().getTrack(playlist.getTrackId(0)).getRating());
    }
}
