/*
 * Timer task that MainController.startHideTimer schedules once, 3.5 s ahead, running on the
 * Timer's thread.
 */
package unnamed;

import com.gardatro.MainActivity;

import java.util.TimerTask;

class ControlsHideTask extends TimerTask {
    final MainController controller;
    
    ControlsHideTask(MainController mainController) {
        controller = mainController;
    }
    
    @Override
    public void run() {
        // Acts only when the activity is in the foreground and a controls view exists but is not
        // shown.
        if (MainActivity.isInForeground && controller.mainView != null && controller.mainView.getControls() != null
                && !controller.mainView.getControls().isShown()) {
            controller.onTrackStarted();
        }
    }
}
