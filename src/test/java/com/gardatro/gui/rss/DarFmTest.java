/*
 * Runs the started app against a local HTTP server that serves two recordings to one account, and
 * checks the DAR.fm options screen and list. setUp writes the recordings, starts the server,
 * points the app's service host at it and starts the app; tearDown undoes each step. saveAccount
 * drives the options screen and opens the list it starts; syncBoth then waits until both rows show
 * and both files are fully downloaded. The tests cover a good and a bad login, auto delete after a
 * recording goes away at the server, moving the download folder, the fields' context menus and the
 * player tab.
 */
package com.gardatro.gui.rss;

import static com.gardatro.gui.rss.PodcastsHelper.answer;
import static com.gardatro.gui.rss.PodcastsHelper.click;
import static com.gardatro.gui.rss.PodcastsHelper.rows;
import static com.gardatro.gui.rss.PodcastsHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.rss.Feed;
import com.gardatro.rss.options.DARfmOptionsController;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AndroidSystem;
import unnamed.AppConstants;
import unnamed.ConnectionUtils;
import unnamed.Mp3TunesSession;
import unnamed.PlayerScreen;
import unnamed.TestAudio;

/**
 * DAR.fm from the started app: its options screen logs in to the service stand-in, whose show
 * holds two recordings, and syncs them into the DAR.fm list; the podcasts screen's player tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DarFmTest {

    private File recordings;
    private HttpServer darFm;
    private final SubscriptionModel model = SubscriptionModel.getInstance();

    @Before
    public void setUp() throws Exception {
        PodcastsHelper.reset();
        Mp3TunesSession.getInstance().reset();
        AppConstants.IS_SCANNING = false;
        // The tests expect downloads under this folder, one subfolder per recording, as in
        // DAR.fm/news/news.mp3.
        Options.darFmDownloadFolder = AppConstants.APP_DIR + "/DAR.fm";
        // The sizes of these files later tell when each download is complete.
        recordings = Files.createTempDirectory("darfm").toFile();
        TestAudio.write(new File(recordings, "morning.mp3"), 2);
        TestAudio.write(new File(recordings, "news.mp3"), 3);
        // The server class is loaded by name and its static start is called; port 0 lets the
        // system pick a free port, read back from the server's address below.
        darFm = (HttpServer) Class.forName("DarFmService").getMethod("start", int.class, File.class, String.class, String.class)
                .invoke(null, 0, recordings, "listener", "secret");
        // Must be set before the app starts so its requests reach the local server.
        System.setProperty(ConnectionUtils.SERVICE_HOST_PROPERTY, "localhost:" + darFm.getAddress().getPort());
        PodcastsHelper.bindService();
        AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void tearDown() throws Exception {
        AndroidSystem.stopApp();
        // Options fields are static, so the values saveAccount turns on would otherwise carry over
        // into the next test.
        Options.darFmUse = Options.darFmAutoDelete = false;
        // Stops the server with no delay for open exchanges.
        darFm.stop(0);
        System.clearProperty(ConnectionUtils.SERVICE_HOST_PROPERTY);
        ConnectionUtils.deleteRecursively(recordings);
    }

    private DARfmOptionsController openOptions() {
        // setup() drives the activity through create, start and resume, so its views exist.
        return Robolectric.buildActivity(DARfmOptionsController.class,
                new Intent(RuntimeEnvironment.getApplication(), DARfmOptionsController.class)).setup().get();
    }

    /** Saves the account on the options screen, with DAR.fm and auto delete on: the DAR.fm list opens. */
    private SubscriptionController saveAccount(String password) {
        DARfmOptionsController options = openOptions();
        options.views.useDarFm.setChecked(true);
        options.views.autoDelete.setChecked(true);
        options.views.login.getEditText().setText("listener");
        options.views.password.getEditText().setText(password);
        options.views.save.performClick();
        assertTrue(options.isFinishing());
        // Robolectric records the started activity without launching it, so the list is built from
        // that intent by hand.
        Intent list = shadowOf(options).getNextStartedActivity();
        assertEquals(PodcastsTabHost.class.getName(), list.getComponent().getClassName());
        Robolectric.buildActivity(PodcastsTabHost.class, list).setup();
        // Runs the work the list posted to the main thread before its controller is read.
        ShadowLooper.idleMainLooper();
        return SubscriptionController.getInstance();
    }

    /** The rows of the list, in order of name. */
    private static List<String> sorted(SubscriptionController list) {
        List<String> rows = new ArrayList<String>(rows(list));
        Collections.sort(rows);
        return rows;
    }

    /** The downloaded file of the recording. */
    private File downloaded(String name) {
        for (Feed feed : model.getMap().getDarFmFeeds()) {
            if (feed.getTitle().equals(name)) {
                return new File(feed.getPath(), name + ".mp3");
            }
        }
        // A missing feed gives a relative file that does not exist, whose length is 0, so the
        // waits keep waiting instead of failing.
        return new File(name);
    }

    /** Syncs with the right account and waits until both recordings are downloaded. */
    private SubscriptionController syncBoth() throws Exception {
        SubscriptionController list = saveAccount("secret");
        // Rows are sorted first, so only their content is checked, not the order the list shows
        // them in.
        waitFor(() -> sorted(list).equals(List.of("morning (1)", "news (1)")));
        for (String name : new String[] {"morning", "news"}) {
            // A file can exist while still being written, so equal length with the served file
            // marks a finished download.
            waitFor(() -> downloaded(name).length() == new File(recordings, name + ".mp3").length());
        }
        return list;
    }

    @Test
    public void theRightLoginSyncsAndDownloadsBothRecordings() throws Exception {
        syncBoth();
        assertEquals(new File(AppConstants.APP_DIR, "DAR.fm/news/news.mp3"), downloaded("news"));
        // Feeds 0 and 1 are the two recordings; the wait holds until each one's first article
        // reaches state 2.
        waitFor(() -> model.getFeed(0, true).getArticle(0).getState() == 2 && model.getFeed(1, true).getArticle(0).getState() == 2);
    }

    @Test
    public void aWrongLoginShowsTheLoginFailedMessage() throws Exception {
        SubscriptionController list = saveAccount("wrong");
        waitFor(() -> Strings.LOGIN_FAILED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), rows(list));
    }

    @Test
    public void withAutoDeleteARecordingRemovedAtTheServiceLeavesTheList() throws Exception {
        SubscriptionController list = syncBoth();
        File news = downloaded("news");
        // Removes the recording at the server; with auto delete on, the next update must drop its
        // row and its local file but keep the other recording.
        assertTrue(new File(recordings, "news.mp3").delete());
        click(list.feedButtons, Strings.UPDATE_ALL);
        waitFor(() -> rows(list).equals(List.of("morning (1)")));
        assertFalse(news.exists());
        assertTrue(downloaded("morning").exists());
    }

    @Test
    public void theDownloadFolderDialogMovesTheRecordings() throws Exception {
        syncBoth();
        File target = new File(AppConstants.APP_DIR, "recordings");
        File old = downloaded("news").getParentFile();

        // The folder button opens a dialog that takes the new path, and the positive button
        // confirms the move.
        openOptions().views.changeFolder.performClick();
        answer(target.getPath());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        for (String name : new String[] {"morning", "news"}) {
            // Each recording's subfolder is moved whole into the target folder and keeps only its
            // file.
            assertEquals(List.of(name + ".mp3"), Arrays.asList(new File(target, name).list()));
            assertEquals(new File(target, name + "/" + name + ".mp3"), downloaded(name));
        }
        assertFalse(old.exists());
        assertEquals(target.getPath(), Options.darFmDownloadFolder);
    }

    @Test
    public void theFieldsContextMenusRemoveAndAddTheSelectedText() {
        DARfmOptionsController options = openOptions();
        EditText subscriptions = options.views.subscriptions.getEditText();
        EditText keywords = options.views.keywords.getEditText();
        subscriptions.setText("jazz news");
        keywords.setText("talk");
        shadowOf(options).setCurrentFocus(subscriptions);
        // Characters 5 to 9 of "jazz news" are "news", so removing them leaves "jazz".
        subscriptions.setSelection(5, 9);
        pickMenuItem(subscriptions, Strings.REMOVE_CURRENT + " :news");
        assertEquals("jazz", subscriptions.getText().toString());
        // Focus stays on the subscriptions field, so the keywords menu offers the text selected
        // there, "jazz", and appends it after a space.
        subscriptions.setSelection(0, 4);
        pickMenuItem(keywords, Strings.ADD_CURRENT + " :jazz");
        assertEquals("talk jazz", keywords.getText().toString());
    }

    /** Opens the field's context menu and picks its one item, which must read so. */
    private static void pickMenuItem(EditText field, String label) {
        // showContextMenu returns true only when a menu was shown.
        assertTrue(field.showContextMenu());
        ShadowLooper.idleMainLooper();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The item's label must match exactly, with the selected text after " :".
        assertEquals(label, menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDarFmTabShowsThePlayer() throws Exception {
        // The player tab is only checked with the DAR.fm option on.
        Options.darFmUse = true;
        PodcastsTabHost host = Robolectric.buildActivity(PodcastsTabHost.class).setup().get();
        TabHost tabs = host.getTabHost();
        tabs.setCurrentTabByTag("player");
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.getCurrentView() instanceof PlayerScreen);
        // The tab must show its own player screen, not the one already shown in the main activity.
        assertNotSame(MainActivity.getMainView(), tabs.getCurrentView());
    }
}
