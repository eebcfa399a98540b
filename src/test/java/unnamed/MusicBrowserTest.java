/*
 * Builds a small tagged library in a temporary folder, registers it as the media source and opens
 * MusicBrowserActivity on it. It then checks the artist, album, song and genre tabs, group
 * expansion with selectAllChildren, the album search bar, and playing the selection from the menu.
 * Each tab's activity is started by hand from the intent of its tab spec and set as the browser's
 * current activity. Two artists, two albums, two genres and three songs give every list a known
 * order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ListAdapter;
import android.widget.TabHost;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.gui.musicbrowser.AlbumController;
import com.gardatro.gui.musicbrowser.ArtistController;
import com.gardatro.gui.musicbrowser.GenreController;
import com.gardatro.gui.musicbrowser.MusicBrowserActivity;
import com.gardatro.gui.musicbrowser.SongController;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicBrowserTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File music;
    private MusicBrowserActivity browser;

    @Before
    public void setUp() throws Exception {
        music = temp.newFolder("music");
        // Track numbers run against title order: in Harbour, Zero Hour is track 1 and Blue Road is
        // track 2. This lets tests tell track-number order from alphabetical order.
        song("a1.mp3", "Blue Road", "Ann Lake", "Harbour", "Jazz", "2");
        song("a2.mp3", "Zero Hour", "Ann Lake", "Harbour", "Jazz", "1");
        song("b1.mp3", "Cold Iron", "Bo Stone", "Quarry", "Rock", "1");
        // MediaStoreProvider is looked up by name at run time and its static register method is
        // given the music folder. This happens before the browser is built, so the tabs can list
        // these files.
        Class.forName("MediaStoreProvider").getMethod("register", File.class).invoke(null, music);
        browser = Robolectric.buildActivity(MusicBrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicBrowserActivity.class)).setup().get();
    }

    private void song(String name, String title, String artist, String album, String genre, String track)
            throws Exception {
        // Writes a short audio file, then sets its tags with jaudiotagger, creating a default tag
        // if the file has none; commit writes the tags back into the file.
        AudioFile file = AudioFileIO.read(TestAudio.write(new File(music, name), 2));
        Tag tag = file.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.TITLE, title);
        tag.setField(FieldKey.ARTIST, artist);
        tag.setField(FieldKey.ALBUM, album);
        tag.setField(FieldKey.GENRE, genre);
        tag.setField(FieldKey.TRACK, track);
        file.commit();
    }

    /** Opens the tab and starts its activity from the tab's intent, as Android's TabHost would. */
    private <T extends Activity> T tab(int index) throws Exception {
        TabHost tabs = browser.getTabHost();
        tabs.setCurrentTab(index);
        Intent intent = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
        // The cast is unchecked: the caller's variable type must match the tab's activity class,
        // or the assignment at the call site throws ClassCastException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ((ShadowActivityGroup) Shadow.extract(browser)).setCurrentActivity(activity);
        return activity;
    }

    /**
     * Collects each row's toString in adapter order; an empty adapter gives an empty list.
     */
    private static List<String> rows(ListAdapter adapter) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    /**
     * Works like rows, but for the top-level groups of an expandable list only; children are left
     * out.
     */
    private static List<String> groups(ExpandableListAdapter adapter) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            rows.add(adapter.getGroup(i).toString());
        }
        return rows;
    }

    @Test
    public void eachTabListsTheTags() throws Exception {
        ArtistController artists = tab(0);
        assertEquals(Arrays.asList("Ann Lake", "Bo Stone"), groups(artists.adapter));
        AlbumController albums = tab(1);
        assertEquals(Arrays.asList("Harbour", "Quarry"), rows((ListAdapter) albums.listView.getAdapter()));
        SongController songs = tab(2);
        // Songs are listed by title, across artists.
        assertEquals(Arrays.asList("Blue Road", "Cold Iron", "Zero Hour"), rows((ListAdapter) songs.listView.getAdapter()));
        GenreController genres = tab(3);
        assertEquals(Arrays.asList("Jazz", "Rock"), groups(genres.adapter));
        // Child 0 of group 1, Rock, is Rock's only artist.
        assertEquals("Bo Stone", genres.adapter.getChild(1, 0).toString());
    }

    @Test
    public void expandingAnArtistSelectsItsSongs() throws Exception {
        Options.selectAllChildren = true;
        ArtistController artists = tab(0);
        artists.expandableListView.expandGroup(0);
        assertEquals(2, artists.adapter.getChildrenCount(0));
        for (int i = 0; i < 2; i++) {
            SongItem song = (SongItem) artists.adapter.getChild(0, i);
            // Children come in track-number order, Zero Hour (track 1) before Blue Road (track 2),
            // and each is selected once the group is expanded.
            assertEquals(i == 0 ? "Zero Hour" : "Blue Road", song.toString());
            assertTrue(song.isSelected());
        }
    }

    @Test
    public void searchFiltersTheAlbumsInSightAndClearShowsAllAgain() throws Exception {
        AlbumController albums = tab(1);
        SearchableListView list = (SearchableListView) albums.listView;
        // The key-up of the search key opens the search bar and creates searchField. Matching
        // ignores case, since QUAR finds Quarry.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH));
        list.searchField.setText("QUAR");
        assertEquals(Arrays.asList("Quarry"), rows(list.getAdapter()));
        // Runs the looper for 100 ms before the list's height and child count are read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(list.getHeight() > 0);
        assertEquals(1, list.getChildCount());

        ((android.view.ViewGroup) list.searchBar.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(null, list.searchField);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void playPlaysTheSelectionInOrder() throws Exception {
        AndroidSystem.bindPlayerService();
        AlbumController albums = tab(1);
        // Clicking row 0 picks the Harbour album, and menu item 1 plays the selection.
        albums.listView.performItemClick(null, 0, 0);
        shadowOf(browser).clickMenuItem(1);
        // Polls up to 250 times at 20 ms, about five seconds, idling the looper each time, until
        // the engine reports playing.
        for (int i = 0; i < 250 && !PlaybackEngine.isPlaying(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<String> paths = new ArrayList<String>();
        for (long id : PlaybackEngine.getPlaylist().getTrackIds()) {
            paths.add(TrackRepository.getPath(id));
        }
        String first = new File(music, "a2.mp3").getAbsolutePath();
        // The playlist follows track numbers, a2 (track 1) then a1 (track 2), and starts at its
        // first entry.
        assertEquals(Arrays.asList(first, new File(music, "a1.mp3").getAbsolutePath()), paths);
        assertEquals(first, TrackRepository.getPath(PlaybackEngine.getCurrentTrackId()));
        assertTrue(PlaybackEngine.isPlaying());
    }

    @Test
    public void playWithNothingSelectedSaysSo() {
        // With no row clicked, play shows the nothing-selected toast.
        shadowOf(browser).clickMenuItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(Strings.NOTHING_IS_SELECTED, ShadowToast.getTextOfLatestToast());
    }
}
