package unnamed;

import android.graphics.BitmapFactory;

/**
 * Decoding options for list thumbnails: purgeable, without dithering.
 */
public class DecodeOptions extends BitmapFactory.Options {

    public DecodeOptions() {
        inDither = false;
        inPurgeable = true;
    }
}
