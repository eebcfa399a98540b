package unnamed;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Audio files for the tests: silent MPEG-1 layer III files that tag readers and players take,
 * made known to Robolectric's MediaPlayer as the Android host would know them.
 */
public class TestAudio {

    /** 128 kbit/s at 44.1 kHz: 417 bytes a frame, 1152 samples a frame. */
    private static final int FRAME_SIZE = 417;

    /**
     * Writes a silent file of about the given length and tells MediaPlayer its duration.
     */
    public static File write(File file, int seconds) throws IOException {
        file.getParentFile().mkdirs();
        int frames = (int) Math.ceil(seconds * 44100.0 / 1152);
        byte[] frame = new byte[FRAME_SIZE];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x00;
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        }
        return register(file, seconds);
    }

    /**
     * Tells MediaPlayer the file's duration, as the Android host knows it from the file.
     */
    public static File register(File file, int seconds) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return file;
    }
}
