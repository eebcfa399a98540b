/*
 * Edit-dialog entry that sets the controller's click type to "Long" before opening action
 * selection. SingleClickActionItem sets an empty type instead.
 */
package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.gui.customizablebuttons.CustomActionButtonsController;

class LongClickActionItem extends NamedAction
{
	final ButtonActionsEditorRunnable parent;

	LongClickActionItem(ButtonActionsEditorRunnable parent, String name)
	{
		super(name);
		this.parent = parent;
	}


	@Override
	public void run()
	{
		CustomActionButtonsController.clickType = "Long";
		MainActivity.instance.selectButtonAction();
	}
}
