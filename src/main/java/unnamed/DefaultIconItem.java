/*
 * Edit-dialog entry, offered only when the skin supports icons, that acts on the button held in
 * CustomActionButtonsController.selectedButton.
 */
package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.gui.customizablebuttons.CustomActionButtonsController;

class DefaultIconItem extends NamedAction
{
	final ButtonActionsEditorRunnable parent;

	DefaultIconItem(ButtonActionsEditorRunnable parent, String name)
	{
		super(name);
		this.parent = parent;
	}


	@Override
	public void run()
	{
		// Restore the default icon of the selected button.
		MainActivity.getMainView().setDefaultIcon(CustomActionButtonsController.selectedButton);
	}
}
