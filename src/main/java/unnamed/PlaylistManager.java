package unnamed;

/**
 * The media library screen's playlist manager; the screen makes one and keeps it.
 */
public class PlaylistManager {
}
