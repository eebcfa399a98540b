package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.Strings;

/**
 * The editor's item that turns the customize mode on or off: while it is on, a click on a player
 * button opens the editor instead of running the action.
 */
class ToggleEditModeItem extends NamedAction {
    final ButtonActionsEditorRunnable parent;

    ToggleEditModeItem(ButtonActionsEditorRunnable parent, String name) {
        super(name);
        this.parent = parent;
    }

    @Override
    public void run() {
        MainActivity.editMode = !MainActivity.editMode;
        DialogUtils.showMessage(MainActivity.editMode ? Strings.MODE_CHANGE_SKIN_BUTTONS_DESC : Strings.EXIT_CUSTOMIZE_BUTTONS_MODE,
                parent.activity);
    }
}
