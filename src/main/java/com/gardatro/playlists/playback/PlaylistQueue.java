/*
 * Holds an ordered list of playlist positions and moves it through a Parcel as a plain int array.
 * The constructor copies the caller's list in and getPositions hands out a fresh copy, so no
 * caller shares the internal list.
 */
package com.gardatro.playlists.playback;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The play queue: playlist positions to play next, in their order, before the playlist goes on.
 */
public class PlaylistQueue implements Parcelable {

    ArrayList<Integer> positions = new ArrayList<Integer>();

    public PlaylistQueue(List<Integer> positions) {
        this.positions.addAll(positions);
    }

    public List<Integer> getPositions() {
        return new ArrayList<Integer>(positions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each Integer is unboxed into a primitive array because the Parcel is given an int array,
        // so an empty queue is written as an empty array.
        int[] values = new int[positions.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = positions.get(i);
        }
        out.writeIntArray(values);
    }

    public static final Parcelable.Creator<PlaylistQueue> CREATOR = new Parcelable.Creator<PlaylistQueue>() {
        public PlaylistQueue createFromParcel(Parcel in) {
            List<Integer> list = new ArrayList<Integer>();
            // Reads back the array written by writeToParcel and wraps it in a new list, keeping
            // the positions in their order.
            for (int position : in.createIntArray()) {
                list.add(position);
            }
            return new PlaylistQueue(list);
        }

        public PlaylistQueue[] newArray(int size) {
            return new PlaylistQueue[size];
        }
    };
}
