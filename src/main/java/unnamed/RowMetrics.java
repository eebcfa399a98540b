package unnamed;

import android.content.res.Resources;

/**
 * Sizes of list rows, scaled by the screen's density.
 */
public class RowMetrics {

    /**
     * Height of a browser row: 48 dp.
     */
    public static int ROW_HEIGHT = (int) (48 * getDensity());

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
