package unnamed;

/**
 * Receives the player's track changes; PlaybackEngine calls the one that is set.
 */
public interface PlaybackListener {

    /** Another track of the playlist is current. */
    void positionChanged(long playlistId, int position, long trackId);

    /** The current track was reset or its stream's details changed. */
    void trackChanged();
}
