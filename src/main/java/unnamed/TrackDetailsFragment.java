package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.gardatro.track.TagUtils;

import java.util.Map;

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
     * Reads the file's tags back into the track and stores them in the database. The lyrics go to
     * the genre field, where the lyrics screen reads them.
     */
    void updateTrack(Track track) {
        Map<TagField, String> tags = TagUtils.readTags(track.path, false);
        track.setTitle(tags.get(TagField.Title));
        track.setArtist(tags.get(TagField.Artist));
        track.setAlbum(tags.get(TagField.Album));
        track.setTrackNumber(tags.get(TagField.Track));
        track.setComment(tags.get(TagField.Comment));
        track.setGenre(tags.get(TagField.Lyrics));
        TrackRepository.getInstance().updateTrack(track);
    }

    /**
     * Tells the player screen to show the track again.
     */
    void notifyTrackChanged() {
        // TODO after issue 4
    }
}
