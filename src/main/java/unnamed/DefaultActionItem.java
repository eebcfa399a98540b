package unnamed;

import com.gardatro.actions.ActionProcessor;
import com.gardatro.gui.customizablebuttons.CustomActionButtonsController;

/**
 * The editor's item that gives the button back its default actions for every click type.
 */
class DefaultActionItem extends NamedAction {
    final ButtonActionsEditorRunnable parent;

    DefaultActionItem(ButtonActionsEditorRunnable parent, String name) {
        super(name);
        this.parent = parent;
    }

    @Override
    public void run() {
        String tag = CustomActionButtonsController.currentButton.getTag().toString();
        for (String clickType : CustomActionButtonsController.CLICK_TYPES) {
            ActionProcessor.assignAction(tag + clickType, 0, null);
        }
    }
}
