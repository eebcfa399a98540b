package unnamed;

import com.gardatro.actions.ActionProcessor;
import com.gardatro.gui.customizablebuttons.CustomActionButtonsController;

/**
 * The editor's item that takes back the action assigned to the button's single click.
 */
class ClearActionItem extends NamedAction {
    final ButtonActionsEditorRunnable parent;

    ClearActionItem(ButtonActionsEditorRunnable parent, String name) {
        super(name);
        this.parent = parent;
    }

    @Override
    public void run() {
        ActionProcessor.assignAction(CustomActionButtonsController.currentButton.getTag().toString(), 0, null);
    }
}
