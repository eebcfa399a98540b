/*
 * Dialog click listener that exits the application whichever button index was pressed, saving no
 * options.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	public ExitConfirmListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.exitApplication();
	}
}
