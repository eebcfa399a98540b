/*
 * Keeps one shared queue of feed articles waiting to download, grouped by feed, and drives a bound
 * subscription service that does the downloading. The add, update and remove methods call
 * findArticlesForDownload to match each article's state against the files on disk and build Items.
 * The Items are wrapped in ItemGroups and merged into the queue and maps through updateLists, and
 * updateDownloadsCollection then starts queued items while the service reports free slots. A
 * Handler-posted poller reads the service's last reported download about every 100 ms and passes
 * it to updateDownloadState, which saves the article state, removes or requeues the item and
 * refills the slots. initService must be called first: until the binding connects, every service
 * wrapper catches the failure, reports it and returns null or false.
 */
package com.gardatro.gui.rss;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.gui.rss.DownloadsCollection.Download;
import com.gardatro.rss.Article;
import com.gardatro.rss.Feed;
import com.gardatro.rss.RSSMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.AppConstants;
import unnamed.ConnectionUtils;
import unnamed.ExceptionReporter;
import unnamed.DialogUtils;
import unnamed.Mp3TunesSession;
import unnamed.StringUtils;

public class DownloadsManager implements Observer
{
    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance always
     * returns this object.
     */
    static final DownloadsManager INSTANCE = new DownloadsManager();
    ISubscriptionService subscriptionService;
    ServiceConnection serviceConnection;
    /**
     * Static and created lazily by startThread, so one poller serves the whole process.
     */
    private static DownloadingThread thread = null;
    DownloadsCollection downloadsCollection = new DownloadsCollection();
    /**
     * Pending Items in start order. This list is also the monitor that guards lockedItemMap,
     * lockedGroupMap and both group lists whenever they change.
     */
    private final LinkedList lockedQueue = new LinkedList();
    /**
     * Maps Item.downloadUrl to Item. For feeds where isMp3tunesFeed is true, that key is built by
     * getArticleUrl; for other feeds it equals the article URL that the lookups below pass in.
     */
    private final HashMap lockedItemMap = new HashMap();
    /**
     * Maps a feed URL to that feed's ItemGroup.
     */
    private final HashMap lockedGroupMap = new HashMap();
    final ArrayList podcastGroups = new ArrayList();
    /**
     * Filled only for feeds where isMp3tunesFeed is true, and only while Options.darFmUse is set.
     */
    final ArrayList darFmGroups = new ArrayList();
    /**
     * Together with messageOldText, this lets showErrorMessageForDownloading suppress a repeat of
     * the same dialog within 30 seconds.
     */
    private long messageOldTime = 0;
    private String messageOldText = "";
    /**
     * Written by the poller from createErrorText just before it calls updateDownloadState, which
     * reads it in the error branches.
     */
    private String errorMesageText = "";
    private Context context;
    /**
     * Last non-null context given to any queue method. It is used for online checks, dialogs and
     * starting downloads, and while it is null the add and update methods do nothing.
     */
    private Context downloadContext;
    private boolean isPaused = false;
    /**
     * Stops updates from overlapping. updateData clears it on return, while updateQueueAsync
     * leaves it set until UpdateTask.onPostExecute.
     */
    volatile boolean isUpdateRun = false;
    /**
     * Set whenever findArticlesForDownload changes an article's state, so that the RSS map is
     * saved only once per update pass.
     */
    volatile boolean hasChanges = false;
    /**
     * When set before initService, it is sent to the service in the bind intent under the
     * "HANDLER" extra.
     */
    ResultReceiver resultHandler = null;
    
	private DownloadsManager() {
        downloadsCollection = new DownloadsCollection();
        // Registers this manager as the collection's observer; update below ignores the
        // notifications.
        downloadsCollection.setObserver(this);
        context = AppConstants.getActiveContext();
	}
	
    /**
     * init service
     * @param context
     */
	public void initService(Context context) {
		this.context = context;
		initService();
	}
	
	public void initService() {
        // Binding is asynchronous, so subscriptionService stays null until onServiceConnected
        // runs, and it returns to null if the service process goes away.
        serviceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                subscriptionService = ISubscriptionService.Stub.asInterface(service);
            }
            public void onServiceDisconnected(ComponentName name) {
                subscriptionService = null;
            }
        };

        Intent intent = new Intent();
        intent.setClassName("com.gardatro", SubscriptionService.class.getName());
        if (resultHandler != null) {
            intent.putExtra("HANDLER", resultHandler);
        }
        
        try {
        	// BIND_AUTO_CREATE creates the service if it is not running. Any failure is reported
        	// rather than thrown, which leaves the service unbound.
        	context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        catch (Exception e) {
    		ExceptionReporter.reportThrowable(e);
        }
	}
    
    private void releaseService() {
    	context.unbindService(serviceConnection);
    	serviceConnection = null;
    }

    /**
     * Start service
     */
    public void startService() {
    	// A started service keeps running after it is unbound, until updateDownloadsCollection
    	// stops it once the queue is empty.
    	context.startService(new Intent(context, SubscriptionService.class));
    }
    
    /**
     * Set context
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }
    
	/**
	 * Get instance of DownloadsManager
	 * @return
	 */
	public static DownloadsManager getInstance() {
		return INSTANCE;
	}

    /**
     * Get full article file name including the path
     * @param feed    feed
     * @param article article
     * @return full article file name with the path
     */
    public static String getArticleFileName(Feed feed, Article article) {
        // Joins the feed folder and the normalized, trimmed article file name, adding a separator
        // only when the folder lacks one. For example, folder "podcasts" and name " ep1.mp3 " give
        // "podcasts/ep1.mp3", assuming normalizeFileName keeps that name as it is.
        String feedFilePath = feed.getPath();
        String articleFileName = StringUtils.normalizeFileName(article.getFileName()).trim();
        
        if (!feedFilePath.endsWith("/")) {
        	feedFilePath = feedFilePath + File.separator;
        }
        if (articleFileName.contains(".")) {
            articleFileName.replaceAll(".", "");
        }
        return feedFilePath + articleFileName;
    }
    
    /**
     * Unlike addFeedToDownloadQueue, this never looks up an existing group for the feed. It always
     * builds a new group, which replaces the feed's entry in lockedGroupMap, and appends all found
     * items to the queue.
     */
    public synchronized void addNewFeedToDownloadQueue(final Feed feed, final Context context) {
        if (feed.getArticlesCount() == 0) {
			return;
		}
    	if (context != null) {
    		downloadContext = context;
		}
    	if (downloadContext != null) {
    		ArrayList items = findArticlesForDownload(feed);
    		if (items.size() > 0) {
    			ItemGroup group = new ItemGroup(feed, items);
    			// Fills in the group's progress and summary from its first item, so the controller
    			// has text to show at once.
    			group.updateInfo((Item)items.get(0));
    			updateLists(group);
    			updateDownloadsCollection(downloadContext);
    			updateGUI(items);
    		}
    	}
    }
    
    /**
     * adds a feed to our download queue
     * @param feed feed
     */
    public synchronized void addFeedToDownloadQueue(final Feed feed, final Context context) {
		if (feed.getArticlesCount() == 0) {
			return;
		}
        
    	if (context != null) {
    		downloadContext = context;
		}
    	if (downloadContext != null) {
    		ArrayList items = findArticlesForDownload(feed);
    		if (items.size() == 0) {
    			return;
    		}
    		
    		// When a group already exists, only items whose download URL is not yet queued are
    		// appended to both the group and the queue. This keeps a feed from being queued twice.
    		ItemGroup group = (ItemGroup)lockedGroupMap.get(feed.getUrl());
    		
            // if the PodcastGroup exists add new downloads to it
    		if (group != null) {
                for (Iterator i = items.iterator(); i.hasNext();) {
                    final Item item = (Item)i.next();
                    
                    if (!lockedItemMap.containsKey(item.downloadUrl)) {
	                    group.addItem(item);
	                    		
                    	synchronized(lockedQueue) {
	                    	lockedQueue.add(item);
	                    	lockedItemMap.put(item.downloadUrl, item);
                    	}
	                }
                }
                
                // update the download manager GUI if it is currently displayed
                
    			 if (DownloadsController.getInstance() != null) {
    				 DownloadsController.getInstance().notifyDataChanged();
    			 }
    		} else {
    			// The new group's summary stays unset until updateProgress calls updateInfo for
    			// one of its items.
    			updateLists(new ItemGroup(feed, items));
    		}
    		
    		// Starts downloads in any free slots first, then reads each new item's partial file
    		// size from disk and pushes its progress.
    		updateDownloadsCollection(downloadContext);
    		updateGUI(items);
    	}
    }

    /**
     * adds article to download queue
     * @param article article
     */
    public synchronized void addArticleToDownloadQueue(final Feed feed, final Article article, Context context) {
    	if (context != null) {
    		downloadContext = context;
		}
    	if (downloadContext != null) {
    		// only new articles that are not queued yet
    		if (article.getState() != 1 || lockedItemMap.get(article.getUrl()) != null) {
    			return;
    		}
    		Item item = createItem(feed, article);
    		LinkedList items = new LinkedList();
    		items.add(item);
    		
    		ItemGroup group = (ItemGroup)lockedGroupMap.get(feed.getUrl());
            // if the PodcastGroup exists add new downloads to it
    		if (group == null) {
    			// A new group is registered with this single item; updateLists also queues the
    			// item and maps it.
    			group = new ItemGroup(feed, items);
    			updateLists(group);
    		} else {
                group.addItem(item);
            	synchronized(lockedQueue) {
                	lockedQueue.add(item);
                	lockedItemMap.put(item.downloadUrl, item);
            	}
                // update the download manager GUI if it is currently displayed  			 
    			if (DownloadsController.getInstance() != null) {
    				 DownloadsController.getInstance().notifyDataChanged();
    			}
    		}
    		
    		updateDownloadsCollection(downloadContext);
    		updateGUI(items);
        }
    }

    /**
     * Removes the feed from download queue
     */
    public synchronized void removeFeedFromDownloadQueue(final Feed feed) {
    	if (feed.getArticlesCount() == 0) {
    		return;
        }
        
    	final ItemGroup group = (ItemGroup)lockedGroupMap.get(feed.getUrl());
	    			
    	// remove the feed from the download queue GUI and its corresponding downloads if any
		if (group != null) {
			// Each download is stopped in the service first, outside the lock. Only then are the
			// items removed from the queue and the maps.
			for (Iterator it = group.items.iterator(); it.hasNext();) {
				Item item = (Item)it.next();

				stopDownloading(item.downloadUrl);
			}

        	synchronized(lockedQueue) {
		        for (Iterator it = group.items.iterator(); it.hasNext();) {
		        	Item item = (Item)it.next();
	
		            lockedQueue.remove(item);
		            lockedItemMap.remove(item.downloadUrl);
		        }
		        
		        lockedGroupMap.remove(feed.getUrl());
		        // Removes the group from the same list that updateLists put it in, which depends
		        // on the feed type and the darFmUse option.
		        if (feed.isMp3tunesFeed()) {
		        	if (Options.darFmUse) {
		        		darFmGroups.remove(group);
		        	}
		        } else {
		        	podcastGroups.remove(group);
		        }
        	}
			
			if (DownloadsController.getInstance() != null) {
	           DownloadsController.getInstance().notifyDataChanged();
	       }
			
            updateGUI();
        }
    }
    
    /**
     * Removes article from download queue
     * @param article article
     */
    public synchronized void removeArticleFromDownloadQueue(final Feed feed, final Article article) {
    	// The lookup uses the article URL; if nothing is queued under it, the method returns
    	// without touching the group.
    	Item item = (Item)lockedItemMap.get(article.getUrl());
    
    	if (item == null) {
    		return;
    	}
    	
    	ItemGroup group = (ItemGroup)lockedGroupMap.get(feed.getUrl());
    	if (group == null) {
    		return;
    	}
    	stopDownloading(article.getUrl());
    	group.removeItem(item);
    	
    	synchronized(lockedQueue) {
	    	lockedQueue.remove(item);
	    	lockedItemMap.remove(article.getUrl());
	    	
	        // isDownloadCompleted is true for an empty group, so removing a feed's last item also
	        // drops the group itself.
	        if (group.isDownloadCompleted()) {
	        	lockedGroupMap.remove(group.feed.getUrl());
	        	if (group.feed.isMp3tunesFeed()) {
		        	if (Options.darFmUse) {
		        		darFmGroups.remove(group);
		        	}
		        } else {
		        	podcastGroups.remove(group);
		        }
	        }
    	}

    	if (DownloadsController.getInstance() != null) {
          DownloadsController.getInstance().notifyDataChanged();
        }

        updateGUI();
    }
    
    /**
     * Only removes the group's registration. updateDownloadState has already taken each completed
     * item out of the queue and item map.
     */
    private synchronized void removeCompletedItemGroupFromQueue(final ItemGroup group) {
        if (group == null) {
            return;
        }
    	synchronized(lockedQueue) {	    		
	    	lockedGroupMap.remove(group.feed.getUrl());
	    	if (group.feed.isMp3tunesFeed()) {
	        	if (Options.darFmUse) {
	        		darFmGroups.remove(group);
	        	}
	        } else {
	        	podcastGroups.remove(group);
	        }
    	}
    	
        if (DownloadsController.getInstance() != null) {
           DownloadsController.getInstance().notifyDataChanged();
        }
        updateGUI();
    }
    
    /**
     * Updates queue
     * @param rssMap rss map
     */
    public synchronized void updateQueue(final RSSMap rssMap, Context context) {    
        // Runs synchronously: rebuilds the queue, starts downloads in free slots, then refreshes
        // the progress of every queued item.
        updateData(rssMap, context);
        updateDownloadsCollection(context);
        updateGUI();
    }

	/**
	 * Checks every podcast feed and darFm feed together. If no context has ever been supplied,
	 * nothing changes, but the flag is still cleared.
	 */
	public void updateData(final RSSMap rssMap, final Context context) {
        if (isUpdateRun) {
            return;
        }
        isUpdateRun = true;
        if (context != null) {
    		downloadContext = context;
		}
        if (downloadContext != null) {
        	ArrayList feeds = new ArrayList();
        	feeds.addAll(rssMap.getPodcastFeeds());
        	feeds.addAll(rssMap.getDarFmFeeds());
        	updateData(feeds);
        }
        isUpdateRun = false;
	}

    /**
     * Updates queue
     * @param rssMap rss map
     */
    public synchronized void updateQueueAsync(final RSSMap rssMap, final Context context, int listType) {
        if (isUpdateRun) {
            return;
        }

        isUpdateRun = true;
        if (context != null) {
    		downloadContext = context;
		}
        if (downloadContext != null) {
            ArrayList feeds = new ArrayList();
        	// listType 0 selects podcast feeds and 1 selects darFm feeds. Any other value passes
        	// an empty array, and UpdateTask still stops all downloads and clears the queue.
        	switch (listType) {
        		case 0:
                	feeds.addAll(rssMap.getPodcastFeeds());
        			break;
        		case 1:
        			feeds.addAll(rssMap.getDarFmFeeds());
        			break;
        	}
        	new UpdateTask(context).execute((Feed[]) feeds.toArray(new Feed[feeds.size()]));
        }
    }
    
    private synchronized void updateData(ArrayList feeds) {
        // Builds a fresh set of groups and passes it to updateLists with clean set. That stops any
        // download no longer wanted and replaces the whole queue.
        ArrayList groups = new ArrayList();
        hasChanges = false;
        
        for (Iterator it = feeds.iterator(); it.hasNext();) {
            Feed feed = (Feed)it.next();
            if (feed.getArticlesCount() == 0) {
                continue;
            }
            // create the download items for this feed
            ArrayList items = findArticlesForDownload(feed);
            if (items.size() > 0) {
            	ItemGroup group = new ItemGroup(feed, items);
            	group.updateInfo((Item)items.get(0));
            	groups.add(group);
            }
        }
        if (hasChanges) {
            RSSMap.getInstance().save();
        }

        // replace the queue with the new groups
        updateLists(groups, true);
    }
    
    /**
     * First brings each article's state in line with the options and the disk, then returns an
     * Item for every article in state 1 or 5 whose file is not yet complete.
     */
    final ArrayList findArticlesForDownload(final Feed feed) {
    	ArrayList items = new ArrayList();
        for (int j = 0; j < feed.getArticlesCount(); j++) {
            Article article = feed.getArticle(j);

            if (article == null) {
            	continue;
            }

            // With darFmUse off, articles of isMp3tunesFeed feeds in state 1 or 5 move to 3, so
            // they are never collected. With the option on, articles of those feeds in state 0
            // move to 1.
            if (!Options.darFmUse && feed.isMp3tunesFeed() && (article.getState() == 1 || article.getState() == 5)) {
            	article.setState(3);
            	hasChanges = true;
            } else if (Options.darFmUse && feed.isMp3tunesFeed() && article.getState() == 0) {
            	article.setState(1);
            	hasChanges = true;
            } else if (article.getState() != 2 && isDownloaded(feed, article)) {
                article.setState(2);     
                hasChanges = true;
            } else if (article.getState() == 2 && !isDownloaded(feed, article)) {
                if (SubscriptionService.instance != null && (SubscriptionService.instance == null || !SubscriptionService.wasBound)) {
                    article.setState(1);
                } else {
                    article.setState(4);
                }
                hasChanges = true;
            }
            
            if ((article.getState() == 1 || article.getState() == 5) && !isDownloaded(feed, article)) {	
               	// reuse the queued item for this article if there is one
            	Item item = (Item)lockedItemMap.get(article.getUrl());
                if (item == null) {
	               	item = createItem(feed, article);
            	} 
            	items.add(item);
            }
        }
        
        return items;
    }
    
    private Item createItem(Feed feed, Article article) {
        Item item = new Item(feed, article);
        
        item.feedUrl = feed.getUrl();
        // Feeds where isMp3tunesFeed is true get a rebuilt URL carrying session parameters. For
        // other feeds the article URL is used directly and also serves as the map key.
        item.downloadUrl = feed.isMp3tunesFeed() ? getArticleUrl(article) : article.getUrl();
        item.totalSize = article.getSize();
        item.filePath = getArticleFileName(feed, article);
        // Marks the item pending; updateDownloadsCollection later starts it using its downloadUrl
        // and filePath.
        item.pending = true;
    	return item;
    }
    
    private String getArticleUrl(Article article) {
    	// Drops any query string before adding session parameters, so old parameters are not
    	// repeated. For example, "x.mp3?a=1" becomes "x.mp3". A '?' at index 0 is not treated as a
    	// query start.
    	int paramsPos = article.getUrl().indexOf("?");
    	StringBuilder url = (paramsPos > 0) ? new StringBuilder(article.getUrl().substring(0, paramsPos)) : new StringBuilder(article.getUrl());
        // Session parameters are added only when a session id exists; either way the result passes
        // through ConnectionUtils.serviceUrl.
        if (!StringUtils.isEmpty(Mp3TunesSession.getSessionId())) {
      		url.append("?sid=").append(Mp3TunesSession.getSessionId()).append("&partner_token=").append("YOUR_PARTNER_TOKEN");
        }
        
        return ConnectionUtils.serviceUrl(url.toString());
    }
    
    /**
     * The local lists deliberately shadow the fields. All new maps are built outside the lock, and
     * the shared state is locked only for the final merge.
     */
    private void updateLists(ArrayList groups, boolean clean) {
    	HashMap newGroupMap = new HashMap(groups.size());
    	ArrayList podcastGroups = new ArrayList();
        ArrayList darFmGroups = new ArrayList();
    	LinkedList newQueue = new LinkedList();
        HashMap newItemMap;

        for (Iterator it = groups.iterator(); it.hasNext();) {
    		ItemGroup group = (ItemGroup)it.next();
    		newGroupMap.put(group.feed.getUrl(), group);
    		newQueue.addAll(group.items);    		
    		if (group.feed.isMp3tunesFeed()) {
	        	if (Options.darFmUse) {
	        		darFmGroups.add(group);
	        	}
	        } else {
	        	podcastGroups.add(group);
	        }
    	}

    	newItemMap = new HashMap(newQueue.size());
    	for (Iterator it = newQueue.iterator(); it.hasNext();) {
    		Item item = (Item)it.next();
    		newItemMap.put(item.downloadUrl, item);
    	}
    	    	
    	// In clean mode, any running download absent from the new item map is stopped, and then
    	// clearCache empties everything. The merge below then effectively replaces the queue
    	// instead of adding to it.
    	if (clean) {
	        Download[] downloads = getCurrentDownloads();
	
	        // getCurrentDownloads returns null when the service call fails, and in that case no
	        // download is stopped here.
	        if (downloads != null) {
		        for (int i = 0; i < downloads.length; ++i) {
		        	String downloadUrl = ((Item)downloads[i].getItem()).downloadUrl;
	
		        	if (newItemMap.get(downloadUrl) == null) {
		        		stopDownloading(downloadUrl);
		        	}
		        }
	        }
	        clearCache();
    	}
        
    	synchronized(lockedQueue) {
	        lockedQueue.addAll(newQueue);
	        lockedItemMap.putAll(newItemMap);
	        lockedGroupMap.putAll(newGroupMap);
	        this.podcastGroups.addAll(podcastGroups);
	        this.darFmGroups.addAll(darFmGroups);
    	}
        
    	if (DownloadsController.getInstance() != null) {
            DownloadsController.getInstance().notifyDataChanged();
        }
    }
    
    // used for updating lists when feeds change or update
    final void updateLists(ItemGroup group) {
    	// Adds a single group. putAll and put overwrite existing entries with the same feed or
    	// download URL, while the queue simply gains the group's items at its tail.
    	HashMap newItemMap = new HashMap(group.items.size());
		for (Iterator it = group.items.iterator(); it.hasNext();) {
			Item item = (Item)it.next();
			newItemMap.put(item.downloadUrl, item);
		}
		
    	synchronized(lockedQueue) {
    		lockedGroupMap.put(group.feed.getUrl(), group);
    		lockedQueue.addAll(group.items);
    		if (group.feed.isMp3tunesFeed()) {
	        	if (Options.darFmUse) {
	        		darFmGroups.add(group);
	        	}
	        } else {
	        	podcastGroups.add(group);
	        }
	        lockedItemMap.putAll(newItemMap);
    	}

        if (DownloadsController.getInstance() != null) {
            DownloadsController.getInstance().notifyDataChanged();
        }        
    }
    
    public synchronized void clearDownloadsQueue() {
    	// Pauses only if the manager was running, which stops every service download, and then
    	// empties the queue. It restores the previous flag afterwards, so a running manager is
    	// unpaused again but has nothing left to start.
    	boolean paused = isPaused;
    	
    	if (!paused) {
    		pause();
    	}
        clearCache();

        if (DownloadsController.getInstance() != null) {
           DownloadsController.getInstance().notifyDataChanged();
        }

        isPaused = paused;
    }

	/**
	 * Update GUI
	 */
	public void updateGUI() {
		updateGUI(lockedQueue);
	}
	
	public void updateGUI(List items) {
		Item item;

		// Locks on whichever list is passed. For lockedQueue this is the same monitor that every
		// mutation uses, so the queue cannot change during the loop.
		synchronized(items) {
	        for (Iterator it = items.iterator(); it.hasNext();) {
	        	item = (Item)it.next();
	        	// The downloaded size is read from the partial file on disk, so the progress shown
	        	// survives restarts.
	        	item.downloadedSize = Download.getCurFileSize(item.filePath);
	        	updateProgress(item);
	        }
		}
	}
    
    /**
     * Update downloads collection status
     */
    public void updateDownloadsCollection(Context context) {
        // if we have available slots
        if (hasSlots() && !isPaused && ConnectionUtils.isOnline(downloadContext)) {
            // walk the queue and start the items that are not downloading yet
            int articleId = -1;
            Download[] downloads = getCurrentDownloads();
            
            // An empty queue means the work is done, so the started service is stopped both
            // directly and through the context.
            if (lockedQueue.size() == 0 && SubscriptionService.instance != null) {
                SubscriptionService.instance.stopSelf();
                final Intent intent = new Intent(context, SubscriptionService.class);
                context.stopService(intent);
            }

            downloadLoop:
            while(hasSlots() && ++articleId < lockedQueue.size()) {
                Item item = (Item) lockedQueue.get(articleId);

                for (int i = 0; i < downloads.length; ++i) {
                	// Skips items that the service is already downloading, matched by download
                	// URL.
                	if (item.downloadUrl.equals(((Item) downloads[i].getItem()).downloadUrl)) {
                		continue downloadLoop;
                	}
                }
                // Rebuilds the URL right before each start, so items of isMp3tunesFeed feeds get
                // the current session id.
                item.downloadUrl = item.feed.isMp3tunesFeed() ? getArticleUrl(item.article) : item.article.getUrl();
                // Passes the item's downloadedSize as the starting offset, along with the target
                // path.
                startDownloading(new Download(context, 
                        item.feed.getTitle(), 
                        item.feedUrl, 
                        item.downloadUrl,
                        item.filePath,
                        item, 
                        item.downloadedSize));                                  //start downloading the article
                item.startTime = System.currentTimeMillis();
            }
        }
    }
    
    /**
     * Get true if the file at path is downloaded
     * @param feed    feed
     * @param article article
     * @return True if the file at path is downloaded.
     */
    public static boolean isDownloaded(final Feed feed, final Article article) {
        // A download in progress is marked by a "path.lock" sibling file. For example, "ep1.mp3"
        // next to "ep1.mp3.lock" counts as not downloaded, although the file exists.
        String path = getArticleFileName(feed, article);
        File file = new File(path);
        File lockFile = new File(path + ".lock");

        return file.exists() && !lockFile.exists();
    }
    
    /**
     * Observer callback registered in the constructor; it does nothing with the notifications it
     * receives.
     */
    public void update(final Observable observable, final Object data) {
    
    }
    
    private String createErrorText(Download download) {
    	String result = "";
    	
    	// With no details message the text stays empty, and showErrorMessageForDownloading then
    	// shows nothing. For example, message "Timeout" with code 404 gives "Timeout", a new line,
    	// then the error-code label and ": 404".
    	if (!StringUtils.isEmpty(download.errorDetailsMessage)) {
    		result = download.errorDetailsMessage;
    		if (download.errorDetailsCode > 0) {
    			result += "\n" + Strings.PODCAST_DOWNLOAD_ERROR_CODE + ": " + download.errorDetailsCode;
    		}
    	} 
    	
    	return result;
    }    

    private String createErrorMessage(boolean isMp3tunes, String errorText) {
    	String result = isMp3tunes ? Strings.DARFM_DOWNLOAD_ERROR : Strings.PODCAST_DOWNLOAD_ERROR;
    	
    	// An empty error text produces an empty message, so the error title is never shown on its
    	// own.
    	result = errorText.equals("") ? "" : result + ": " + errorText;
    	
    	return result;
    }
    
    private void showErrorMessageForDownloading(String message) {
    	// Shows a dialog unless the message is empty, or is the same as the last one and that was
    	// shown less than 30 seconds ago. For example, the same text after 10 s is dropped, after
    	// 31 s it is shown, and a different text is shown at once.
    	if (!message.equals("") && (!message.equals(messageOldText) || Math.abs(System.currentTimeMillis() - messageOldTime) >= 30 * 1000)) {
    		DialogUtils.showMessage(message, downloadContext);
    		messageOldText = message;
    		messageOldTime = System.currentTimeMillis();
    	}
    }    

    private void updateProgress(Item item) {
    	// Items whose feed no longer has a registered group are ignored. Otherwise the group's
    	// totals are recomputed and sent to the controller if it exists.
    	ItemGroup group = (ItemGroup)lockedGroupMap.get(item.feedUrl);
		if (group != null) {
			group.updateInfo(item);
			if (DownloadsController.getInstance() != null) {
				DownloadsController.getInstance().updateGui(group);
			}
		}
    }
    
	/**
	 * Either path stops every download. When paused, it restarts the queue and then stops it
	 * again, so it ends up paused. When running, it stops everything and then restarts from the
	 * queue head, which refreshes URLs and offsets.
	 */
	public void reset() {
        if (isPaused) {
            resume();
            pause();
        } else {
            pause();
            resume();
        }
	}
        
    public void resume() {
    	isPaused = false;
        updateDownloadsCollection(downloadContext);
    }
        
    public void pause() {
    	// The flag is set before stopAll, so a concurrent updateDownloadsCollection will not start
    	// new items.
    	isPaused = true;
        stopAll();
        DownloadsCollection.syncNotification();
    }
    
    public boolean isPaused() {
        return isPaused;
    } 
    
    /**
     * Queue entry for one article. It is Parcelable so that it can be written to a Parcel together
     * with its article and feed.
     */
    public static class Item implements Parcelable {
        /**
         * Not written to the Parcel, so copies read from a Parcel always start out not completed.
         */
        boolean isCompleted = false;
        String feedUrl;
        String downloadUrl;
        String filePath;      
        long totalSize, downloadedSize;
        boolean pending;
        long startTime;
        Article article;  
        Feed feed;
        
        public Item(Feed aFeed, Article anArticle) {
            feed = aFeed;
            article = anArticle;
        }
        
        /**
         * Compares four fields only, so LinkedList.remove drops the first item with matching URLs,
         * path and size, even if it is a different object.
         */
        public boolean equals(Object aObject) {
            Item item = (Item)aObject;
            return feedUrl.equals(item.feedUrl) &&
                downloadUrl.equals(item.downloadUrl) &&
                filePath.equals(item.filePath) &&
                totalSize == item.totalSize;
        }

        public int describeContents() {
            return 0;
        }
        
        public Item(Parcel aParcel) {
            readFromParcel(aParcel);
        }
        /**
         * The write order must exactly match the read order in readFromParcel, or the fields will
         * be read into the wrong members.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(feedUrl);
            dest.writeString(downloadUrl);
            dest.writeString(filePath);
            dest.writeLong(totalSize);
            dest.writeLong(downloadedSize);
            dest.writeInt(pending ? 1 : 0);
            dest.writeLong(startTime);
            dest.writeParcelable(article, flags);
            dest.writeParcelable(feed, flags);
        }
        private void readFromParcel(Parcel aParcel) {
            feedUrl = aParcel.readString();
            downloadUrl = aParcel.readString();
            filePath = aParcel.readString();
            totalSize = aParcel.readLong();
            downloadedSize = aParcel.readLong();
            pending = aParcel.readInt() == 1;
            startTime = aParcel.readLong();
            article = aParcel.readParcelable(Article.class.getClassLoader());
            feed = aParcel.readParcelable(Feed.class.getClassLoader());
        }
        
        /**
         * Parcelable requires this static CREATOR field so that items can be rebuilt from a
         * Parcel.
         */
        public static Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public Item[] newArray(int size) {
                return new Item[size];
            }           
            public Item createFromParcel(Parcel aParcel) {
                return new Item(aParcel);  
            }
        };       
    }

    /**
     * Every queued item of one feed, plus the progress and summary text shown for that feed.
     */
    static class ItemGroup {
    	static int idCounter = 0;
    	
    	int groupId;
        LinkedList items = new LinkedList();
        String summary;
        int itemProgress, totalProgress;
        Feed feed;
        
        public ItemGroup(final Feed feed, final Collection items) {
        	// Ids come from a static counter, so equals tells groups apart even when two are built
        	// for the same feed and items.
        	groupId = idCounter++;
            this.items.addAll(items);
            this.feed = feed;
        }

        /**
         * Sums sizes over the group. For the entry whose filePath matches, it uses the incoming
         * item's values and copies its downloadedSize into that entry.
         */
        public void updateInfo(Item item) {
        	long mainProgress, mainTotal;
        	
            mainProgress = mainTotal = 0;
        	
            for (Iterator it = items.iterator(); it.hasNext();) {
                Item groupItem = (Item)it.next();
                if (groupItem.filePath.equals(item.filePath)) {
                    mainProgress += item.downloadedSize;
                    mainTotal += item.totalSize;
                    groupItem.downloadedSize = item.downloadedSize;
                }
                else {
                    mainProgress += groupItem.downloadedSize;
                    mainTotal += groupItem.totalSize;
                }
            } 
            
            // For example, two 10 MB items with 5 MB and 0 downloaded give totalProgress 25 and,
            // for the first, itemProgress 50. A zero total counts as 100. The arithmetic is done
            // in long before the cast.
            totalProgress = (int)(mainTotal == 0 ? 100 : 100 * mainProgress / mainTotal);
            itemProgress = (int)(item.totalSize != 0 ? 100 * item.downloadedSize / item.totalSize : 100);
            
            StringBuilder sb = new StringBuilder();
            
            // The summary holds the item count, then the downloaded and total sizes formatted by
            // StringUtils.formatSize.
            sb.append(items.size()).append(" items (");
            sb.append(StringUtils.formatSize(mainProgress)).append('/');
            sb.append(StringUtils.formatSize(mainTotal)).append(')');
            
            summary = sb.toString();         
        }        
        
        public boolean equals(Object aObject) {
        	return (aObject instanceof ItemGroup) ? (groupId == ((ItemGroup)aObject).groupId) : false;
        }
        
    	public boolean isDownloadCompleted() {
    		// Starts at true, so an empty group counts as completed.
    		boolean completed = true;
    		
    		for (Iterator it = items.iterator(); it.hasNext();) {
    			Item item = (Item)it.next();
    			completed &= item.isCompleted;
	        }

    		return completed;
    	}
    	
    	public void setDownloadCompleted(String downloadUrl) {
    		// Marks every item with a matching download URL, not just the first one.
    		for (Iterator it = items.iterator(); it.hasNext();) {
    			Item item = (Item)it.next();
    			if (item.downloadUrl.equals(downloadUrl)) {
    				item.isCompleted = true;
    			}
	        }
    	}
    	
    	public void addItem(Item item) {
    		items.add(item);
    	}
    	
    	public void removeItem(Item item) {
    		items.remove(item);
    	}
    }
    	    
    /**
     * Scans feeds on a background thread and publishes each feed's items. onProgressUpdate then
     * merges them on the UI thread one feed at a time, so downloads begin before the scan ends.
     */
    class UpdateTask extends AsyncTask<Feed, Object, Boolean> {

    	private Context context;
    	
    	public UpdateTask(Context context) {
    		super();
    		this.context = context;
    	}
    	
		@Override
		protected Boolean doInBackground(Feed... feeds) {
			// Stops all downloads and empties the queue first, so the published groups fully
			// replace the old ones.
			downloadsCollection.stopAll();
			clearCache();
			hasChanges = false;
			
			for (int i = 0; i < feeds.length; ++i) {
				Feed feed = feeds[i];
                if (feed.getArticlesCount() == 0) {
                    continue;
                }
                
                ArrayList items = findArticlesForDownload(feed);
                if (items.size() > 0) {
		            publishProgress(feed, items);
                }

            }
			// The result is never read; onPostExecute only checks hasChanges.
			return false;
		}
		
		@Override  
		protected void onProgressUpdate(Object... progress) {
			Feed feed = (Feed) progress[0];
			ArrayList items = (ArrayList)progress[1];
			ItemGroup group = new ItemGroup(feed, items);
    		group.updateInfo((Item)items.get(0));
			updateLists(group);
			updateDownloadsCollection(context);
			updateGUI(items);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// Saves the RSS map once after all feeds are done, then clears the flag so the next
			// update can run.
			if (hasChanges) {
				RSSMap.getInstance().save();
			}
			isUpdateRun = false;
		}
    }
    
    public void unbindService() {
    	try {
    		// Any exception from unbinding is reported instead of thrown.
    		context.unbindService(serviceConnection);
    	}
    	catch (Exception e) {
    		ExceptionReporter.reportThrowable(e);
    	}
    }
    
    public void setHandler(ResultReceiver resultHandler) {
    	this.resultHandler = resultHandler;
    }
    
    public void stopAllDownloads() {
        stopAll();
    }
    
	/**
	 * Returns null when the service call fails, including before the service has connected.
	 */
	public Download[] getCurrentDownloads() {
		Download[] result = null;
		try {
			result = downloadsCollection.getCurrentDownloads(); 
		}
		catch (Exception e) {
			ExceptionReporter.reportThrowable(e);
		}
		return result;
	}
	
	public void updateInfo() {
		try {
			// The wrappers below share one pattern. A call on the unconnected service throws, the
			// exception is reported, and methods that return a value give false or null.
			subscriptionService.updateInfo();
		}
		catch (Exception e) {
			ExceptionReporter.reportThrowable(e);
		}
	}
	
	public void clearCache() {
		synchronized(lockedQueue) {
			lockedQueue.clear();
			podcastGroups.clear();
			darFmGroups.clear();
			lockedItemMap.clear();
			lockedGroupMap.clear();
		}
	}

	public void stopAll() {
		try {
			subscriptionService.stopAll();
		}
		catch (Exception e) {
			ExceptionReporter.reportThrowable(e);
		}
	}

	public void stopDownloading(String url) {
		try {
			subscriptionService.stopDownloading(url);
		}
		catch (Exception e) {
			ExceptionReporter.reportThrowable(e);
		}
	}
	
	public boolean hasSlots() {
		boolean result = false;
		try {
			// A failed call returns false, so updateDownloadsCollection treats the service as
			// having no free slots.
			result = subscriptionService.hasSlots();
		}
		catch (Exception e) {
			ExceptionReporter.reportThrowable(e);
		}
		return result;
	}

	public void startDownloading(Download download) {
		try {
			subscriptionService.startDownloading(download);
		}
		catch (Exception e) {
			ExceptionReporter.reportThrowable(e);
		}
	}
	
	public Download getLastReportedDownload() {
		Download result = null;
		try {
			result = subscriptionService.getLastReportedDownload();
		}
		catch (Exception e) {
			ExceptionReporter.reportThrowable(e);
		}
		return result;
	}
	
	public synchronized void saveBlockingRSS(String localFilePath, ArrayList rssMap) {
		// Calls the service object directly while it lives in this process, and otherwise goes
		// through the binder.
		if (SubscriptionService.instance == null) {
			try {
				subscriptionService.saveBlockingRSS(localFilePath, rssMap);
			}
			catch (Exception e) {
				ExceptionReporter.reportThrowable(e);
			}
		} else {
			SubscriptionService.instance.saveBlockingRSS(localFilePath, rssMap);
		}
	}
	
    public void updateDownloadState(Item item, long totalSize, int state, long downloadedSize) {
    	ItemGroup group;
        RSSMap rssMap = RSSMap.getInstance();
        
        // A reported size is trusted only when it is positive and differs from the current one. It
        // is then stored on the article and in the RSS map.
        if (totalSize > 0 && item.totalSize != totalSize) {               
            item.totalSize = totalSize;
            item.article.setSize(item.totalSize);
            rssMap.setArticleSize(item.feedUrl, item.downloadUrl, item.totalSize);           
        }
        
        item.startTime = System.currentTimeMillis();
        item.downloadedSize = downloadedSize;
        
        boolean isMp3tunes = item.feed.isMp3tunesFeed();
        
        switch (state) {
            case Download.COMPLETE: // finished
                // Completion saves state 2, clears any stored error and removes the item from the
                // queue. Once every item in the group is marked complete, the group is dropped.
                rssMap.setArticleState(item.feedUrl, item.downloadUrl, 2);
                rssMap.setArticleErrorMessage(item.feedUrl, item.downloadUrl, ""); //Clearing errorDetailsMessage field 
                synchronized(lockedQueue) {	    		
                	lockedQueue.remove(item);
	                lockedItemMap.remove(item.downloadUrl);
                }
                group = (ItemGroup)lockedGroupMap.get(item.feedUrl);
            	if (group != null) {
            		group.setDownloadCompleted(item.downloadUrl);
            		if (group.isDownloadCompleted()) {
            			removeCompletedItemGroupFromQueue(group);
            		}
            	}
            	
                // Progress updates stop once the queue is empty; otherwise the freed slot is
                // refilled at once.
                if (lockedQueue.isEmpty()) {
	                 if (DownloadsController.getInstance() != null) {
	                	 DownloadsController.getInstance().stopDownloadUpdate();
	                 }
                }
                else {
                	updateDownloadsCollection(downloadContext);
                }
                break;                
            case Download.FATAL_ERROR: // fatal error
            	// While offline the report is ignored and the item stays queued. The early return
            	// also skips the final updateProgress.
            	if (downloadContext != null && !ConnectionUtils.isOnline(downloadContext)) {
            		return;
        		}        		
            	if (PodcastsTabHost.showMessageDownloadingPodcast) {
                	// A dialog is shown only when the enabled setting is on and the controller's
                	// category matches the feed type: 1 for isMp3tunesFeed feeds, 0 for the
                	// others.
                	if (isMp3tunes && SubscriptionController.getInstance().category == 1) {
                    	showErrorMessageForDownloading(createErrorMessage(isMp3tunes, errorMesageText));
                    } else if (!isMp3tunes && SubscriptionController.getInstance().category == 0) {
                    	showErrorMessageForDownloading(createErrorMessage(isMp3tunes, errorMesageText));
                    }
            	}

                Log.d("ASTROPLAYER", "Class DownloadManafer.update() FATAL ERROR: " + errorMesageText);
                
                //save new article status  
                rssMap.setArticleState(item.feedUrl, item.downloadUrl, 5);
                rssMap.setArticleErrorMessage(item.feedUrl, item.downloadUrl, errorMesageText);
                synchronized(lockedQueue) {
                	lockedQueue.remove(item);
                    lockedItemMap.remove(item.downloadUrl);
                }
                if (lockedQueue.isEmpty()) {
                 if (DownloadsController.getInstance() != null) {
                	 DownloadsController.getInstance().stopDownloadUpdate();
                 }
                }
                else {
                	updateDownloadsCollection(downloadContext);
                }

                updateGUI();
                break;            
            case Download.ERROR: // error, retry later
            	if (downloadContext != null && !ConnectionUtils.isOnline(downloadContext)) {
            		return;
        		}
            	if (PodcastsTabHost.showMessageDownloadingPodcast) {
                	if (isMp3tunes && SubscriptionController.getInstance().category == 1) {
                    	showErrorMessageForDownloading(createErrorMessage(isMp3tunes, errorMesageText));
                    } else if (!isMp3tunes && SubscriptionController.getInstance().category == 0) {
                    	showErrorMessageForDownloading(createErrorMessage(isMp3tunes, errorMesageText));
                    }
            	}
            	
                Log.d("ASTROPLAYER", "Class DownloadManafer.update() ERROR: " + errorMesageText);
                                    
                // A retryable error keeps the article state and records only the message.
                rssMap.setArticleErrorMessage(item.feedUrl, item.downloadUrl, errorMesageText);
                synchronized(lockedQueue) {
	                // remove returns true only if the item was still queued. The item is then
	                // moved to the tail, so the other queued items get the next free slots first.
	                if (lockedQueue.remove(item)) {
	                	lockedQueue.addLast(item);
	                }
                }
                if (lockedQueue.isEmpty()) {
	                 if (DownloadsController.getInstance() != null) {
	                	 DownloadsController.getInstance().stopDownloadUpdate();
	                 }
                }
                else {
                	updateDownloadsCollection(downloadContext);
                }

                updateGUI();
                break;
        }
        updateProgress(item);  
    }
 	
    /**
     * Not a thread. The Runnable reposts itself on a Handler created on the constructing thread's
     * Looper, so each poll runs on that thread.
     */
    private class DownloadingThread implements Runnable {
    	
    	private final int BLINK_TIME = 100;
    	private Handler blinkHandler = new Handler();
    	private volatile boolean isDownloading = false;
    	
    	public void run() {
    		if(isDownloading) {
    			// Each pass handles at most one report: the service's last reported download.
    			Download download = DownloadsManager.INSTANCE.getLastReportedDownload();
                if (download != null) {
                	// Must be set before updateDownloadState, whose error branches read this
                	// field.
                	errorMesageText = createErrorText(download);
                	DownloadsManager.INSTANCE.updateDownloadState((Item)download.getItem(), download.getTotalFileSize(), download.getDownloadStatus(), 
                    		download.getCurDownloadSize());
                }                
                // Reposting only while the flag is set is what keeps the loop going. After
                // stopThread, at most one queued pass runs and nothing is posted again.
                blinkHandler.postDelayed(this, BLINK_TIME);
    		}
    	}
    	
    	public void startThread() {
    		// Posting only on the false-to-true change keeps repeated starts from creating several
    		// polling loops at once.
    		if (isDownloading == false) {
    			isDownloading = true;
    			blinkHandler.post(this);
    		}
    	}
    	
    	public void stopThread() {
    		if (isDownloading == true) {
    			isDownloading = false;
    		}
    	}    	
	}
    
    public void startThread() {
    	// Created on first use, on the calling thread, which fixes which Looper the polling runs
    	// on.
    	if (thread == null) {
    		thread = new DownloadingThread();
    	}
    	thread.startThread();
    }
    
    public void stopThread() {
    	if (thread != null) {
    		thread.stopThread();
    	}
    }

    
}
