package unnamed;

import android.graphics.Bitmap;

/**
 * Like CoverArtCallback, accepts only one unrecycled Bitmap. The index given at creation is passed
 * through to the view.
 */
class CoverArtIndexCallback extends ResultCallback {
    final MainController controller;
    final int coverIndex;
    
    CoverArtIndexCallback(MainController mainController, int i) {
        controller = mainController;
        coverIndex = i;
    }
    
    @Override
    protected void onResult(Object... paramArrayOfObject) {
        if ((paramArrayOfObject != null) && (paramArrayOfObject.length == 1) && ((paramArrayOfObject[0] instanceof Bitmap)) && (!((Bitmap)paramArrayOfObject[0]).isRecycled())) {
            MainController.deliverCoverBitmapAt(controller, (Bitmap)paramArrayOfObject[0], coverIndex);
        }
    }
}
