/*
 * Checks two uses of the shared static fields in Options. One is the name pattern that
 * Track.getFormattedName fills from the tags and the file name. The other is the settings that
 * OptionsStore writes and reads back. Each test sets the Options fields directly before calling
 * the code under test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.gardatro.components.options.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void trackNameFollowsThePattern() {
        Track track = new Track("/music/Abba/01 Waterloo.mp3");
        track.setArtist("Abba");
        track.setTitle("Waterloo");
        track.setTrackNumber("1");
        // The expected text shows that %filename% is the name without its extension: "01 Waterloo"
        // for "01 Waterloo.mp3".
        Options.pattern = "%tracknumber%. %artist% - %title% / %filename%";
        assertEquals("1. Abba - Waterloo / 01 Waterloo", track.getFormattedName());

        // an empty tag drops its token and the text up to the next one
        track.setTrackNumber(null);
        assertEquals("Abba - Waterloo / 01 Waterloo", track.getFormattedName());

        Options.pattern = "%filenameAndExt%";
        assertEquals("01 Waterloo.mp3", track.getFormattedName());

        // no tags at all: the file name, with its extension only when the pattern asks for it
        Track untagged = new Track("/music/02 Mamma Mia.mp3");
        assertEquals("02 Mamma Mia.mp3", untagged.getFormattedName());
        Options.pattern = "%artist% - %title%";
        assertEquals("02 Mamma Mia", untagged.getFormattedName());
    }

    @Test
    public void settingsSurviveAReload() {
        Options.pattern = "%title%";
        Options.repeatType = 2;
        Options.playbackSpeed = 1.5f;
        Options.shuffle = true;
        OptionsStore.save();

        // Every saved field is overwritten before load, so each assertion below can pass only if
        // load restored the saved value.
        Options.pattern = "x";
        Options.repeatType = 0;
        Options.playbackSpeed = 1f;
        Options.shuffle = false;
        OptionsStore.load();

        assertEquals("%title%", Options.pattern);
        assertEquals(2, Options.repeatType);
        assertEquals(1.5f, Options.playbackSpeed, 0f);
        assertEquals(true, Options.shuffle);
    }
}
