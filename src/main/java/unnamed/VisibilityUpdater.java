package unnamed;

/**
 * true rebuilds the cover view; false refreshes the cover for the current playback position.
 */
class VisibilityUpdater implements Runnable {
    final MainController controller;
    final boolean show;
    
    VisibilityUpdater(MainController mainController, boolean bl) {
        controller = mainController;
        show = bl;
    }
    
    @Override
    public void run() {
        if (show) {
            controller.updateCoverView();
        }
        else {
            MainController.triggerCoverRefresh(controller);
        }
    }
}
