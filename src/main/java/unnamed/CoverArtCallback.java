package unnamed;

import android.graphics.Bitmap;

/**
 * Only a single, unrecycled Bitmap result is delivered; any other result is silently ignored.
 */
class CoverArtCallback extends ResultCallback {
    final MainController controller;
    
    CoverArtCallback(MainController mainController) {
        controller = mainController;
    }
    
    @Override
    protected void onResult(Object... paramArrayOfObject) {
        if ((paramArrayOfObject != null) && (paramArrayOfObject.length == 1) && ((paramArrayOfObject[0] instanceof Bitmap)) && (!((Bitmap)paramArrayOfObject[0]).isRecycled())) {
            MainController.deliverCoverBitmap(controller, (Bitmap)paramArrayOfObject[0]);
        }
    }
}
