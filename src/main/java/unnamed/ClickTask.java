package unnamed;

import android.view.View;

import com.gardatro.dialogs.OpenCustomFileController;

/**
 * A button of OpenCustomFileController, started on a thread of its own; its work, on the views,
 * runs on the main thread: the action button takes the selection, the cancel button closes the
 * browser with no result.
 */
public class ClickTask implements Runnable {
    final OpenCustomFileController controller;
    final View button;

    public ClickTask(OpenCustomFileController controller, View button) {
        this.controller = controller;
        this.button = button;
    }

    @Override
    public void run() {
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FileBrowserView view = OpenCustomFileController.getBrowserView(controller);
                if (button == view.getActionButton()) {
                    OpenCustomFileController.applySelection(controller);
                } else if (button == view.getCancelButton()) {
                    controller.cancel();
                    controller.finish();
                }
            }
        });
    }
}
