/*
 * Source-dialog choice that opens DarFm and then clears Options.showMusicViewFirstTime.
 */
package unnamed;

import com.gardatro.components.options.Options;

class DarFmDialogAction extends DialogAction
{
	final SourceSelectDialogRunnable parent;

	DarFmDialogAction(SourceSelectDialogRunnable parent)
	{
		super(parent.activity);
		this.parent = parent;
	}


	@Override
	public void perform()
	{
		parent.activity.openDarFm();
		Options.showMusicViewFirstTime = false;
	}
}
