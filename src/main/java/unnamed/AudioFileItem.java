package unnamed;

/**
 * An audio file in the file browsers.
 */
public class AudioFileItem extends FileItem {

    private static int icon;

    public AudioFileItem(String path) {
        super(path);
    }

    public static void setIcon(int resourceId) {
        icon = resourceId;
    }

    @Override
    public int getIconResource() {
        return icon;
    }
}
