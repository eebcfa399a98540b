/*
 * Cancel listener handed to the button-actions list dialog built by ButtonActionsEditorRunnable.
 */
package unnamed;

import android.content.DialogInterface;

class EditActionsCancelListener implements DialogInterface.OnCancelListener
{
	final ButtonActionsEditorRunnable parent;

	EditActionsCancelListener(ButtonActionsEditorRunnable parent)
	{
		this.parent = parent;
	}


	@Override
	public void onCancel(DialogInterface dialog)
	{
		// Nothing to do on cancel.
	}
}
