package com.gardatro.gui.rss;

import android.content.Context;

import com.gardatro.components.options.Options;

// Refreshes the DAR.fm feeds in the background
class SubscriptionModel$1 implements Runnable
{
  final SubscriptionModel model;
  final Context context;
  
  SubscriptionModel$1(SubscriptionModel model, Context context) { this.model = model; this.context = context; }
  
  @Override
  public void run()
  {
    // When enabled, the cache is cleared and Options.darFmAutoDelete picks the sync path.
    // Otherwise only category 1 of the queue is rebuilt.
    if (Options.darFmUse)
    {
      DownloadsManager.getInstance().clearCache();
      model.downloadFeedFromMp3TunesFeedsData(Options.darFmAutoDelete, context);
      model.save();
    }
    else
    {
      DownloadsManager.getInstance().updateQueueAsync(SubscriptionModel.rssMap, context, 1);
    }
  }
}
