/*
 * Posted to the UI thread by setCoverBitmapAt to put a bitmap into one artwork slot of the main
 * view.
 */
package unnamed;

import android.graphics.Bitmap;

class CoverBitmapIndexRunnable implements Runnable {
    final Bitmap bitmap;
    final int coverIndex;
    final MainController controller;
    
    CoverBitmapIndexRunnable(MainController mainController, Bitmap bitmap, int coverIndex) {
        controller = mainController;
        this.bitmap = bitmap;
        this.coverIndex = coverIndex;
    }
    
    @Override
    public void run() {
        // A RemoteController host is updated only when it has an artwork view; any other host just
        // needs mainView to be non-null.
        if ((controller.mainView != null) && (!(controller.mainView instanceof RemoteController) || controller.mainView.getArtworkView() != null)) {
            controller.mainView.setArtworkAt(bitmap, coverIndex);
        }
    }
}
