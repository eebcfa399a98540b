/*
 * Downloads one feed's articles on a worker thread, then refreshes the subscription list so it
 * shows the result.
 */
package unnamed;

import com.gardatro.gui.rss.SubscriptionController;
import com.gardatro.rss.Feed;

public class FeedDownloader implements Runnable {
	
	final Feed feed;	

	public FeedDownloader(Feed feed) {
		this.feed = feed;
	}

	public void run() {
		feed.downloadArticles();
		SubscriptionController.updateList();
	}
}
