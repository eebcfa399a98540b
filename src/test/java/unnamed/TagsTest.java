/*
 * Tests of the track details and lyrics screens over a single 65-second silent file. openDetails
 * writes jaudiotagger title, artist and album tags into the file, plays it as a one-track playlist
 * and opens TrackDetailsActivity. The tests check the summary fields, save edited tags and lyrics
 * through the screen's buttons, and read them back from the file with TagUtils.readTags. The
 * lyrics check builds LyricsActivity with the LYRIC_TEXT extra.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.gui.lyrics.LyricsActivity;
import com.gardatro.track.TagUtils;
import com.gardatro.track.TrackDetailsActivity;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TagsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    File file;
    long trackId;
    TrackDetailsActivity details;

    /** A tagged 65-second track, the one playing, with its details screen open. */
    @Before
    public void openDetails() throws Exception {
        // A length of 65 seconds is shown as "1:5", with no zero padding.
        file = TestAudio.write(folder.newFile("song.mp3"), 65);
        AudioFile audio = AudioFileIO.read(file);
        Tag tag = audio.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.TITLE, "Waterloo");
        tag.setField(FieldKey.ARTIST, "Abba");
        tag.setField(FieldKey.ALBUM, "Gold");
        // The tags are committed to the file before the playlist is created from it.
        audio.commit();
        AndroidSystem.bindPlayerService();
        PlaybackEngine.setPlaylist(PlaylistRepository.getInstance().createPlaylist("t",
                Collections.singletonList(file.getAbsolutePath())));
        // Right after setPlaylist, the current track is the playlist's only track.
        trackId = PlaybackEngine.getCurrentTrackId();
        // The details screen is built without extras, so what it shows has to come from the track
        // that is playing.
        details = Robolectric.buildActivity(TrackDetailsActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static String lyricsShown(String lyrics) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricsActivity.class);
        intent.putExtra("LYRIC_TEXT", lyrics);
        LyricsActivity activity = Robolectric.buildActivity(LyricsActivity.class, intent).setup().get();
        // The lyrics text is the first child of the lyrics view's first child.
        LinearLayout layout = (LinearLayout) LyricsActivity.getLyricsView(activity).getChildAt(0);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    @Test
    public void summaryShowsTheFilesAudioInfo() {
        assertEquals("1:5", text(R.id.track_summary_duration));
        // TestAudio writes 128 kbit/s frames at 44.1 kHz, which these fields report.
        assertEquals("128 kbps", text(R.id.track_summary_bitrate));
        assertEquals("44100 Hz", text(R.id.track_summary_discretization_rate));
        // The audio frames alone are ceil(65 × 44100 / 1152) = 2489 frames × 417 = 1037913 bytes,
        // which shifts to 1013 Kb; the file's real length is used because the tags add bytes.
        assertEquals((file.length() >> 10) + " Kb.", text(R.id.track_symmary_filesize));
        assertEquals("mp3", text(R.id.track_summary_format));
        // The title, artist and album are joined with "\nby " and "\nfrom ".
        assertEquals("Waterloo\nby Abba\nfrom Gold", text(R.id.track_summary_title));
    }

    @Test
    public void editedTitleAndArtistAreSavedIntoTheFile() {
        final String[] shown = new String[1];
        // The listener records the repository's title on trackChanged, which shows that saving
        // refreshed the playing track and notified the listener.
        PlaybackEngine.setListener(new PlaybackListener() {
            public void positionChanged(long playlistId, int position, long id) {
            }

            public void trackChanged() {
                shown[0] = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId()).getTitle();
            }
        });
        assertEquals("Waterloo", text(R.id.titleTag));
        ((EditText) details.findViewById(R.id.titleTag)).setText("SOS");
        ((EditText) details.findViewById(R.id.artistTag)).setText("ABBA");
        details.findViewById(R.id.saveTagsButton).performClick();

        Map<TagField, String> tags = TagUtils.readTags(file.getPath(), false);
        assertEquals("SOS", tags.get(TagField.Title));
        assertEquals("ABBA", tags.get(TagField.Artist));
        // The album was not edited, so its value must survive the save.
        assertEquals("Gold", tags.get(TagField.Album));
        assertEquals("SOS", shown[0]);
        // The listener is set on PlaybackEngine through a static call, so it is cleared before the
        // test ends.
        PlaybackEngine.setListener(null);
    }

    @Test
    public void savedLyricsReachTheFileAndTheLyricsScreen() {
        // With no lyrics in the tag, the lyrics screen shows Strings.NO_LYRICS.
        assertEquals(Strings.NO_LYRICS, lyricsShown(TrackRepository.getInstance().getTrack(trackId).getLyrics()));
        ((EditText) details.findViewById(R.id.trackLyricsText)).setText("My, my\nAt Waterloo");
        details.findViewById(R.id.saveLyricsButton).performClick();

        // The saved lyrics keep their line break inside the file's tag.
        assertEquals("My, my\nAt Waterloo", TagUtils.readTags(file.getPath(), false).get(TagField.Lyrics));
        // as MainController.openLyrics opens the lyrics screen
        assertEquals("My, my\nAt Waterloo", lyricsShown(TrackRepository.getInstance().getTrack(trackId).getLyrics()));
    }
}
