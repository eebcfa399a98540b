/*
 * Describes a playlist as two parallel lists, folder paths and the action for each, and carries it
 * through an Android Parcel. The Parcel constructor, used by CREATOR, reads both lists back in the
 * order writeToParcel wrote them.
 */
package com.gardatro.playback.idl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PlaylistBuildData implements Parcelable {

    enum PlaylistAction {
        OpenAction,
        AddAction,
        RemoveAction
    }

    /**
     * openAction appends to both lists together, so each folder lines up with its action by index.
     */
    ArrayList folders = new ArrayList(1);
    ArrayList actions = new ArrayList(1);

    public PlaylistBuildData() {
    }

    public PlaylistBuildData(Parcel in) {
        readFromParcel(in);
    }

    public PlaylistBuildData(String startingFolder) {
        openAction(startingFolder);
    }

    public PlaylistBuildData(ArrayList folders, ArrayList actions) {
        this.folders = folders;
        this.actions = actions;
    }

    public String getMainFolder() {
        // An empty folders list yields null.
        return (folders.size() > 0) ? (String) folders.get(0) : null;
    }

    private void clear() {
        folders.clear();
        actions.clear();
    }

    public void openAction(String path) {
        // Clearing first makes an open action replace all earlier entries, leaving one folder and
        // one action.
        clear();
        folders.add(path);
        actions.add(PlaylistAction.OpenAction);
    }

    public boolean isSimple() {
        // An empty instance is not simple.
        return folders.size() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(folders);
        out.writeList(actions);
    }

    private void readFromParcel(Parcel in) {

        // Must read in writeToParcel's order: folders, then actions.
        folders = in.readArrayList(getClass().getClassLoader());
        actions = in.readArrayList(getClass().getClassLoader());
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public PlaylistBuildData createFromParcel(Parcel in) {
            return new PlaylistBuildData(in);
        }

        public PlaylistBuildData[] newArray(int size) {
            return new PlaylistBuildData[size];
        }
    };
}
