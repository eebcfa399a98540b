/*
 * Source-dialog choice that opens the file browser, then clears Options.showMusicViewFirstTime and
 * saves the options.
 */
package unnamed;

import com.gardatro.components.options.Options;

class FileBrowserDialogAction extends DialogAction
{
	final SourceSelectDialogRunnable parent;

	FileBrowserDialogAction(SourceSelectDialogRunnable parent)
	{
		super(parent.activity);
		this.parent = parent;
	}


	@Override
	public void perform()
	{
		parent.activity.openFileBrowser();
		Options.showMusicViewFirstTime = false;
		OptionsStore.save();
	}
}
