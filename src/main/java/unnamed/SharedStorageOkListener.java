/*
 * OK button of the shared-storage alert: dismisses that dialog through the activity, then tells
 * the activity the warning was acknowledged.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;

class SharedStorageOkListener implements DialogInterface.OnClickListener
{
	final SharedStorageWarningRunnable parent;

	SharedStorageOkListener(SharedStorageWarningRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		MainActivity.dismissSharedStorageDialog(parent.activity);
		parent.activity.onSharedStorageAcknowledged();
	}
}
