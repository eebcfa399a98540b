package com.gardatro.rss;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatro.components.options.Options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppConstants;
import unnamed.FeedCreator;
import unnamed.FeedDownloader;
import unnamed.Mp3TunesSession;
import unnamed.StringUtils;

/**
 * A subscribed podcast or DAR.fm feed: its URL, title, the folder its episodes are downloaded to,
 * and its episodes. Feeds are equal when their URLs are; they sort by last update, newest first.
 */
public class Feed implements Parcelable, Comparable<Feed>, Cloneable {

    public static final FeedCreator CREATOR = new FeedCreator();

    String url;
    String title = "";
    String description = "";
    String path;
    long lastUpdate;
    boolean googleReaderFeed;
    ArrayList<Article> articles = new ArrayList<Article>();

    public Feed() {
    }

    public Feed(Parcel in) {
        url = in.readString();
        title = in.readString();
        description = in.readString();
        path = in.readString();
        lastUpdate = in.readLong();
        googleReaderFeed = in.readInt() == 1;
        in.readTypedList(articles, Article.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(path);
        dest.writeLong(lastUpdate);
        dest.writeInt(googleReaderFeed ? 1 : 0);
        dest.writeTypedList(articles);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The folder of the episode files, ending with "/". The first call fixes it from the title:
     * APP_DIR/podcasts/TITLE/, or TITLE/ in the DAR.fm download folder for a DAR.fm feed.
     */
    public String getPath() {
        if (path == null) {
            setPath((isMp3tunesFeed() ? Options.darFmDownloadFolder + "/" : AppConstants.APP_DIR + "/podcasts/")
                    + StringUtils.normalizeFileName(title));
        }
        return path;
    }

    public void setPath(String path) {
        this.path = path.endsWith("/") ? path : path + "/";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getArticlesCount() {
        return articles.size();
    }

    public Article getArticle(int index) {
        return articles.get(index);
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void addArticle(Article article) {
        articles.add(article);
    }

    public void setArticles(ArrayList<Article> articles) {
        this.articles = articles;
    }

    public void addArticles(ArrayList<Article> articles) {
        this.articles.addAll(articles);
    }

    /**
     * Adds the episodes whose URLs the feed does not hold yet, keeping the known ones and their
     * states, and sorts them.
     */
    void addNewArticles(List<Article> found) {
        ArrayList<String> known = new ArrayList<String>();
        for (Article article : articles) {
            known.add(article.url);
        }
        for (Article article : found) {
            if (!known.contains(article.url)) {
                articles.add(article);
            }
        }
        Collections.sort(articles);
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public boolean isGoogleReaderFeed() {
        return googleReaderFeed;
    }

    public void setGoogleReaderFeed(boolean googleReaderFeed) {
        this.googleReaderFeed = googleReaderFeed;
    }

    /**
     * DAR.fm recordings live in the mp3tunes locker, so their feed URLs start with its address.
     */
    public boolean isMp3tunesFeed() {
        return url != null && url.startsWith(AppConstants.MP3TUNES_URL);
    }

    /**
     * Reads the feed's episodes on a thread of its own, then refreshes the subscription list.
     */
    public void asyncGetArticles() {
        new Thread(new FeedDownloader(this)).start();
    }

    /**
     * Adds the DAR.fm recordings of this feed that it does not hold yet.
     */
    public void downloadArticles() {
        ArrayList<Article> found = Mp3TunesSession.getInstance().getArticlesForFeed(this);
        if (found != null) {
            addNewArticles(found);
        }
    }

    public int compareTo(Feed other) {
        return Long.compare(other.lastUpdate, lastUpdate);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Feed && String.valueOf(url).equals(String.valueOf(((Feed) other).url));
    }

    @Override
    public int hashCode() {
        return String.valueOf(url).hashCode();
    }

    /**
     * A copy with a list of its own, holding the same episodes.
     */
    @Override
    public Feed clone() {
        try {
            Feed copy = (Feed) super.clone();
            copy.articles = new ArrayList<Article>(articles);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
