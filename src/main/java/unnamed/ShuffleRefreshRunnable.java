/*
 * Posted after the shuffle message; shows the main view on the UI thread.
 */
package unnamed;

class ShuffleRefreshRunnable implements Runnable {
    final MainController controller;
    
    ShuffleRefreshRunnable(MainController mainController) {
        controller = mainController;
    }
    
    @Override
    public void run() {
        controller.mainView.show();
    }
}
