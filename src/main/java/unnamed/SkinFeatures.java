package unnamed;

/**
 * What the player screen's skin can show.
 */
public class SkinFeatures {

    /**
     * The built-in screen's buttons draw their words, which stand for their icons.
     */
    public static boolean supportsIcons() {
        return true;
    }
}
