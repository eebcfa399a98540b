package unnamed;

import android.graphics.Bitmap;

/**
 * Like CoverArtCallback, but carries the cover slot fixed when createCoverIndexCallback built it,
 * so the bitmap lands at that index.
 */
class CoverArtIndexCallback extends ResultCallback {
    final MainController controller;
    final int coverIndex;
    
    CoverArtIndexCallback(MainController mainController, int coverIndex) {
        controller = mainController;
        this.coverIndex = coverIndex;
    }
    
    @Override
    protected void onResult(Object... results) {
        // Only a single non-recycled Bitmap is passed on, with the index unchanged; it goes
        // through the static bridge because setCoverBitmapAt is private.
        if ((results != null) && (results.length == 1) && ((results[0] instanceof Bitmap)) && (!((Bitmap)results[0]).isRecycled())) {
            MainController.deliverCoverBitmapAt(controller, (Bitmap)results[0], coverIndex);
        }
    }
}
