package unnamed;

import com.gardatro.Strings;

/**
 * A playlist as the media library lists it: a stored playlist (id, name, root), or an Android
 * playlist not stored yet (virtual: id -1), or the "current" pseudo-entry.
 */
public class PlaylistEntry implements Comparable<PlaylistEntry> {

    private static final PlaylistEntry CURRENT = new PlaylistEntry(AppConstants.INVALID_ID, Strings.ML_ALL_TAB_NAME, "");

    public long id;
    public String name;
    /**
     * The folder or file the playlist was made from, "" for a user playlist.
     */
    public String root;
    /**
     * The id of the Android playlist it stands for, -1 for none.
     */
    public long virtualId = -1;
    public String androidName;

    public PlaylistEntry(long id, String name, String root) {
        this.id = id;
        this.name = name;
        this.root = root;
    }

    /**
     * The one "current" pseudo-entry the lists put first.
     */
    public static PlaylistEntry current() {
        return CURRENT;
    }

    /**
     * An Android playlist that is not stored yet.
     */
    public boolean isVirtual() {
        return id == -1 && virtualId != -1;
    }

    /**
     * An Android playlist, stored or not.
     */
    public boolean isAndroid() {
        return virtualId != -1;
    }

    /**
     * By name, ignoring case.
     */
    @Override
    public int compareTo(PlaylistEntry other) {
        return String.CASE_INSENSITIVE_ORDER.compare(name, other.name);
    }
}
