/*
 * Reinitialises the MP3tunes feed parser and acts on the status it returns. On success it empties
 * the downloads queue and then loads the MP3tunes feeds into the subscription model. On a failed
 * login it shows the login error, and when DAR.fm is not in use it only logs. Any other status is
 * ignored.
 */
package unnamed;

import android.util.Log;

import com.gardatro.Strings;
import com.gardatro.gui.rss.DownloadsManager;
import com.gardatro.gui.rss.FeedParser;
import com.gardatro.gui.rss.FeedParserFactory;
import com.gardatro.gui.rss.SubscriptionModel;
import com.gardatro.rss.options.DARfmOptionsController;

public class Mp3TunesPopulateTask implements Runnable {

	final DARfmOptionsController optionsController;
	
	public Mp3TunesPopulateTask(DARfmOptionsController optionsController) {
		this.optionsController = optionsController;
	}
	
	public void run() {
		FeedParserFactory.getMp3TunesFeedParser().reset();
		int status = FeedParserFactory.getMp3TunesFeedParser().init();
		
		switch (status)
        {
        case FeedParser.ERROR_OK:
        			Log.d("ASTROPLAYER", "class DARfmOptionsController method populateModel(): get FeedParser.ERROR_OK!");
        			DownloadsManager.getInstance().clearDownloadsQueue();
        			SubscriptionModel.getInstance().addMp3tunesFeeds(optionsController);
                    break;

        case FeedParser.ERROR_LOGIN_FAILED:
        			Log.d("ASTROPLAYER", "class DARfmOptionsController method populateModel(): get FeedParser.ERROR_LOGIN_FAILED!");
        			Mp3TunesSession.showError(Strings.LOGIN_FAILED);
                    break;

        case FeedParser.ERROR_DARFM_NOTUSED:
        			Log.d("ASTROPLAYER", "class DARfmOptionsController method populateModel(): get FeedParser.ERROR_DARFM_NOTUSED!");
        			break;
        }
	}
}
