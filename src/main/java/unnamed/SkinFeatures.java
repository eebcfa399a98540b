package unnamed;

/**
 * What the player screen's skin can show.
 */
public class SkinFeatures {

    /**
     * The built-in screen's buttons draw their words, not icons.
     */
    public static boolean supportsIcons() {
        return false;
    }
}
