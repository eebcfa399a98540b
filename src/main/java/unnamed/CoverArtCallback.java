/*
 * Receives the result of a cover art load and passes a usable Bitmap to the controller, which sets
 * it on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;

class CoverArtCallback extends ResultCallback {
    final MainController controller;
    
    CoverArtCallback(MainController mainController) {
        controller = mainController;
    }
    
    @Override
    protected void onResult(Object... results) {
        // Anything but exactly one non-recycled Bitmap, including null or extra results, is
        // dropped without a call.
        if ((results != null) && (results.length == 1) && ((results[0] instanceof Bitmap)) && (!((Bitmap)results[0]).isRecycled())) {
            MainController.deliverCoverBitmap(controller, (Bitmap)results[0]);
        }
    }
}
