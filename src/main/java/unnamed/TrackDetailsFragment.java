package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the track details pages: holds the track whose id the arguments give under TRACK_ID.
 */
public abstract class TrackDetailsFragment extends Fragment {
    public static final String TRACK_ID = "trackId";
    Track track;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.track = TrackRepository.getInstance().getTrack(getArguments().getLong(TRACK_ID));
    }

    public Track getTrack() {
        return this.track;
    }

    /**
     * Stores the tags now in the track's file (title, artist, album, number, comment and lyrics)
     * in the database.
     */
    void updateTrack(Track track) {
        TrackRepository.getInstance().refresh(track.path);
    }

    /**
     * Tells the player screen to show the track again.
     */
    void notifyTrackChanged() {
        PlaybackEngine.trackChanged();
    }
}
