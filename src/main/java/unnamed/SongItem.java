package unnamed;

/**
 * A row of the music browser's album, artist and song lists: an album (name: the album) or a song
 * (name: its title), with the ids the cover and the play action look up.
 */
public class SongItem implements Selectable {

    private final String name;
    private final String artist;
    private final long id;
    private final long albumId;
    private final String path;
    private boolean selected;

    /**
     * An album or a song of the media library; for a song, albumId is its album's.
     */
    public SongItem(String name, String artist, long id, long albumId) {
        this.name = name;
        this.artist = artist;
        this.id = id;
        this.albumId = albumId;
        this.path = null;
    }

    /**
     * A song of the whole library, with its file.
     */
    public SongItem(int id, String name, String path) {
        this.name = name;
        this.artist = null;
        this.id = id;
        this.albumId = -1;
        this.path = path;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * The name the row shows, the album's on an album row; the cover is looked up by getAlbumId.
     */
    public String getAlbumName() {
        return name;
    }

    public long getAlbumId() {
        return albumId;
    }

    public long getId() {
        return id;
    }

    /**
     * The song's file, null for a row read without it.
     */
    public String getPath() {
        return path;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SongItem && ((SongItem) other).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
