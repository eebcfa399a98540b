package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.gui.customizablebuttons.CustomActionButtonsController;

/**
 * The owner of the player buttons' edit state.
 */
public interface ButtonStateOwner {

    /**
     * Forgets the buttons being edited and leaves the customize mode, before a new screen's
     * buttons are built.
     */
    static void resetButtonStates() {
        CustomActionButtonsController.currentButton = null;
        CustomActionButtonsController.selectedButton = null;
        MainActivity.editMode = false;
    }
}
