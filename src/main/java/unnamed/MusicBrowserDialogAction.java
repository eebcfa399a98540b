/*
 * Source-dialog choice that opens the music browser, then clears Options.showMusicViewFirstTime
 * and saves the options.
 */
package unnamed;

import com.gardatro.components.options.Options;

class MusicBrowserDialogAction extends DialogAction
{
	final SourceSelectDialogRunnable parent;

	MusicBrowserDialogAction(SourceSelectDialogRunnable parent)
	{
		super(parent.activity);
		this.parent = parent;
	}


	@Override
	public void perform()
	{
		parent.activity.openMusicBrowser();
		Options.showMusicViewFirstTime = false;
		OptionsStore.save();
	}
}
