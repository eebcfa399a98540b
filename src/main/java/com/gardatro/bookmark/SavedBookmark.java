/*
 * Holds one saved bookmark and carries it across a Parcel. writeToParcel writes id, trackId,
 * position, title and created in that order. CREATOR reads them back in the same order straight
 * into the constructor, so the two must always change together.
 */
package com.gardatro.bookmark;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bookmark the user saved: its row id, the track, the position in it (ms), the track's name and
 * when it was saved.
 */
public class SavedBookmark implements Parcelable {

    long id;
    long trackId;
    /**
     * The position is an int of milliseconds, which caps it at about 24.8 days (2147483647 ms).
     */
    int position;
    String title;
    long created;

    public SavedBookmark(long id, long trackId, int position, String title, long created) {
        this.id = id;
        this.trackId = trackId;
        this.position = position;
        this.title = title;
        this.created = created;
    }

    public long getTrackId() {
        return trackId;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bookmark holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeLong(trackId);
        out.writeInt(position);
        out.writeString(title);
        out.writeLong(created);
    }

    public static final Parcelable.Creator<SavedBookmark> CREATOR = new Parcelable.Creator<SavedBookmark>() {
        public SavedBookmark createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so these reads follow the write order:
            // long, long, int, String, long.
            return new SavedBookmark(in.readLong(), in.readLong(), in.readInt(), in.readString(), in.readLong());
        }

        public SavedBookmark[] newArray(int size) {
            return new SavedBookmark[size];
        }
    };
}
