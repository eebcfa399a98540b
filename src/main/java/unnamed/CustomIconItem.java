package unnamed;

/**
 * Menu item offered only when the skin supports icons.
 */
class CustomIconItem extends NamedAction
{
	final ButtonActionsEditorRunnable parent;

	CustomIconItem(ButtonActionsEditorRunnable parent, String name)
	{
		super(name);
		this.parent = parent;
	}


	@Override
	public void run()
	{
		// Select the icon from an external location.
		parent.activity.selectCustomIcon();
	}
}
