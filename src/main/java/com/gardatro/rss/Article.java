package com.gardatro.rss;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringUtils;

/**
 * One episode of a feed: its media URL, texts, size and download state. States: 0 new, 1 to
 * download, 2 downloaded, 3 skipped, 4 file removed, 5 download error. Newer episodes sort first.
 */
public class Article implements Parcelable, Comparable<Article> {

    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    String title = "";
    String url = "";
    String description = "";
    long published;
    long size = -1;
    int state;
    String errorMessage = "";

    public Article() {
    }

    Article(Parcel in) {
        title = in.readString();
        url = in.readString();
        description = in.readString();
        published = in.readLong();
        size = in.readLong();
        state = in.readInt();
        errorMessage = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeLong(published);
        dest.writeLong(size);
        dest.writeInt(state);
        dest.writeString(errorMessage);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The name the episode's file takes in the feed's folder: the last part of its URL without the
     * query, made safe for the file system ("http://a/b/ep%201.mp3?x=1" gives "ep%201.mp3").
     */
    public String getFileName() {
        String path = url;
        int query = path.indexOf('?');
        if (query != -1) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return StringUtils.normalizeFileName(name.length() == 0 ? title : name);
    }

    /**
     * The file name with a leading "/", for a folder path that has none at its end.
     */
    public String getSlashedFileName() {
        return "/" + getFileName();
    }

    public int compareTo(Article other) {
        return Long.compare(other.published, published);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublished(long published) {
        this.published = published;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
