/*
 * Tests of playlist and track storage, each running against a PlayerService created in @Before and
 * destroyed in @After. Audio files are written into a JUnit temporary folder that is removed after
 * each test. The tests cover turning a folder into a playlist, importing an m3u file, renaming,
 * clearing and deleting a playlist, and storing covers and ratings. paths() maps a playlist's
 * track ids back to file paths, so playlists can be compared with lists of expected files.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gardatro.playback.PlayerService;
import com.gardatro.playback.idl.PlaylistModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ServiceController<PlayerService> service;
    private final PlaylistRepository playlists = PlaylistRepository.getInstance();
    private final TrackRepository tracks = TrackRepository.getInstance();

    @Before
    public void startService() {
        // create() runs the service's onCreate; the m3u test passes PlayerService.instance to the
        // import.
        service = Robolectric.buildService(PlayerService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    /**
     * Writes a 3-second track; the name may include subfolders, as in "music/sub/c.mp3".
     */
    private String audio(String name) throws Exception {
        return TestAudio.write(new File(folder.getRoot(), name), 3).getPath();
    }

    /**
     * Keeps the playlist's track order, so list equality also checks ordering.
     */
    private List<String> paths(PlaylistModel playlist) {
        List<String> paths = new ArrayList<String>();
        for (long id : playlist.getTrackIds()) {
            paths.add(TrackRepository.getPath(id));
        }
        return paths;
    }

    @Test
    public void folderBecomesAPlaylistOfItsTracks() throws Exception {
        // b is written before a, so the expected order a, b, c shows that the playlist follows
        // paths rather than creation order, with the subfolder file included last.
        String b = audio("music/b.mp3");
        String a = audio("music/a.mp3");
        String c = audio("music/sub/c.mp3");
        // A non-audio file that must not appear among the playlist's tracks.
        new File(folder.getRoot(), "music/cover.jpg").createNewFile();
        String dir = new File(folder.getRoot(), "music").getPath();

        PlaylistModel created = playlists.createFromFile(PlaylistRepository.nameFromPath(dir), dir);

        // Loading by the name derived from the path must give back the same playlist id that
        // creation returned.
        PlaylistModel playlist = playlists.loadPlaylistByName("music", dir);
        assertEquals(created.getId(), playlist.getId());
        assertEquals(Arrays.asList(a, b, c), paths(playlist));
        assertEquals(playlist.getTrackIds(), tracks.getIdsByPath(Arrays.asList(a, b, c)));
        Track track = tracks.getTrack(playlist.getTrackId(0));
        // A 3-second file, expected as 3000 ms within 100 ms either way.
        assertEquals(3000, track.getDuration(), 100);
        assertNull(tracks.getTrack(-5));
        assertEquals("music", playlists.getAutoPlaylists().iterator().next().name);
    }

    @Test
    public void m3uIsImportedInItsOrder() throws Exception {
        String a = audio("a.mp3");
        String b = audio("lists/b.mp3");
        File m3u = new File(folder.getRoot(), "lists/mix.m3u");
        try (FileWriter out = new FileWriter(m3u)) {
            // The list has a header, a relative b.mp3 resolved against the m3u's folder, a blank
            // line, an info line, absolute a, and missing.mp3, which is never written; the
            // expected b, a, missing shows that blanks and '#' lines add nothing and that missing
            // files are kept.
            out.write("#EXTM3U\nb.mp3\n\n#EXTINF:3,A\n" + a + "\nmissing.mp3\n");
        }

        // The import runs twice; the single auto playlist asserted below shows that the second
        // import adds no duplicate.
        MusicDatabase.importPlaylist(m3u.getPath(), true, PlayerService.instance);
        MusicDatabase.importPlaylist(m3u.getPath(), true, PlayerService.instance);

        // The playlist is found by the m3u's path, and its name comes from the file name without
        // the extension.
        PlaylistModel playlist = playlists.loadPlaylist("inbox", playlists.findPlaylistId(m3u.getPath()));
        assertEquals("mix", playlist.getName());
        String missing = new File(m3u.getParentFile(), "missing.mp3").getPath();
        assertEquals(Arrays.asList(b, a, missing), paths(playlist));
        assertEquals(1, playlists.getAutoPlaylists().size());
    }

    @Test
    public void playlistIsRenamedClearedAndDeleted() throws Exception {
        PlaylistModel playlist = playlists.createPlaylist("Mine", Arrays.asList(audio("a.mp3")));
        long id = playlist.getId();

        playlists.renamePlaylist(id, "Ours");
        assertTrue(playlists.exists("Ours"));
        assertFalse(playlists.exists("Mine"));
        // get(0) works because this is the only playlist created in the test.
        assertEquals("Ours", playlists.getPlaylists().get(0).name);

        playlists.clearPlaylist(id);
        // Clearing keeps the playlist with zero tracks, while deleting below makes getPlaylist
        // return null.
        assertEquals(0, playlists.getPlaylist(id).size());

        playlists.deletePlaylist(id);
        assertNull(playlists.getPlaylist(id));
        assertTrue(playlists.getPlaylists().isEmpty());
    }

    @Test
    public void coversAndRatingAreStored() throws Exception {
        long id = tracks.getIdsByPath(Arrays.asList(audio("a.mp3"))).get(0);

        // Covers are stored as one '|'-separated string; the trailing '|' must not produce an
        // empty third entry when read back.
        tracks.updateCoverArts("/covers/x.jpg|/covers/y.jpg|", id, null, null, null, null);
        tracks.updateRating(id, 4);
        // The cache is dropped so that the covers and rating are checked after being read back
        // rather than taken from an object still in memory.
        tracks.clearCache();

        Track track = tracks.getTrack(id);
        assertArrayEquals(new String[]{"/covers/x.jpg", "/covers/y.jpg"}, track.getCovers());
        assertEquals(4, track.getRating());
    }
}
