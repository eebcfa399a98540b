/*
 * Builds the edit choices for a custom action button and shows them as a list dialog labelled with
 * each NamedAction's name. The labels keep the list's order, so ActionItemClickListener can map a
 * tapped index back to its action. The three icon choices are included only when the skin supports
 * icons.
 */
package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.Strings;

import java.util.ArrayList;

public class ButtonActionsEditorRunnable implements Runnable
{
	final MainActivity activity;

	public ButtonActionsEditorRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		ArrayList<NamedAction> s_items = new ArrayList<NamedAction>();
		s_items.add(new SingleClickActionItem(this, Strings.SET_SINGLE_CLICK_ACTION));
		s_items.add(new LongClickActionItem(this, Strings.SET_LONG_CLICK_ACTION));
		
		if (SkinFeatures.supportsIcons())
		{
			// Items to set the button icon.
			s_items.add(new DefaultIconItem(this, Strings.SET_DEFAULT_ICON));
			s_items.add(new PredefinedIconItem(this, Strings.SELECT_FROM_PREDEFINED_ICONS));
			s_items.add(new CustomIconItem(this, Strings.SELECT_CUSTOM_ICON));
		}
		
		s_items.add(new DefaultActionItem(this, Strings.SET_DEFAULT_ACTION));
		s_items.add(new ClearActionItem(this, Strings.CLEAR_ACTION));
		s_items.add(new ToggleEditModeItem(this, Strings.TOGGLE_EDITING_BUTTONS_AND_ACTIONS_MODE));
		
		// Labels are copied in list order, keeping indexes aligned with s_items. For example, with
		// icons on, index 3 is the predefined-icon entry.
		String[] s_items_as_strings = new String[s_items.size()];
		int i = 0;
		for (NamedAction s_next_item : s_items)
		{
			s_items_as_strings[i++] = s_next_item.name;
		}

		TaskRunner.showDialog(DialogUtils.createListDialog(MainActivity.instance, Strings.EDIT_BUTTON_ACTIONS_DIALOG_TITLE, s_items_as_strings, new ActionItemClickListener(activity, s_items), new EditActionsCancelListener(this)));
	}
}
