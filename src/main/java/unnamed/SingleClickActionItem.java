/*
 * Edit-dialog entry that sets the controller's click type to an empty string before opening action
 * selection, where LongClickActionItem sets "Long".
 */
package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.gui.customizablebuttons.CustomActionButtonsController;

class SingleClickActionItem extends NamedAction
{
	final ButtonActionsEditorRunnable parent;

	SingleClickActionItem(ButtonActionsEditorRunnable parent, String name)
	{
		super(name);
		this.parent = parent;
	}


	@Override
	public void run()
	{
		CustomActionButtonsController.clickType = "";
		
		MainActivity.instance.selectButtonAction();
	}
}
