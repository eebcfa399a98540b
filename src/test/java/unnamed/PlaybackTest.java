/*
 * Robolectric tests that drive the player service over a three-track playlist of 90-second silent
 * files. Before each test, startPlayer binds the service through AndroidSystem, writes the files
 * into a temporary folder and gives the playlist to PlaybackEngine. Tests then act through
 * PlaybackEngine's static calls and the IPlayerService interface, and one test goes through a
 * PlayerServiceProxy built over the service's binder. Playback time moves only when idle advances
 * the main looper's clock, so an asserted position equals the seconds idled while playing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gardatro.bookmark.SavedBookmark;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.PlayerService;
import com.gardatro.playback.idl.PlaylistModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    PlayerService service;
    IPlayerService player;
    PlaylistModel playlist;

    @Before
    public void startPlayer() throws Exception {
        // The service must be bound first: the next assert checks that PlaybackEngine is ready
        // right after binding, with no idling, and getService relies on that.
        service = AndroidSystem.bindPlayerService();
        assertTrue(PlaybackEngine.isReady());
        player = PlaybackEngine.getService();
        List<String> paths = new ArrayList<String>();
        for (String name : new String[] {"one", "two", "three"}) {
            // TestAudio registers each file with Robolectric's MediaPlayer as 90000 ms long, so
            // queuedTrackPlaysNext reaches the first track's end after 91 idled seconds.
            paths.add(TestAudio.write(folder.newFile(name + ".mp3"), 90).getAbsolutePath());
        }
        playlist = PlaylistRepository.getInstance().createPlaylist("test", paths);
        PlaybackEngine.setPlaylist(playlist);
    }

    static void idle(int seconds) {
        // idleFor moves the looper's clock and runs every task due by then; idle(0) only runs
        // tasks already posted, such as the work a seek posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    long track(int position) {
        return playlist.getTrackId(position);
    }

    @Test
    public void playPauseAndResume() throws Exception {
        PlaybackEngine.play();
        idle(3);
        assertTrue(PlaybackEngine.isPlaying());
        // Three idled seconds at normal speed give 3000 ms.
        assertEquals(3000, PlaybackEngine.getPosition());
        player.pause();
        idle(5);
        assertFalse(PlaybackEngine.isPlaying());
        // Five seconds paused leave the position at 3000; two more seconds after resuming give
        // 5000 on the same first track.
        assertEquals(3000, PlaybackEngine.getPosition());
        PlaybackEngine.play();
        idle(2);
        assertEquals(5000, PlaybackEngine.getPosition());
        assertEquals(track(0), PlaybackEngine.getCurrentTrackId());
    }

    @Test
    public void nextAndPreviousAtTheEnds() throws Exception {
        // Position 2 is the last of the three tracks: with repeat type 0, next returns false and
        // stays there, and after setRepeatType(1) next wraps to position 0.
        PlaybackEngine.setPosition(2);
        assertFalse(player.next(true));
        assertEquals(track(2), PlaybackEngine.getCurrentTrackId());
        player.setRepeatType(1);
        assertTrue(player.next(true));
        assertEquals(track(0), PlaybackEngine.getCurrentTrackId());

        assertTrue(player.prev(true));
        assertEquals(track(2), PlaybackEngine.getCurrentTrackId());
        // With repeat type 0 again, prev at the first track returns false and stays, while next
        // still moves forward normally.
        player.setRepeatType(0);
        PlaybackEngine.setPosition(0);
        assertFalse(player.prev(true));
        assertEquals(track(0), PlaybackEngine.getCurrentTrackId());
        assertTrue(player.next(true));
        assertEquals(track(1), PlaybackEngine.getCurrentTrackId());
    }

    @Test
    public void seekAndFifteenSecondStep() throws Exception {
        // The steps add up as 40000 + 15000 = 55000, then 55000 − 15000 − 15000 = 25000; idle(0)
        // after each call lets the posted seek run before reading the position.
        PlaybackEngine.seekTo(40000);
        idle(0);
        assertEquals(40000, PlaybackEngine.getPosition());
        player.forward15sec();
        idle(0);
        assertEquals(55000, PlaybackEngine.getPosition());
        player.rewind15sec();
        idle(0);
        player.rewind15sec();
        idle(0);
        assertEquals(25000, PlaybackEngine.getPosition());
    }

    @Test
    @Config(shadows = SpeedShadow.class)
    public void speedChangeInAdvancedMode() {
        PlaybackEngine.play();
        PlaybackEngine.setAdvancedMode(true);
        PlaybackEngine.setSpeed(1.5f);
        assertEquals(1.5f, SpeedShadow.speed, 0f);
        PlaybackEngine.setAdvancedMode(false);
        assertEquals(1f, SpeedShadow.speed, 0f);
    }

    @Test
    public void sleepTimerStopsPlayback() throws Exception {
        PlaybackEngine.play();
        // With a sleep time of 1, playback still runs after 30 seconds with the value unchanged;
        // by 61 seconds it has stopped and getSleepTime is back to 0.
        player.setSleepTime(1);
        idle(30);
        assertTrue(PlaybackEngine.isPlaying());
        assertEquals(1, player.getSleepTime());
        idle(31);
        assertFalse(PlaybackEngine.isPlaying());
        assertEquals(0, player.getSleepTime());
    }

    @Test
    public void bookmarkSavedAndListed() throws Exception {
        PlaybackEngine.setPosition(1);
        // The bookmark must record track 1 and the 12000 ms position reached by the seek.
        PlaybackEngine.seekTo(12000);
        idle(0);
        assertTrue(player.createSavedBookmarkAndReturnHint().startsWith("Bookmark saved"));
        SavedBookmark[] bookmarks = player.loadBookmarks();
        assertEquals(1, bookmarks.length);
        assertEquals(track(1), bookmarks[0].getTrackId());
        assertEquals(12000, bookmarks[0].getPosition());
    }

    @Test
    public void queuedTrackPlaysNext() throws Exception {
        // Queueing position 2 makes the end of the first track jump to track 2 instead of track 1,
        // and the queue empties once the queued track starts.
        player.addToPlaylistQueue(2);
        PlaybackEngine.play();
        idle(91);
        assertEquals(track(2), PlaybackEngine.getCurrentTrackId());
        assertTrue(PlaybackEngine.isPlaying());
        assertTrue(player.getPlaylistQueue().getPositions().isEmpty());
    }

    @Test
    public void proxyCallReachesTheService() throws Exception {
        // onBind(null) returns the service's binder; calls made through the proxy must change
        // PlaybackEngine's state and return the same track ids.
        IPlayerService proxy = new PlayerServiceProxy(service.onBind(null));
        proxy.setPlaylistModel(playlist);
        proxy.setTrackByPosition(1);
        assertEquals(track(1), PlaybackEngine.getCurrentTrackId());
        assertEquals(playlist.getTrackIds(), proxy.getPlaylist().getTrackIds());
    }
}
