package unnamed;

import java.util.Locale;

/**
 * The file extensions the player knows: audio files and playlist files.
 */
public class FileTypes {

    public static final String[] AUDIO_EXTENSIONS = {".mp3", ".ogg", ".oga", ".opus", ".wav", ".flac",
            ".m4a", ".m4b", ".aac", ".mp4", ".3gp", ".amr", ".mid", ".midi", ".wma"};

    public static final String[] PLAYLIST_EXTENSIONS = {AppConstants.M3U_EXT};

    /**
     * Whether the path ends with one of the extensions, in any case; null types take any path.
     */
    public static boolean matches(String path, String[] types) {
        if (types == null) {
            return true;
        }
        String lower = path.toLowerCase(Locale.US);
        for (String type : types) {
            if (lower.endsWith(type.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAudioFile(String path) {
        return matches(path, AUDIO_EXTENSIONS);
    }
}
