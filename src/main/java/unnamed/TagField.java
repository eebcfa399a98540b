package unnamed;

/**
 * The tags the track details pages show and edit.
 */
public enum TagField {
    Album, Artist, Genre, Comment, Track, Title, DiskNumber, Composer, AlbumArtist, BitsPerMinute, Year, Lyrics
}
