/*
 * Posted to the UI thread by setCoverBitmap to replace the main view's artwork.
 */
package unnamed;

import android.graphics.Bitmap;

class CoverBitmapRunnable implements Runnable {
    final Bitmap bitmap;
    final MainController controller;
    
    CoverBitmapRunnable(MainController mainController, Bitmap bitmap) {
        controller = mainController;
        this.bitmap = bitmap;
    }
    
    @Override
    public void run() {
        // Same guard as the indexed variant: a RemoteController needs an artwork view, other hosts
        // only a non-null mainView.
        if ((controller.mainView != null) && (!(controller.mainView instanceof RemoteController) || controller.mainView.getArtworkView() != null)) {
            controller.mainView.setArtwork(bitmap);
        }
    }
}
