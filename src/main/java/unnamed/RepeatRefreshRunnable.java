/*
 * Posted after the repeat message; hides the main view on the UI thread.
 */
package unnamed;

class RepeatRefreshRunnable implements Runnable {
    final MainController controller;
    
    RepeatRefreshRunnable(MainController mainController) {
        controller = mainController;
    }
    
    @Override
    public void run() {
        controller.mainView.hide();
    }
}
