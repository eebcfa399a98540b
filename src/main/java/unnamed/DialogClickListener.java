package unnamed;

import android.content.DialogInterface;

import com.gardatro.dialogs.OpenCustomFileController;

/**
 * The item-actions dialog of OpenCustomFileController: its one entry returns the long-pressed
 * item (".." stands for the current folder).
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    final OpenCustomFileController controller;

    public DialogClickListener(OpenCustomFileController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileItem item = OpenCustomFileController.getSelectedItem(controller);
        controller.finishWithFile(OpenCustomFileController.getItemPath(controller, item));
    }
}
