/*
 * Runs the NamedAction at the tapped dialog index when the experimental player mode option is on,
 * and otherwise shows the mode-unavailable notice instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;
import com.gardatro.components.options.Options;

import java.util.ArrayList;

public class ActionItemClickListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	/**
	 * NamedAction entries in the same order as the dialog's labels, so which indexes straight into
	 * this list.
	 */
	final ArrayList items;

	public ActionItemClickListener(MainActivity activity, ArrayList items)
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (!Options.useExperimentalPlayerMode)
		{
			MainActivity.showModeUnavailable(activity);
		}
		else
		{
			((NamedAction) items.get(which)).run();
		}
	}
}
