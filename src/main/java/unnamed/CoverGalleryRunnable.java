/*
 * Posted by loadCoverGallery through a UiHandler; builds a CoverGalleryDialog for the controller's
 * activity and hands it to TaskRunner.
 */
package unnamed;

class CoverGalleryRunnable implements Runnable {
    final MainController controller;
    
    CoverGalleryRunnable(MainController mainController) {
        controller = mainController;
    }
    
    @Override
    public void run() {
        TaskRunner.execute(new CoverGalleryDialog(controller.activity));
    }
}
