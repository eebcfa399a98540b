/*
 * Checks the lock screen that shows when the screen turns off during playback. Setup writes two
 * tracks, starts the player service, hands it a two-track playlist through the binder's local
 * interface, starts the app and starts playback. screenOff then broadcasts the screen-off event
 * and returns the activity intent MainActivity started in response, if any, which a test builds
 * into the lock screen activity.
 */
package com.gardatro.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardatro.MainActivity;
import com.gardatro.components.options.Options;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.PlayerService;
import com.gardatro.playback.idl.PlaylistModel;

import unnamed.AndroidSystem;
import unnamed.AppConstants;
import unnamed.MusicPlayer;
import unnamed.PlaybackEngine;
import unnamed.PlaylistRepository;
import unnamed.TestAudio;
import unnamed.TrackRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    PlaylistModel playlist;

    @Before
    public void startPlaying() throws Exception {
        // The tracks go under the app's external storage path, which AndroidSystem also sets as
        // Robolectric's storage directory.
        File folder = new File(AppConstants.EXTERNAL_STORAGE_PATH, "LockScreenTest");
        String one = TestAudio.write(new File(folder, "one.mp3"), 60).getPath();
        String two = TestAudio.write(new File(folder, "two.mp3"), 60).getPath();
        AndroidSystem.startPlayerService();
        // The playlist is given to the service before the app starts, so it is already loaded when
        // playback is toggled on.
        playlist = PlaylistRepository.getInstance().createPlaylist("Lock", Arrays.asList(one, two));
        ((IPlayerService) PlayerService.instance.onBind(new Intent()).queryLocalInterface("com.gardatro.playback.IPlayerService"))
                .setPlaylistModel(playlist);
        AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
        ((MusicPlayer) MainActivity.getPlayer()).togglePlayPause();
        AndroidSystem.idle();
    }

    @After
    public void stop() {
        // Options fields are statics, so the option is turned back off for the tests that follow.
        Options.lockScreenEnabled = false;
        AndroidSystem.stopApp();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only activities
     * started since the last one; null means nothing was started.
     */
    Intent screenOff() throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AndroidSystem.idle();
        return shadowOf(MainActivity.instance).getNextStartedActivity();
    }

    String title(int index) {
        return TrackRepository.getInstance().getTrack(playlist.getTrackId(index)).getFormattedName();
    }

    @Test
    public void screenOffShowsTheLockScreenThatFollowsPlayback() throws Exception {
        Options.lockScreenEnabled = true;
        AstroLockScreen lock = Robolectric.buildActivity(AstroLockScreen.class, screenOff()).setup().get();
        // A second screen-off while the lock screen is up starts nothing new.
        assertNull(screenOff());
        assertEquals(title(0), lock.titleView.getText().toString());
        AndroidSystem.idle();
        // Two idles of about two seconds each must move the position text, which shows the lock
        // screen keeps updating while playing.
        String before = lock.positionView.getText().toString();
        AndroidSystem.idle();
        assertNotEquals(before, lock.positionView.getText().toString());

        lock.nextButton.performClick();
        AndroidSystem.idle();
        assertEquals(title(1), lock.titleView.getText().toString());
        lock.previousButton.performClick();
        AndroidSystem.idle();
        assertEquals(title(0), lock.titleView.getText().toString());
        // Play on a playing track pauses it.
        lock.playButton.performClick();
        assertFalse(PlaybackEngine.isPlaying());
        lock.unlockButton.performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void withTheOptionOffNoLockScreenShows() throws Exception {
        // With lockScreenEnabled left at its default, screen-off starts no activity.
        assertNull(screenOff());
    }
}
