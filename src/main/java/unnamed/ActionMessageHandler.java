/*
 * Dispatches a button message to ActionProcessor with a click-type suffix chosen from msg.what,
 * and drops the message entirely while the shared action-running flag is set.
 */
package unnamed;

import android.os.Message;

import com.gardatro.MainActivity;
import com.gardatro.actions.ActionProcessor;

public final class ActionMessageHandler extends UiHandler
{
	@Override
	public void handleMessage(Message msg)
	{
		if (!MainActivity.isActionRunning())
		{
			// Prevents handling another action while this one runs
			MainActivity.setActionRunning(true);

			String action = null;
			// Any what other than 1, 2 or 3 leaves action null when passed on.
			if (msg.what == 1)
			{
				action = "";
			}
			else if (msg.what == 2)
			{
				action = "Double";
			}
			else if (msg.what == 3)
			{
				action = "Triple";
			}
			ActionProcessor.process((ActionButton) msg.obj, action);
			MainActivity.setActionRunning(false);
		}
	}
}
