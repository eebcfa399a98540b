package unnamed;

import java.util.List;

/**
 * An artist of the music browser, a group whose children (its songs, or nothing under a genre)
 * are loaded on first use.
 */
public class ArtistGroup implements Selectable {

    public final long artistId;
    private final String name;
    /**
     * The songs, null until loaded.
     */
    public List children;
    /**
     * Whether any child is selected; isSelected tells whether the artist as a whole is.
     */
    public boolean selected;
    private boolean wholeSelected;

    public ArtistGroup(long id, String name, int count) {
        this.artistId = id;
        this.name = name;
    }

    public Object getChild(int position) {
        return children.get(position);
    }

    @Override
    public void setSelected(boolean selected) {
        wholeSelected = selected;
    }

    @Override
    public boolean isSelected() {
        return wholeSelected;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ArtistGroup && ((ArtistGroup) other).artistId == artistId;
    }

    @Override
    public int hashCode() {
        return (int) (artistId ^ (artistId >>> 32));
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
