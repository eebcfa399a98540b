package unnamed;

import java.util.List;

/**
 * A genre of the music browser, a group whose children are the artists that have songs in it,
 * loaded on first use.
 */
public class GenreGroup implements Selectable {

    public final long id;
    private final String name;
    /**
     * The ArtistGroups, null until loaded.
     */
    public List children;
    /**
     * Whether any child is selected; isSelected tells whether the genre as a whole is.
     */
    public boolean hasSelection;
    private boolean wholeSelected;

    public GenreGroup(long id, String name) {
        this.id = id;
        this.name = name;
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
    public String toString() {
        return name == null ? "" : name;
    }
}
