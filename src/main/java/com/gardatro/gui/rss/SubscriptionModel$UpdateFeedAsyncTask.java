package com.gardatro.gui.rss;

import android.os.AsyncTask;

import com.gardatro.rss.Feed;

import unnamed.GoogleReaderFeedParser;

class SubscriptionModel$UpdateFeedAsyncTask extends AsyncTask<Feed, Void, Feed>
{
  final SubscriptionModel model;
  
  SubscriptionModel$UpdateFeedAsyncTask(SubscriptionModel model) { this.model = model; }

  public Feed doInBackground(Feed... feeds)
  {
    // Only the first feed's URL is parsed. The result is a new Feed, not the one passed in.
    return new GoogleReaderFeedParser().parseFeed(feeds[0].getUrl(), false);
  }

  protected void onPostExecute(Feed feed)
  {
    // A result that is null or has no URL is dropped. Otherwise it is added with replace false and
    // saved.
    if ((feed == null) || (feed.getUrl() == null))
    {
        return;
    }
      else
	{
	SubscriptionModel.rssMap.addPodcastFeed(feed, false);
    model.save();
	}
  }
}
