/*
 * Puts the given lyrics into the activity's lyrics view, or the no-lyrics string when
 * StringUtils.isEmpty reports them empty; since it sets view text, it has to run on the UI thread.
 */
package unnamed;

import com.gardatro.Strings;
import com.gardatro.gui.lyrics.LyricsActivity;

public class ShowLyricsRunnable implements Runnable {
	final LyricsActivity activity;
	final String lyrics;

	public ShowLyricsRunnable(LyricsActivity activity, String lyrics) {
		this.activity = activity;
		this.lyrics = lyrics;
	}

	@Override
	public void run() {
		if (StringUtils.isEmpty(lyrics)) {
			LyricsActivity.getLyricsView(activity).setText(Strings.NO_LYRICS);
		}
		else {
			LyricsActivity.getLyricsView(activity).setText(lyrics);
		}
	}
}
