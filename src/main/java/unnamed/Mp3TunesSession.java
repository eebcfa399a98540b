package unnamed;

import com.gardatro.components.options.Options;
import com.gardatro.gui.rss.FeedParser;
import com.gardatro.rss.Article;
import com.gardatro.rss.Feed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The DAR.fm session with the mp3tunes locker: the login with the options' account and its session
 * id, and the feeds (playlists) and recordings (tracks) that the locker's lockerData API lists as
 * JSON. The API lives at AppConstants.MP3TUNES_URL, which the service-host setting points elsewhere.
 */
public class Mp3TunesSession implements FeedParser {

    private static final String LOCKER_DATA_URL = AppConstants.MP3TUNES_URL
            + "/api/v1/lockerData?output=json&partner_token=YOUR_PARTNER_TOKEN";
    private static final String LOGIN_URL = AppConstants.MP3TUNES_URL
            + "/api/v1/login?output=json&partner_token=YOUR_PARTNER_TOKEN";
    private static final String PLAYLIST_URL = AppConstants.MP3TUNES_URL + "/playlist/";

    private static Mp3TunesSession instance;
    private static String sessionId;
    private int state = ERROR_DARFM_NOTUSED;

    public static synchronized Mp3TunesSession getInstance() {
        if (instance == null) {
            instance = new Mp3TunesSession();
        }
        return instance;
    }

    /**
     * The id of the logged-in session, null when there is none.
     */
    public static String getSessionId() {
        return sessionId;
    }

    public boolean isLoggedIn() {
        return sessionId != null;
    }

    /**
     * ERROR_DARFM_NOTUSED while DAR.fm is off; else logs in with the options' account when there is
     * no session, and answers ERROR_OK or ERROR_LOGIN_FAILED (an unreachable service fails too).
     */
    public int init() {
        state = !Options.darFmUse ? ERROR_DARFM_NOTUSED : isLoggedIn() || login() ? ERROR_OK : ERROR_LOGIN_FAILED;
        return state;
    }

    /**
     * The service answers status 1 with the session's id, or status 0.
     */
    private boolean login() {
        try {
            JSONObject answer = get(LOGIN_URL + "&username=" + ConnectionUtils.encodeUrl(Options.darFmLogin, "UTF-8")
                    + "&password=" + ConnectionUtils.encodeUrl(Options.darFmPassword, "UTF-8"));
            sessionId = answer.optInt("status") == 1 ? answer.optString("session_id", null) : null;
        } catch (Exception e) {
            ExceptionReporter.reportThrowable(e);
        }
        return isLoggedIn();
    }

    public int getState() {
        return state;
    }

    /**
     * Ends the session.
     */
    public void reset() {
        sessionId = null;
        state = ERROR_DARFM_NOTUSED;
    }

    public static void showError(String message) {
        AppConstants.showMessage(message);
    }

    public Feed[] getFeeds() {
        JSONArray playlists = fetch("playlist", "playlistList");
        if (playlists == null) {
            return null;
        }
        Feed[] feeds = new Feed[playlists.length()];
        for (int i = 0; i < feeds.length; i++) {
            JSONObject playlist = playlists.optJSONObject(i);
            feeds[i] = new Feed();
            feeds[i].setUrl(PLAYLIST_URL + playlist.optString("playlistId"));
            feeds[i].setTitle(playlist.optString("playlistTitle"));
            feeds[i].setLastUpdate(playlist.optLong("dateModified"));
        }
        return feeds;
    }

    public Feed[] getFeeds(boolean refresh) {
        return getFeeds();
    }

    /**
     * The recordings of the feed's playlist, or null without a session or on a failure.
     */
    public ArrayList<Article> getArticlesForFeed(Feed feed) {
        String playlistId = feed.getUrl().substring(feed.getUrl().lastIndexOf('/') + 1);
        JSONArray tracks = fetch("track&playlist_id=" + playlistId, "trackList");
        if (tracks == null) {
            return null;
        }
        ArrayList<Article> articles = new ArrayList<Article>();
        for (int i = 0; i < tracks.length(); i++) {
            JSONObject track = tracks.optJSONObject(i);
            Article article = new Article();
            article.setTitle(track.optString("trackTitle"));
            article.setUrl(track.optString("downloadURL"));
            article.setSize(track.optLong("trackFileSize", -1));
            articles.add(article);
        }
        return articles;
    }

    /**
     * The list under the key in the locker's answer for the data type.
     */
    private JSONArray fetch(String type, String key) {
        if (!isLoggedIn()) {
            return null;
        }
        try {
            return get(LOCKER_DATA_URL + "&sid=" + sessionId + "&type=" + type).getJSONArray(key);
        } catch (Exception e) {
            ExceptionReporter.reportThrowable(e);
            return null;
        }
    }

    /**
     * The service's JSON answer to the URL.
     */
    private static JSONObject get(String url) throws Exception {
        InputStream in = new URL(ConnectionUtils.serviceUrl(url)).openStream();
        try {
            return new JSONObject(ConnectionUtils.readAll(new BufferedReader(new InputStreamReader(in, "UTF-8"))));
        } finally {
            in.close();
        }
    }
}
