package com.gardatro.playback.idl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist as the player plays it: its row in the database (id, name, root folder) and the ids
 * of its tracks in their order.
 */
public class PlaylistModel implements Parcelable {

    long id;
    String name;
    /**
     * The folder or file an auto playlist was made from, "" for a user playlist.
     */
    String root;
    ArrayList<Long> trackIds = new ArrayList<Long>();

    public PlaylistModel(long id, String name, String root, List<Long> trackIds) {
        this.id = id;
        this.name = name;
        this.root = root;
        this.trackIds.addAll(trackIds);
    }

    public PlaylistModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        root = in.readString();
        long[] ids = in.createLongArray();
        for (long trackId : ids) {
            trackIds.add(trackId);
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int size() {
        return trackIds.size();
    }

    public long getTrackId(int position) {
        return trackIds.get(position);
    }

    /**
     * The position of the track, -1 when the playlist does not hold it.
     */
    public int indexOf(long trackId) {
        return trackIds.indexOf(trackId);
    }

    public List<Long> getTrackIds() {
        return new ArrayList<Long>(trackIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(root);
        long[] ids = new long[trackIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = trackIds.get(i);
        }
        out.writeLongArray(ids);
    }

    public static final Parcelable.Creator<PlaylistModel> CREATOR = new Parcelable.Creator<PlaylistModel>() {
        public PlaylistModel createFromParcel(Parcel in) {
            return new PlaylistModel(in);
        }

        public PlaylistModel[] newArray(int size) {
            return new PlaylistModel[size];
        }
    };
}
