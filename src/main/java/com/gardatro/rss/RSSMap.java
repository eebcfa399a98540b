/*
 * Keeps one in-memory set of subscriptions as a podcast list and a DAR.fm list, each saved to its
 * own JSON file. getInstance fills it once from disk, callers change the lists in place, and save
 * asks for a background write on an RSSMapSaver thread. The running and pending flags, changed
 * only under the map's monitor through save and the static helpers, merge repeated requests so
 * that one saver thread runs at a time. Episode updates find an article by feed URL and episode
 * URL across both lists. Parceling writes the podcast list and then the DAR.fm list, and the
 * Parcel constructor reads them back in that order.
 */
package com.gardatro.rss;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatro.gui.rss.SubscriptionController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.ExceptionReporter;
import unnamed.RSSMapCreator;
import unnamed.RSSMapSaver;

/**
 * The subscriptions: the podcast feeds and the DAR.fm feeds with their episodes. They are loaded at
 * the first getInstance and kept as JSON in two files under APP_DIR, podcasts.json and darfm.json;
 * saves run on an RSSMapSaver thread, one at a time.
 */
public class RSSMap implements Parcelable {

    public static final RSSMapCreator CREATOR = new RSSMapCreator();

    /**
     * Both file paths are fixed from APP_DIR when the class loads.
     */
    static final String PODCASTS_FILE = AppConstants.APP_DIR + "/podcasts.json";
    static final String DARFM_FILE = AppConstants.APP_DIR + "/darfm.json";

    /**
     * Set only by getInstance under the class lock; maps built from a Parcel are separate objects
     * and never become it.
     */
    private static RSSMap instance;

    /**
     * Membership works by Feed.equals, which compares URLs, so adding and removing go by the
     * feed's URL and not by the object.
     */
    private ArrayList<Feed> podcastFeeds = new ArrayList<Feed>();
    private ArrayList<Feed> darFmFeeds = new ArrayList<Feed>();

    /** A saver thread runs, in runningMode (0 podcasts, 1 DAR.fm, 2 both). */
    private boolean running;
    private int runningMode;
    /** A save was asked for since the saver's last pass, in pendingMode. */
    private boolean pending;
    private int pendingMode;

    RSSMap() {
    }

    public RSSMap(Parcel in) {
        in.readTypedList(podcastFeeds, Feed.CREATOR);
        in.readTypedList(darFmFeeds, Feed.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(podcastFeeds);
        dest.writeTypedList(darFmFeeds);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The files are read only on the first call. A missing file leaves its list empty, and a parse
     * error keeps the feeds read before it and drops the rest of that file.
     */
    public static synchronized RSSMap getInstance() {
        if (instance == null) {
            instance = new RSSMap();
            read(PODCASTS_FILE, instance.podcastFeeds);
            read(DARFM_FILE, instance.darFmFeeds);
        }
        return instance;
    }

    /**
     * Shows the subscriptions again on the screen that lists them.
     */
    public static void refresh() {
        SubscriptionController.updateList();
    }

    public void addPodcastFeed(Feed feed, boolean replace) {
        add(podcastFeeds, feed, replace);
    }

    public void addDarFmFeed(Feed feed, boolean replace) {
        add(darFmFeeds, feed, replace);
    }

    /**
     * A feed with a new URL is added. A known one is replaced, or else keeps its title, folder and
     * episode states and takes the episodes it lacks.
     */
    private static void add(ArrayList<Feed> feeds, Feed feed, boolean replace) {
        // A feed counts as known when its URL matches, even if it is a different object with
        // another title.
        int index = feeds.indexOf(feed);
        if (index == -1) {
            feeds.add(feed);
        } else if (replace) {
            feeds.set(index, feed);
        } else {
            // The held feed gets only the episodes whose URLs it lacks and is sorted newest first
            // again; the incoming feed object is then dropped.
            feeds.get(index).addNewArticles(feed.articles);
        }
    }

    public void removePodcastFeed(Feed feed) {
        podcastFeeds.remove(feed);
    }

    public void removePodcastFeedAt(int index) {
        // An index outside 0..getPodcastCount()-1 throws IndexOutOfBoundsException.
        podcastFeeds.remove(index);
    }

    public void removeDarFmFeed(Feed feed) {
        darFmFeeds.remove(feed);
    }

    public int getCount() {
        return podcastFeeds.size() + darFmFeeds.size();
    }

    public int getPodcastCount() {
        return podcastFeeds.size();
    }

    public int getDarFmCount() {
        return darFmFeeds.size();
    }

    public Feed getPodcastFeed(int index) {
        return podcastFeeds.get(index);
    }

    public Feed getDarFmFeed(int index) {
        return darFmFeeds.get(index);
    }

    /**
     * Returns the live list, not a copy, so a caller's changes are the map's changes.
     */
    public ArrayList getPodcastFeeds() {
        return podcastFeeds;
    }

    public ArrayList<Feed> getDarFmFeeds() {
        return darFmFeeds;
    }

    /**
     * The caller's list object becomes the DAR.fm list itself.
     */
    public void setDarFmFeeds(ArrayList<Feed> feeds) {
        darFmFeeds = feeds;
    }

    public void setArticleSize(String feedUrl, String url, long size) {
        // Only memory changes here: unlike setArticleState no save is asked for, so the size
        // reaches the file with the next save.
        Article article = findArticle(feedUrl, url);
        if (article != null) {
            article.size = size;
        }
    }

    public void setArticleState(String feedUrl, String url, int state) {
        Article article = findArticle(feedUrl, url);
        // A save is asked for only when the state actually changes, so repeated reports of the
        // same state start no write.
        if (article != null && article.state != state) {
            article.state = state;
            save();
        }
    }

    public void setArticleErrorMessage(String feedUrl, String url, String message) {
        Article article = findArticle(feedUrl, url);
        if (article != null) {
            article.errorMessage = message;
        }
    }

    /**
     * The episode by its URL; a DAR.fm download URL carries the session after a "?".
     */
    private Article findArticle(String feedUrl, String url) {
        // Searches podcast feeds first and then DAR.fm feeds, looping over copies so the search
        // does not iterate the live lists.
        for (Feed feed : all()) {
            if (feed.url != null && feed.url.equals(feedUrl)) {
                for (Article article : new ArrayList<Article>(feed.articles)) {
                    if (url.equals(article.url) || url.startsWith(article.url.split("\\?")[0] + "?")) {
                        return article;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A new list on every call; adding to or removing from it does not touch the map.
     */
    private ArrayList<Feed> all() {
        ArrayList<Feed> feeds = new ArrayList<Feed>(podcastFeeds);
        feeds.addAll(darFmFeeds);
        return feeds;
    }

    public void save() {
        // Mode 2 covers both files.
        save(2);
    }

    /**
     * The category is passed straight on as the mode: 0 podcasts, 1 DAR.fm, 2 both.
     */
    public void saveCategory(int category) {
        save(category);
    }

    /**
     * Saves both lists at once, on the caller's thread.
     */
    public void commit() {
        // write is synchronized on the class, so this waits for any write already in progress
        // instead of interleaving with it.
        saveAll();
        refresh();
    }

    private void save(int mode) {
        synchronized (this) {
            // Example: mode 0 pending and a new request for 1 gives 2; the same mode again keeps
            // it; with nothing pending the new mode is taken as it is.
            pendingMode = pending && pendingMode != mode ? 2 : mode;
            pending = true;
            // While a saver runs no second thread starts; the request stays in pendingMode for
            // setRunning to pick up.
            if (!running) {
                running = true;
                runningMode = pendingMode;
                new Thread(new RSSMapSaver(this, runningMode)).start();
            }
        }
        // The list refresh runs after the monitor is released, so it does not hold the map's lock.
        refresh();
    }

    public void savePodcastFeeds() {
        write(PODCASTS_FILE, podcastFeeds);
    }

    public void saveDarFmFeeds() {
        write(DARFM_FILE, darFmFeeds);
    }

    public void saveAll() {
        savePodcastFeeds();
        saveDarFmFeeds();
    }

    /**
     * A saver that ends with a save still pending that its mode does not cover starts the next one.
     */
    public static void setRunning(RSSMap map, boolean running) {
        synchronized (map) {
            map.running = running;
            // When running is cleared with a save still pending, the next saver starts inside the
            // same lock with the merged mode, so a request made near the end of a pass still gets
            // a saver.
            if (!running && map.pending) {
                map.running = true;
                map.runningMode = map.pendingMode;
                new Thread(new RSSMapSaver(map, map.runningMode)).start();
            }
        }
    }

    public static boolean isRunning(RSSMap map) {
        synchronized (map) {
            return map.running;
        }
    }

    /**
     * Whether the running saver has a save to make: one asked for in its own mode, or any while it
     * saves both lists.
     */
    public static boolean isPending(RSSMap map) {
        synchronized (map) {
            // Example: runningMode 0 with pendingMode 1 gives false, so the DAR.fm request is not
            // counted as the podcast saver's work and stays pending.
            return map.pending && (map.runningMode == 2 || map.pendingMode == map.runningMode);
        }
    }

    public static void setPending(RSSMap map, boolean pending) {
        synchronized (map) {
            map.pending = pending;
        }
    }

    /**
     * Writes the feeds to the file as JSON, through a temporary file so a reader never sees half.
     */
    public static synchronized void write(String path, List feeds) {
        try {
            JSONArray list = new JSONArray();
            // The JSON is built from copies of the feed list and of each episode list.
            for (Object item : new ArrayList<Object>(feeds)) {
                Feed feed = (Feed) item;
                JSONArray articles = new JSONArray();
                for (Article article : new ArrayList<Article>(feed.articles)) {
                    articles.put(new JSONObject().put("title", article.title).put("url", article.url)
                            .put("description", article.description).put("published", article.published)
                            .put("size", article.size).put("state", article.state).put("error", article.errorMessage));
                }
                // getPath, not the field, so a feed with no folder yet gets one from its title,
                // which is stored and written.
                list.put(new JSONObject().put("url", feed.url).put("title", feed.title)
                        .put("description", feed.description).put("path", feed.getPath())
                        .put("lastUpdate", feed.lastUpdate).put("googleReader", feed.googleReaderFeed)
                        .put("articles", articles));
            }
            File file = new File(path);
            // Creates APP_DIR if it is missing before the temporary file is opened.
            file.getParentFile().mkdirs();
            File temp = new File(path + ".tmp");
            Writer out = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8);
            try {
                // An indent of 1 gives readable JSON with one space per level.
                out.write(list.toString(1));
            } finally {
                out.close();
            }
            temp.renameTo(file);
        } catch (Exception e) {
            // Any JSON or I/O failure is reported and the method returns normally; a failure
            // before the rename leaves the previous file untouched.
            ExceptionReporter.reportThrowable(e);
        }
    }

    private static void read(String path, ArrayList<Feed> feeds) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            // Required keys are url, path and articles for a feed and url for an episode; when one
            // is missing an exception is thrown and the rest of the file is skipped.
            JSONArray list = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Feed feed = new Feed();
                feed.url = item.getString("url");
                feed.title = item.optString("title");
                feed.description = item.optString("description");
                // setPath adds a trailing "/" when the stored path has none.
                feed.setPath(item.getString("path"));
                feed.lastUpdate = item.optLong("lastUpdate");
                feed.googleReaderFeed = item.optBoolean("googleReader");
                JSONArray articles = item.getJSONArray("articles");
                for (int j = 0; j < articles.length(); j++) {
                    JSONObject entry = articles.getJSONObject(j);
                    Article article = new Article();
                    article.title = entry.optString("title");
                    article.url = entry.getString("url");
                    article.description = entry.optString("description");
                    article.published = entry.optLong("published");
                    // A missing size becomes -1, the value Article starts with; other missing
                    // optional values become empty text, 0 or false.
                    article.size = entry.optLong("size", -1);
                    article.state = entry.optInt("state");
                    article.errorMessage = entry.optString("error");
                    feed.articles.add(article);
                }
                feeds.add(feed);
            }
        } catch (Exception e) {
            ExceptionReporter.reportThrowable(e);
        }
    }
}
