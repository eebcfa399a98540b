package unnamed;

import com.gardatro.MainActivity;

/**
 * Menu item offered only when the skin supports icons.
 */
class PredefinedIconItem extends NamedAction
{
	final ButtonActionsEditorRunnable parent;

	PredefinedIconItem(ButtonActionsEditorRunnable parent, String name)
	{
		super(name);
		this.parent = parent;
	}


	@Override
	public void run()
	{
		// Select the icon from the pre-defined icon set.
		MainActivity.selectPredefinedIcon(parent.activity);
	}
}
