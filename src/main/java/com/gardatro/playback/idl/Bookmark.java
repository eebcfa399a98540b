/*
 * Carries a file path and a position in milliseconds through a Parcel, so the pair can travel
 * between components; CREATOR rebuilds it by reading the two values in the order writeToParcel
 * wrote them.
 */
package com.gardatro.playback.idl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place to open: a track's file and the position in it (ms).
 */
public class Bookmark implements Parcelable {

    String path;
    int position;

    public Bookmark(String path, int position) {
        this.path = path;
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeInt(position);
    }

    public static final Parcelable.Creator<Bookmark> CREATOR = new Parcelable.Creator<Bookmark>() {
        public Bookmark createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the string is read before the int, which
            // matches the write order above.
            return new Bookmark(in.readString(), in.readInt());
        }

        public Bookmark[] newArray(int size) {
            return new Bookmark[size];
        }
    };
}
