package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatro.Strings;
import com.gardatro.gui.lyrics.LyricsActivity;
import com.gardatro.track.TagUtils;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TagsTest {

    private static String lyricsShown(String lyrics) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricsActivity.class);
        intent.putExtra("LYRIC_TEXT", lyrics);
        LyricsActivity activity = Robolectric.buildActivity(LyricsActivity.class, intent).setup().get();
        LinearLayout layout = (LinearLayout) LyricsActivity.getLyricsView(activity).getChildAt(0);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    @Test
    public void lyricsScreenShowsTheLyricsOrTheNoLyricsText() {
        assertEquals("la la la", lyricsShown("la la la"));
        assertEquals(Strings.NO_LYRICS, lyricsShown(null));
    }

    @Test
    public void tagsRoundTrip() throws Exception {
        File file = TestAudio.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.mp3"), 5);
        AudioFile audio = AudioFileIO.read(file);
        Tag tag = audio.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.TITLE, "Old");
        audio.commit();
        System.out.println(TagUtils.readTags(file.getPath(), false));
        System.out.println(TagUtils.readAudioInfo(file.getPath()));
        java.util.Map<TagField, String> m = new java.util.HashMap<>();
        m.put(TagField.Lyrics, "la\nla");
        m.put(TagField.Title, "");
        m.put(TagField.Artist, "Me");
        TagUtils.writeTags(m, file.getPath());
        System.out.println(TagUtils.readTags(file.getPath(), false));
    }
}
