/*
 * Robolectric tests of the media library screens, acting the way a user would. The RealTabActivity
 * shadow lets PlaylistsTabActivity build a real TabHost; open() builds that tab screen and then
 * the PlaylistsController from the current tab's content intent. Each test starts the app with a
 * MAIN intent and stops it afterwards. Helpers tap list items, pick option-menu entries by title,
 * choose entries in an item's dialog, type names and answer file pickers through receiveResult.
 * waitFor polls while the screens' threads work, and results are then checked in
 * PlaylistRepository, TrackRepository, PlaybackEngine and the exported files.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.dialogs.OpenCustomFileController;
import com.gardatro.gui.openfile.OpenFileController;
import com.gardatro.gui.playlists.PlaylistsController;
import com.gardatro.gui.playlists.PlaylistsTabActivity;
import com.gardatro.playback.idl.PlaylistModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabActivity.class)
public class PlaylistsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The repository is a singleton shared with the screens, so whatever a screen stores can be
     * read back here.
     */
    private final PlaylistRepository playlists = PlaylistRepository.getInstance();
    private MainActivity main;
    private ActivityController<PlaylistsTabActivity> tabs;

    @Before
    public void startApp() {
        main = AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void stop() {
        AndroidSystem.stopApp();
    }

    /** Starts the media library, then its current tab's screen from the tab's intent. */
    private PlaylistsController open() {
        // setup() runs the activity through create, start and resume; the controller is kept in
        // tabs so a test can reach the TabHost afterwards.
        tabs = Robolectric.buildActivity(PlaylistsTabActivity.class, new Intent(main, PlaylistsTabActivity.class)).setup();
        TabHost host = tabs.get().getTabHost();
        // The tab spec's content intent carries the tab's extras, such as the visibility type that
        // tabsFollowTheVisibilityOption reads back.
        Intent intent = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
        return Robolectric.buildActivity(PlaylistsController.class, intent).setup().get();
    }

    private static ListView list(PlaylistsController screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The first child of the screen's content view is expected to be a PlaylistsView; the cast
        // fails otherwise.
        return ((PlaylistsView) content.getChildAt(0)).getListView();
    }

    private static List<String> names(PlaylistsController screen) {
        List<String> names = new ArrayList<String>();
        ListView list = list(screen);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Names are returned in adapter order, which is the order the list shows.
            names.add(((PlaylistEntry) list.getAdapter().getItem(i)).name);
        }
        return names;
    }

    private static void tap(PlaylistsController screen, String name) {
        ListView list = list(screen);
        // The name must be in the list; indexOf gives -1 otherwise.
        int position = names(screen).indexOf(name);
        // The position is passed both as the position and as the item id of the click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void menu(PlaylistsController screen, String title) {
        Menu menu = new RoboMenu(screen);
        // The RoboMenu holds only the items onPrepareOptionsMenu adds in the screen's current
        // state; an unknown title throws an AssertionError that names it.
        screen.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equals(item.getTitle().toString())) {
                screen.onOptionsItemSelected(item);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Idles the main thread until done holds, while the screens' threads work. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 1500 rounds of 10 ms, about 15 seconds. Each round idles the main
        // looper so that results posted from other threads run. A final idle and the assert fail
        // the test if done never holds.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The latest dialog showing with that title. */
    private static AlertDialog dialog(String title) throws InterruptedException {
        // The one-element array lets the lambda store what it finds. The loop overwrites earlier
        // matches, so the last showing match in getShownDialogs' order is returned.
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown instanceof AlertDialog
                        && title.equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) {
                    found[0] = (AlertDialog) shown;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void itemMenu(PlaylistsController screen, String name, String entry) throws InterruptedException {
        tap(screen, name);
        // An item's dialog is titled with the playlist name, and the entry is clicked by its index
        // among the dialog's items.
        AlertDialog menu = dialog(name);
        shadowOf(menu).clickOnItem(Arrays.asList(shadowOf(menu).getItems()).indexOf(entry));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typeName(String name) throws InterruptedException {
        // The new-playlist and rename actions both use this prompt title.
        AlertDialog input = dialog(Strings.TYPE_PLAYLIST_NAME);
        ((EditText) shadowOf(input).getView()).setText(name);
        // Idling after the click lets the screen's posted list refresh run before the names are
        // read.
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker of that class that the screen started for a result. */
    private static ShadowActivity.IntentForResult picker(Activity screen, Class<?> picker) throws InterruptedException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Intents started for a result are drained until one targets the picker class; intents
            // for other classes are consumed and dropped. Returning false lets waitFor idle and
            // try again.
            while (started[0] == null || !picker.getName().equals(started[0].intent.getComponent().getClassName())) {
                if ((started[0] = shadowOf(screen).getNextStartedActivityForResult()) == null) {
                    return false;
                }
            }
            return true;
        });
        return started[0];
    }

    private static List<String> paths(PlaylistModel playlist) {
        List<String> paths = new ArrayList<String>();
        for (long id : playlist.getTrackIds()) {
            // Paths come back in the playlist's track order.
            paths.add(TrackRepository.getPath(id));
        }
        return paths;
    }

    private String audio(String name) throws Exception {
        // These are 2-second files. TestAudio.write creates missing parent folders, so names such
        // as "music/sub/b.mp3" work.
        return TestAudio.write(new File(folder.getRoot(), name), 2).getPath();
    }

    @Test
    public void tabsFollowTheVisibilityOption() {
        // Folder enabled (bit 2) at slot 0, All enabled (bit 8) at slot 1, User and Android off.
        Options.mediaLibraryVisibility = 8 | 2 | (1 << 10) | (0 << 6);
        PlaylistsController first = open();
        TabHost host = tabs.get().getTabHost();
        // With this setting the first tab is TAB_AUTO and its screen gets VISIBILITY_AUTO; the
        // tabs switched off get no spec at all.
        assertEquals("TAB_AUTO", host.getCurrentTabTag());
        assertEquals(PlaylistsController.VISIBILITY_AUTO,
                first.getIntent().getIntExtra(PlaylistsController.EXTRA_VISIBILITY_TYPE, -1));
        host.setCurrentTab(1);
        assertEquals("TAB_ALL", host.getCurrentTabTag());
        assertEquals(Strings.ML_ALL_TAB_NAME, shadowOf(shadowOf(host).getCurrentTabSpec()).getIndicatorLabel());
        assertNull(shadowOf(host).getSpecByTag("TAB_USER"));
        assertNull(shadowOf(host).getSpecByTag("TAB_ANDROID"));
    }

    @Test
    public void aNewPlaylistIsNamedFilledPlayedClearedAndDeleted() throws Exception {
        String a = audio("a.mp3");
        String b = audio("b.mp3");
        PlaylistsController screen = open();
        // NEW_PLAYLIST opens the name prompt, and the typed name becomes the only entry.
        menu(screen, Strings.NEW_PLAYLIST);
        typeName("Road");
        assertEquals(Arrays.asList("Road"), names(screen));

        itemMenu(screen, "Road", Strings.RENAME);
        typeName("Trip");
        assertEquals(Arrays.asList("Trip"), names(screen));
        // The id is looked up after the rename so the later steps can follow the playlist by id.
        long id = playlists.loadPlaylistByName("Trip", "").getId();

        itemMenu(screen, "Trip", Strings.ADD);
        ShadowActivity.IntentForResult files = picker(screen, OpenFileController.class);
        // The screen puts in a new adapter when it reloads after the add, so waiting for the
        // adapter to change waits for the add to finish.
        ListAdapter shown = list(screen).getAdapter();
        shadowOf(screen).receiveResult(files.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_filenames", new ArrayList<String>(Arrays.asList(a, b))));
        waitFor(() -> list(screen).getAdapter() != shown);
        assertEquals(Arrays.asList(a, b), paths(playlists.getPlaylist(id)));
        // a screen made again while the picker was open has no selection (in touch mode, as on a
        // device): the result adds nothing
        PlaylistsController remade = open();
        remade.selected = null;
        shadowOf(remade).receiveResult(files.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_filenames", new ArrayList<String>(Arrays.asList(a))));
        assertEquals(Arrays.asList(a, b), paths(playlists.getPlaylist(id)));

        itemMenu(screen, "Trip", Strings.EXPORT_PLAYLIST);
        // The export writes APP_DIR/Trip.m3u, one path per line, each line ending in a newline.
        File exported = new File(AppConstants.APP_DIR, "Trip.m3u");
        assertEquals(a + "\n" + b + "\n", new String(java.nio.file.Files.readAllBytes(exported.toPath())));

        itemMenu(screen, "Trip", Strings.PLAY);
        // PLAY finishes the screen with a result holding the playlist id and EXTRA_FORCE_PLAY.
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(id, result.getLongExtra(PlaylistsController.EXTRA_PLAYLIST_ID, -1));
        assertTrue(result.hasExtra(PlaylistsController.EXTRA_FORCE_PLAY));
        // The test sets the engine's playlist itself, so the clear and delete below can be checked
        // against what is playing.
        PlaybackEngine.setPlaylist(playlists.getPlaylist(id));

        // A fresh screen is opened because the previous one is finishing.
        PlaylistsController again = open();
        itemMenu(again, "Trip", Strings.CLEAR_PLAYLIST);
        // Clearing empties both the stored playlist and the one PlaybackEngine holds; deleting
        // then removes it from the repository and the list, and leaves the engine with no
        // playlist.
        assertEquals(0, playlists.getPlaylist(id).size());
        assertEquals(0, PlaybackEngine.getPlaylist().size());
        itemMenu(again, "Trip", Strings.DELETE);
        assertNull(playlists.getPlaylist(id));
        assertFalse(names(again).contains("Trip"));
        assertNull(PlaybackEngine.getPlaylist());
    }

    @Test
    public void openShortcutUpdateAndDeleteAll() throws Exception {
        String dir = new File(folder.getRoot(), "album").getPath();
        TestAudio.write(new File(dir, "one.mp3"), 2);
        long mix = playlists.createPlaylist("Mix", Arrays.asList(audio("a.mp3"))).getId();
        // createFromFile makes an auto playlist from the album folder, which holds one file at
        // this point.
        long auto = playlists.createFromFile("album", dir).getId();
        PlaylistsController screen = open();
        itemMenu(screen, "Mix", Strings.CREATE_SHORTCUT);
        // The shortcut is sent as a broadcast; its inner shortcut intent carries the playlist name
        // under "PlayList_Name".
        Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("Mix", ((Intent) shortcut.getParcelableExtra("android.intent.extra.shortcut.INTENT")).getStringExtra("PlayList_Name"));
        itemMenu(screen, "Mix", Strings.OPEN);
        assertEquals(mix, shadowOf(screen).getResultIntent().getLongExtra(PlaylistsController.EXTRA_PLAYLIST_ID, -1));
        // OPEN returns the id without EXTRA_FORCE_PLAY, unlike PLAY.
        assertFalse(shadowOf(screen).getResultIntent().hasExtra(PlaylistsController.EXTRA_FORCE_PLAY));

        TestAudio.write(new File(dir, "two.mp3"), 2);
        PlaylistsController again = open();
        menu(again, Strings.UPDATE);
        // UPDATE rescans the folder, which now holds two files, so the auto playlist grows to size
        // 2 once the work is done.
        waitFor(() -> playlists.getPlaylist(auto) != null && playlists.getPlaylist(auto).size() == 2);
        menu(again, Strings.DELETE_ALL);
        // DELETE_ALL removes the auto playlist, while the user playlist Mix must survive.
        waitFor(() -> playlists.getPlaylist(auto) == null);
        assertNotNull(playlists.getPlaylist(mix));
    }

    @Test
    public void renamingToAnEmptyNameIsRefused() throws Exception {
        // A null path list gives an empty playlist.
        long id = playlists.createPlaylist("Keep", null).getId();
        PlaylistsController screen = open();
        itemMenu(screen, "Keep", Strings.RENAME);
        // A name of only blanks is refused: the stored name stays "Keep" and a toast repeats the
        // prompt text.
        typeName("  ");
        assertEquals("Keep", playlists.getPlaylist(id).getName());
        assertEquals(Strings.TYPE_PLAYLIST_NAME, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFolderBecomesAnAutoPlaylist() throws Exception {
        String a = audio("music/a.mp3");
        // The file in the subfolder is included in the auto playlist, ordered after the file in
        // the top folder.
        String b = audio("music/sub/b.mp3");
        String dir = new File(folder.getRoot(), "music").getPath();
        PlaylistsController screen = open();
        menu(screen, Strings.NEW_AUTO_PLAYLIST);
        ShadowActivity.IntentForResult pick = picker(screen, OpenCustomFileController.class);
        assertTrue(pick.intent.getBooleanExtra(OpenCustomFileController.EXTRA_ONLYFOLDERS, false));
        // The folder picker answers under "selected_filename", and the new playlist is named after
        // the folder's last path segment.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selected_filename", dir));
        assertEquals(Arrays.asList("music"), names(screen));
        assertEquals(Arrays.asList(a, b), paths(playlists.loadPlaylistByName("music", dir)));
    }

    @Test
    public void anM3uIsImported() throws Exception {
        String a = audio("a.mp3");
        File m3u = new File(folder.getRoot(), "mix.m3u");
        try (FileWriter out = new FileWriter(m3u)) {
            // The header line is not a track; the relative entry resolves against the m3u's own
            // folder to the a.mp3 written above.
            out.write("#EXTM3U\na.mp3\n");
        }
        playlists.createPlaylist("Any", null);
        PlaylistsController screen = open();
        tap(screen, "Any");
        menu(screen, Strings.IMPORT_M3U);
        ShadowActivity.IntentForResult pick = picker(screen, OpenCustomFileController.class);
        // The picker is limited to ".m3u" files. The imported playlist is named "mix" after the
        // file and is found again by the m3u's path.
        assertEquals(".m3u", pick.intent.getStringArrayExtra(OpenCustomFileController.EXTRA_FILETYPES)[0]);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selected_filename", m3u.getPath()));
        waitFor(() -> names(screen).contains("mix"));
        assertEquals(Arrays.asList(a), paths(playlists.getPlaylist(playlists.findPlaylistId(m3u.getPath()))));
    }

    @Test
    public void anAndroidPlaylistIsImportedOrDeleted() throws Exception {
        String a = audio("media/a.mp3");
        for (String name : new String[]{"Party", "Old"}) {
            try (FileWriter out = new FileWriter(new File(folder.getRoot(), "media/" + name + ".m3u"))) {
                out.write("a.mp3\n");
            }
        }
        // The class is loaded by name and its static register method is called reflectively on the
        // media folder, which holds the two m3u files and the track.
        Class.forName("MediaStoreProvider").getMethod("register", File.class).invoke(null, new File(folder.getRoot(), "media"));
        Options.mediaLibraryVisibility = 1;
        PlaylistsController screen = open();
        // Android playlists are listed by name, so "Old" comes before "Party".
        assertEquals(Arrays.asList("Old", "Party"), names(screen));

        ListView list = list(screen);
        // A long click on position 0, "Old", asks for confirmation with DELETING_ANDROID_PLAYLIST
        // filled in with the name; the positive button deletes it.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(String.format(Strings.DELETING_ANDROID_PLAYLIST, "Old"), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Party"), names(screen));

        tap(screen, "Party");
        // Tapping an Android playlist imports it in the background. The entry's id changes from -1
        // to the stored playlist's id when the import is done, and the entry is still marked as
        // Android.
        waitFor(() -> ((PlaylistEntry) list(screen).getAdapter().getItem(0)).id != -1);
        PlaylistEntry stored = (PlaylistEntry) list(screen).getAdapter().getItem(0);
        assertEquals(Arrays.asList(a), paths(playlists.getPlaylist(stored.id)));
        assertTrue(stored.isAndroid());
    }
}
