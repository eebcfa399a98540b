/*
 * Shows a pending playback message; showMessage posts it to the UI thread.
 */
package unnamed;

class MessageRunnable implements Runnable {
    final MainController controller;
    final String message;
    
    MessageRunnable(MainController mainController, String message) {
        controller = mainController;
        this.message = message;
    }
    
    @Override
    public void run() {
        // Uses the application context rather than the activity itself.
        DialogUtils.showMessage(this.message, controller.activity.getApplicationContext());
    }
}
