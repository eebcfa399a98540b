/*
 * Runs on the UI thread from refreshUi; the full flag picks a direct cover view update or a
 * position-based refresh.
 */
package unnamed;

class UiRefreshRunnable implements Runnable {
    final MainController controller;
    final boolean full;
    
    UiRefreshRunnable(MainController mainController, boolean full) {
        controller = mainController;
        this.full = full;
    }
    
    @Override
    public void run() {
        if (full) {
            controller.updateCoverView();
        }
        else {
            // The non-full path goes to refreshCurrentCover, which itself falls back to a full
            // refresh when the position is 0.
            MainController.triggerCoverRefresh(controller);
        }
    }
}
