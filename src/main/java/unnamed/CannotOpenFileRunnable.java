/*
 * Shows the cannot-open-file message for the activity of the OpenPathRunnable that posted it.
 */
package unnamed;

import com.gardatro.Strings;

class CannotOpenFileRunnable implements Runnable
{
	final OpenPathRunnable parent;

	CannotOpenFileRunnable(OpenPathRunnable open)
	{
		this.parent = open;
	}


	@Override
	public void run()
	{
		DialogUtils.showMessage(Strings.CANNOT_OPEN_FILE, parent.activity);
	}
}
