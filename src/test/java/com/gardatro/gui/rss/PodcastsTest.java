/*
 * Drives the podcasts screen end to end. Each test starts from PodcastsHelper.reset, a temporary
 * folder of generated audio files served over HTTP beside a generated RSS feed, a reader API
 * server reached through a system property, and the bound download service with the tabs activity
 * set up. Tests act through the controller's buttons, list and dialogs, then wait with waitFor for
 * rows, files on disk, notifications, database rows or the saved subscriptions file to reach the
 * expected state. The feed is rebuilt from the episodes list on each request, so a test can change
 * it between calls, and the hold latch lets a test keep the download of b.mp3 open midway.
 */
package com.gardatro.gui.rss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.gardatro.gui.rss.PodcastsHelper.answer;
import static com.gardatro.gui.rss.PodcastsHelper.click;
import static com.gardatro.gui.rss.PodcastsHelper.setStatic;
import static com.gardatro.gui.rss.PodcastsHelper.waitFor;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.rss.Article;
import com.gardatro.rss.Feed;
import com.gardatro.rss.RSSMap;
import com.sun.net.httpserver.HttpExchange;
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
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppConstants;
import unnamed.ConnectionUtils;
import unnamed.TestAudio;

/**
 * The podcasts screen against a local site (an RSS feed and its audio files) and the reader API
 * stand-in, with the download service bound as Android would bind it.
 */
@RunWith(RobolectricTestRunner.class)
public class PodcastsTest {

    /**
     * File names, or full media URLs, in the order the feed lists them; setUp puts b.mp3 and a.mp3
     * here, and c.mp3 is served but not listed until a test adds it.
     */
    private final List<String> episodes = new ArrayList<String>();
    /**
     * Volatile because the server's handler thread reads it; a count of 0 lets b.mp3 go out at
     * once, while a test that swaps in a count of 1 keeps that download held after its first 100
     * bytes until countDown.
     */
    private volatile CountDownLatch hold = new CountDownLatch(0);
    private HttpServer site;
    private HttpServer reader;
    private File media;
    private File subscriptions;
    private String feedUrl;
    private SubscriptionService service;
    private SubscriptionController controller;

    @Before
    public void setUp() throws Exception {
        PodcastsHelper.reset();

        media = Files.createTempDirectory("site").toFile();
        TestAudio.write(new File(media, "a.mp3"), 2);
        TestAudio.write(new File(media, "b.mp3"), 3);
        TestAudio.write(new File(media, "c.mp3"), 1);
        // Port 0 makes the system pick a free port, which feedUrl then reads back from the bound
        // address.
        site = HttpServer.create(new InetSocketAddress(0), 0);
        site.createContext("/", this::serve);
        site.start();
        feedUrl = "http://localhost:" + site.getAddress().getPort() + "/feed.xml";
        episodes.add("b.mp3");
        episodes.add("a.mp3");
        subscriptions = new File(media, "subscriptions.txt");
        // The reader API server is loaded by name and started through its static start method on a
        // free port, serving from the subscriptions file that the import and search tests write
        // before they act.
        reader = (HttpServer) Class.forName("ReaderApi").getMethod("start", int.class, File.class).invoke(null, 0, subscriptions);
        // Points the app's reader API calls at that server; tearDown clears the property again.
        System.setProperty(ConnectionUtils.SERVICE_HOST_PROPERTY, "localhost:" + reader.getAddress().getPort());

        // The service is bound before the activity is set up, so the screen's bindService call
        // finds the registered binder.
        service = PodcastsHelper.bindService();
        Robolectric.buildActivity(PodcastsTabHost.class).setup();
        controller = SubscriptionController.getInstance();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        // Releasing the latch first frees a handler still waiting in serve, so no handler thread
        // stays blocked for up to 20 seconds after the test.
        hold.countDown();
        site.stop(0);
        reader.stop(0);
        System.clearProperty(ConnectionUtils.SERVICE_HOST_PROPERTY);
        ConnectionUtils.deleteRecursively(media);
    }

    /** The feed of the episodes (dated by their initials: "b.mp3" is newer than "a.mp3"); a name with a scheme is a media URL elsewhere. */
    private void serve(HttpExchange exchange) throws IOException {
        // The path without its leading slash is either feed.xml or a file name inside media.
        String name = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        if (name.equals("feed.xml")) {
            StringBuilder rss = new StringBuilder("<rss version=\"2.0\"><channel><title>Test cast</title><description>Talks</description>");
            for (int i = 0; i < episodes.size(); i++) {
                String file = episodes.get(i);
                // A name containing a scheme is used as the enclosure URL as it stands; any other
                // name is served beside feed.xml.
                String url = file.contains("://") ? file : feedUrl.replace("feed.xml", file);
                String title = file.substring(file.lastIndexOf('/') + 1);
                // The publication day is the title's first letter counted from 'a': a.mp3 gives
                // day 1, b.mp3 day 2, c.mp3 day 3 and gone.mp3 day 7, which sets the newest-first
                // order the tests expect; an entry given as a URL has no file in media, so its
                // length attribute is 0.
                rss.append("<item><title>Episode ").append(title).append("</title><pubDate>")
                        .append(DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.of(2020, 3, title.charAt(0) - 'a' + 1, 10, 0, 0, 0, ZoneOffset.UTC)))
                        .append("</pubDate><enclosure url=\"").append(url).append("\" length=\"")
                        .append(new File(media, file).length()).append("\" type=\"audio/mpeg\"/></item>");
            }
            body = rss.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8);
        } else if (new File(media, name).isFile()) {
            body = Files.readAllBytes(new File(media, name).toPath());
        } else {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            // For b.mp3 the first 100 bytes are sent and flushed, then the handler waits on hold
            // for up to 20 seconds before sending the rest; the await's result is not checked, so
            // after the timeout the rest is sent anyway.
            if (name.equals("b.mp3")) {
                out.write(body, 0, 100);
                out.flush();
                try {
                    hold.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                out.write(body, 100, body.length - 100);
            } else {
                out.write(body);
            }
        }
    }

    /**
     * Clicks the given item in the latest alert dialog's list, idling the looper before so the
     * dialog exists and after so its handler has run.
     */
    private static void pick(int item) {
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    private List<String> rows() {
        return PodcastsHelper.rows(controller);
    }

    private Feed subscribe() throws InterruptedException {
        click(controller.feedButtons, Strings.BTN_ADD_RSS);
        answer(feedUrl);
        // The feed is fetched over HTTP before it is added, so the count is polled rather than
        // checked once.
        waitFor(() -> controller.model.getSizePodcast() == 1);
        return controller.model.getFeed(0, false);
    }

    /** The subscriptions as saved, "" before the first save. */
    private static String saved() {
        try {
            return new String(java.nio.file.Files.readAllBytes(new File(AppConstants.APP_DIR, "podcasts.json").toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }

    private Feed reload() throws Exception {
        // Waits until the map's work has ended, so the save is complete; clearing both singletons
        // then makes getInstance build a new model, which the asserts after reload compare with
        // what was saved.
        waitFor(() -> !RSSMap.isRunning(controller.model.getMap()));
        setStatic(RSSMap.class, "instance", null);
        SubscriptionModel.rssMap = null;
        SubscriptionModel model = SubscriptionModel.getInstance();
        // When no feed is left the result is null, which the removal test expects.
        return model.getSizePodcast() == 0 ? null : model.getFeed(0, false);
    }

    @Test
    public void subscribingByUrlListsTheFeedsTwoEpisodes() throws Exception {
        subscribe();
        // A feed row shows its title followed by its episode count in brackets.
        assertEquals(List.of("Test cast (2)"), rows());

        // Clicking the feed row switches the list to its episodes, newest first: b.mp3 (day 2)
        // above a.mp3 (day 1).
        controller.list.performItemClick(null, 0, 0);
        assertEquals(List.of("Episode b.mp3\n" + Strings.PODCAST_STATE_UNINITIALIZED,
                "Episode a.mp3\n" + Strings.PODCAST_STATE_UNINITIALIZED), rows());
    }

    @Test
    public void downloadAllFetchesBothFilesThroughTheService() throws Exception {
        Feed feed = subscribe();
        // Set before the click, so b.mp3, which is queued first, stops after 100 bytes and its
        // notification can be read while it downloads.
        hold = new CountDownLatch(1);
        controller.list.performItemClick(null, 0, 0);
        click(controller.episodeButtons, Strings.ADD_ALL_TO_QUEUE);

        // the newest episode comes first; while it downloads the notification names it
        NotificationManager notices = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notices).getNotification(2) != null);
        View shown = shadowOf(notices).getNotification(2).contentView.apply(service, null);
        assertEquals("Episode b.mp3", ((TextView) shown.findViewById(R.id.trackname)).getText().toString());
        assertEquals("Test cast", ((TextView) shown.findViewById(R.id.artistalbum)).getText().toString());
        // While held, no file exists yet under the episode's final name.
        assertFalse(new File(feed.getPath(), "b.mp3").exists());
        hold.countDown();

        waitFor(() -> rows().equals(List.of("Episode b.mp3\n" + Strings.PODCAST_STATE_DOWNLOADED,
                "Episode a.mp3\n" + Strings.PODCAST_STATE_DOWNLOADED)));
        // feed.getPath() ends with a separator, as the reload test shows, so names are appended
        // directly; each downloaded file must match the size that was served.
        String[] paths = {feed.getPath() + "a.mp3", feed.getPath() + "b.mp3"};
        for (String path : paths) {
            assertEquals(new File(media, new File(path).getName()).length(), new File(path).length());
        }
        SQLiteDatabase library = RuntimeEnvironment.getApplication().openOrCreateDatabase(AppConstants.DATABASE_NAME, 0, null);
        // Both downloads must also reach the library database's tracks table, which is polled
        // since it may lag behind the rows.
        waitFor(() -> DatabaseUtils.longForQuery(library, "SELECT COUNT(*) FROM tracks WHERE path IN (?, ?)", paths) == 2);
        // Once both are done the progress notification goes away, and a separate notification
        // under NOTIFICATION_ID names the feed whose new episode arrived.
        waitFor(() -> shadowOf(notices).getNotification(2) == null);
        Notification done = shadowOf(notices).getNotification(DownloadsInService.NOTIFICATION_ID);
        assertEquals(Strings.PODCASTS_NEW_EPISODE, shadowOf(done).getContentTitle());
        assertEquals("Test cast", shadowOf(done).getContentText());
    }

    @Test
    public void pauseStopsTheDownloadAndResumeStartsItAgain() throws Exception {
        Feed feed = subscribe();
        hold = new CountDownLatch(1);
        controller.list.performItemClick(null, 0, 0);
        click(controller.episodeButtons, Strings.ADD_ALL_TO_QUEUE);
        DownloadsManager manager = DownloadsManager.getInstance();
        // With b.mp3 held after 100 bytes, exactly one download is in progress.
        waitFor(() -> manager.getCurrentDownloads().length == 1);

        Button pause = DownloadsController.getInstance().pauseButton;
        pause.performClick();
        // Pausing empties the current downloads at once and relabels the button as resume.
        assertEquals(0, manager.getCurrentDownloads().length);
        assertEquals(Strings.RESUME_DOWN, pause.getText().toString());
        hold.countDown();
        // the stopped download's thread ends once the held answer comes
        Thread.sleep(500);
        // Resume only after the part file is gone; the restarted download then has to fetch b.mp3
        // up to its full served length.
        waitFor(() -> !new File(feed.getPath(), "b.mp3.dwn").exists());
        pause.performClick();
        assertEquals(Strings.PAUSE_DOWN, pause.getText().toString());
        waitFor(() -> new File(feed.getPath(), "b.mp3").length() == new File(media, "b.mp3").length());
    }

    @Test
    public void aPartFileIsReplacedWhenTheSiteIgnoresTheRangeAndSendsTheWholeFile() throws Exception {
        Feed feed = subscribe();
        byte[] whole = Files.readAllBytes(new File(media, "b.mp3").toPath());
        // left by a download the app's end cut off
        new File(feed.getPath()).mkdirs();
        // The 100-byte part matches the start of the real file; serve never reads a Range header
        // and always answers 200 with the whole body, so appending to the part would leave 100
        // extra bytes and fail the byte-for-byte compare below.
        Files.write(new File(feed.getPath(), "b.mp3.dwn").toPath(), Arrays.copyOf(whole, 100));
        controller.list.performItemClick(null, 0, 0);
        click(controller.episodeButtons, Strings.ADD_ALL_TO_QUEUE);
        // hold is at 0 here, so b.mp3 downloads without a pause.
        waitFor(() -> rows().get(0).equals("Episode b.mp3\n" + Strings.PODCAST_STATE_DOWNLOADED));
        assertArrayEquals(whole, Files.readAllBytes(new File(feed.getPath(), "b.mp3").toPath()));
    }

    @Test
    public void anEpisodeNamedAfterItsTitleIsFoundAndRemovedWhereItsDownloadWroteIt() throws Exception {
        // The feed is built by hand and never subscribed, so only getArticleFileName, isDownloaded
        // and removeFile decide where the file is.
        Feed feed = new Feed();
        feed.setTitle("Test cast");
        Article article = new Article();
        // a media link ending in "/" names the file after the title, here one ending in a space
        article.setUrl(feedUrl.replace("feed.xml", "play/"));
        article.setTitle("Episode b ");
        // The file is written exactly at the path the download would use, and isDownloaded must
        // find it there despite the trailing space in the title.
        File file = TestAudio.write(new File(DownloadsManager.getArticleFileName(feed, article)), 1);
        assertTrue(DownloadsManager.isDownloaded(feed, article));
        // and removing the episode deletes that file
        feed.addArticle(article);
        // removeFile works on the current feed's articles, so the feed is made current first.
        SubscriptionModel.getInstance().setCurrentFeed(feed);
        SubscriptionModel.getInstance().removeFile(0);
        assertFalse(file.exists());
    }

    @Test
    public void removeAFileSkipAllAndRemoveSkipped() throws Exception {
        Feed feed = subscribe();
        // Both files are written as if downloaded, so removing and skipping have something on disk
        // to act on.
        File a = new File(feed.getPath(), "a.mp3");
        File b = new File(feed.getPath(), "b.mp3");
        TestAudio.write(a, 1);
        TestAudio.write(b, 1);
        controller.list.performItemClick(null, 0, 0);

        // Row 1 is a.mp3, the older episode; item 2 of its dialog deletes the file, as the next
        // assert checks.
        controller.list.performItemClick(null, 1, 1);
        pick(2);
        assertFalse(a.exists());
        // Skip all marks the remaining episode skipped and leaves a.mp3 removed; b.mp3 stays on
        // disk until removing the skipped ones deletes it and reports a count of 1.
        click(controller.episodeButtons, Strings.SKIP_ALL);
        assertEquals(List.of("Episode b.mp3\n" + Strings.PODCAST_STATE_SKIPPED, "Episode a.mp3\n" + Strings.PODCAST_STATE_REMOVED), rows());
        assertTrue(b.exists());
        click(controller.episodeButtons, Strings.REMOVE_CANCELED);
        assertFalse(b.exists());
        assertEquals(String.format(Strings.MSG_FILES_REMOVED, 1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefreshAfterTheFeedGainsAnEpisodeShowsThree() throws Exception {
        subscribe();
        // c.mp3, day 3, is the newest, so it is put at the top and expected first after the
        // refresh.
        episodes.add(0, "c.mp3");
        click(controller.feedButtons, Strings.UPDATE_ALL);
        // Update all fetches the feed again in the background, hence the wait for the count to
        // reach 3.
        waitFor(() -> rows().equals(List.of("Test cast (3)")));
        controller.list.performItemClick(null, 0, 0);
        assertEquals("Episode c.mp3\n" + Strings.PODCAST_STATE_UNINITIALIZED, rows().get(0));
    }

    @Test
    public void renameMoveAndRemoveWorkOnDiskAndSurviveAReload() throws Exception {
        Feed feed = subscribe();
        File oldFolder = new File(feed.getPath());
        // A file in the feed's folder shows that the move carries the folder's contents along.
        TestAudio.write(new File(oldFolder, "a.mp3"), 2);
        File target = new File(AppConstants.APP_DIR, "moved");

        // Item 1 of the long-click dialog asks for a new title and item 2 for a target folder, as
        // the text answered to each and the asserts show.
        controller.onItemLongClick(0);
        pick(1);
        answer("Renamed cast");
        controller.onItemLongClick(0);
        pick(2);
        answer(target.getPath());
        // The move is confirmed once the saved podcasts.json names the target; the folder keeps
        // its old name inside target, and the old location is gone.
        waitFor(() -> saved().contains(target.getName()));
        assertTrue(new File(target, oldFolder.getName() + "/a.mp3").exists());
        assertFalse(oldFolder.exists());
        assertEquals(List.of("Renamed cast (2)"), rows());

        // After the model is rebuilt from disk, the new title and the moved path come back, the
        // path with a trailing separator.
        feed = reload();
        assertEquals("Renamed cast", feed.getTitle());
        assertEquals(new File(target, oldFolder.getName()).getPath() + "/", feed.getPath());

        controller.onItemLongClick(0);
        // Item 3 asks for confirmation, and the positive button removes the feed, its files and
        // its saved entry.
        pick(3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of(), rows());
        assertFalse(new File(target, oldFolder.getName() + "/a.mp3").exists());
        assertNull(reload());
    }

    @Test
    public void aFailedDownloadEndsAsAnErrorAndTheNextOneRuns() throws Exception {
        int closed;
        // Opening and closing a socket yields a port nothing listens on, so connecting to it
        // fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The URL replaces b.mp3 at index 0; its title gone.mp3 gives day 7, which keeps it first.
        episodes.set(0, "http://localhost:" + closed + "/gone.mp3");
        Feed feed = subscribe();
        controller.list.performItemClick(null, 0, 0);
        click(controller.episodeButtons, Strings.ADD_ALL_TO_QUEUE);

        // The failed episode ends in the error state, while a.mp3, queued after it, still
        // downloads.
        waitFor(() -> rows().equals(List.of("Episode gone.mp3\n" + Strings.PODCAST_STATE_ERROR,
                "Episode a.mp3\n" + Strings.PODCAST_STATE_DOWNLOADED)));
        assertTrue(new File(feed.getPath(), "a.mp3").exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(Strings.PODCAST_DOWNLOAD_ERROR + ": "));
    }

    @Test
    public void subscriptionsOfTheReaderAccountAreImported() throws Exception {
        // The reader API serves the feed URL written to this file as the account's subscription.
        Files.write(subscriptions.toPath(), List.of(feedUrl));
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account("listener@example.com", "com.google");
        // An account holding a reader token is registered in the shadow AccountManager for the
        // sync to use.
        shadowOf(accounts).addAccount(account);
        accounts.setAuthToken(account, "reader", "token");
        // two imports the account no longer holds, one after the other
        for (String gone : new String[] {"http://old.example/1.xml", "http://old.example/2.xml"}) {
            Feed old = new Feed();
            old.setUrl(gone);
            old.setGoogleReaderFeed(true);
            controller.model.addFeedPodcast(old, false);
        }

        click(controller.feedButtons, Strings.SYNC_WITH_GOOGLE_READER);
        // Only the imported feed remains, its title prefixed with GR, so both earlier imports that
        // the account no longer lists are dropped.
        waitFor(() -> rows().equals(List.of("GR : Test cast (2)")));
    }

    @Test
    public void searchFindsAFeedByAWordOfItsTitle() throws Exception {
        // The search is answered by the reader API from the same file, and the listed feed's title
        // holds the word searched for.
        Files.write(subscriptions.toPath(), List.of(feedUrl));
        click(controller.feedButtons, Strings.SEARCH);
        answer("cast");
        // The result list appears in a new dialog once results arrive, so the latest dialog's list
        // is polled until it holds one entry.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 1);
        // Picking the one result subscribes to it.
        pick(0);
        waitFor(() -> rows().equals(List.of("Test cast (2)")));
    }
}
