package unnamed;

/**
 * The player as the widget services drive it.
 */
public interface MusicPlayer {
    void togglePlayPause();
}
