/*
 * Refreshes one feed off the UI thread. doInBackground fetches a fresh copy of the first feed
 * passed in, with its articles, through a new GoogleReaderFeedParser. onPostExecute then merges
 * that copy into the same feed, which currentFeed carries between the two steps.
 */
package unnamed;

import android.os.AsyncTask;

import com.gardatro.rss.Feed;

public class FeedRefreshTask extends AsyncTask {
	final Feed originalFeed;
	Feed currentFeed;
	
	public FeedRefreshTask(Feed feed) {
		originalFeed = feed;
	}
	
	@Override
	public Object doInBackground(Object [] feeds) {
		return fetchFeed((Feed[]) feeds);
	}
	
	@Override
	protected void onPostExecute(Object newFeed) {
		 mergeFeed((Feed) newFeed);
	}
	
	public Feed fetchFeed(Feed... feeds) {		
		currentFeed = feeds[0];
		String url = currentFeed.getUrl(); 
		
		GoogleReaderFeedParser parser = new GoogleReaderFeedParser();
		Feed freshFeed = parser.parseFeed(url, false);
		
		return freshFeed;		
	}
	
	protected void mergeFeed(Feed freshFeed) {
		currentFeed.merge(freshFeed, false);
	}

}
