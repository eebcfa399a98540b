/*
 * A singleton over the shared RSSMap that adds, removes, renames, refreshes and moves subscribed
 * feeds in two categories, 0 for podcast feeds and 1 for feeds fetched through Mp3TunesSession.
 * Callers get it through getInstance, which also sets the static rssMap, and many instance methods
 * change rssMap and then call save so the change is persisted. Moving a feed's folder pauses
 * DownloadsManager, moves or copies the article files, then clears and rebuilds the download
 * queue, resuming downloads only if they had been running. Category 1 synchronisation runs on a
 * background thread and is coordinated by the static AppConstants flags IS_SCANNING, IS_PAUSED and
 * IS_SYNCING, which let a second run be skipped or a running pass be aborted.
 */
package com.gardatro.gui.rss;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.rss.Article;
import com.gardatro.rss.Feed;
import com.gardatro.rss.RSSMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.Mp3TunesSession;
import unnamed.GoogleReaderFeedParser;
import unnamed.ConnectionUtils;
import unnamed.StringUtils;
import unnamed.AppConstants;
import unnamed.ExceptionReporter;
import unnamed.DialogUtils;

public class SubscriptionModel {
/**
 * Created lazily by getInstance; the static path-changing helpers check it for null to decide
 * whether downloads can be paused and reset.
 */
private static SubscriptionModel instance = null;
/**
 * Package-visible so the nested task classes can read it directly; it is set by getInstance, so
 * instance methods assume getInstance has already run.
 */
static RSSMap rssMap = null;
/**
 * The feed that removeCanceled, removeFile, skipAll and addAll work on; setCurrentFeed must be
 * called before any of them.
 */
private Feed curFeed;

 
public static void transferPodcast(Feed podcast, String destPath ){
	// Scans the podcast folder and moves its article files to the new location
	if (validateFeedPath(destPath) && !destPath.equals(podcast.getPath())){
		ExceptionReporter.logDebug("Scaning " + podcast.getPath());
		File oldFolder = new File(podcast.getPath());
		if (oldFolder.exists()){
			File newFolder = new File(destPath);
			if (!newFolder.exists()){
				newFolder.mkdirs();
			}

			
			Article tmpArt;
			File tmpOldFile;			
			File tmpNewFile; 
			File lockFile;
			// Each article is looked for first under its own file name, then under the name
			// DownloadsManager.getArticleFileName builds. Only the name part of the second is
			// kept, so it resolves inside both the old and the new folder.
			for (int i = 0 ; i < podcast.getArticlesCount() ; i++){
				tmpArt = podcast.getArticle(i);
				tmpOldFile = new File(podcast.getPath()+tmpArt.getFileName());
				lockFile = new File(podcast.getPath()+tmpArt.getFileName()+".lock");
				if (tmpOldFile.exists()){
					tmpNewFile = new File(destPath+tmpArt.getFileName());
					// A matching .lock file is moved together with its article, so the lock sits
					// next to the file at the new location.
					if (lockFile.exists()){
						lockFile.renameTo(new File(destPath+tmpArt.getFileName()+".lock"));
					}
					ExceptionReporter.logDebug("Moving "+tmpOldFile.getPath()+" to "+tmpNewFile.getPath());
					// An existing target is deleted first because File.renameTo can fail when the
					// destination already exists.
					if (tmpNewFile.exists()) tmpNewFile.delete();
					tmpOldFile.renameTo(tmpNewFile);
				}else {
					String fileName = new File(DownloadsManager.getArticleFileName(podcast, tmpArt)).getName();
					tmpOldFile = new File(podcast.getPath()+fileName);
					if(tmpOldFile.exists()){
						tmpNewFile = new File(destPath+fileName);
						ExceptionReporter.logDebug("Moving "+tmpOldFile.getPath()+" to "+tmpNewFile.getPath());
						if (tmpNewFile.exists()) tmpNewFile.delete();
						tmpOldFile.renameTo(tmpNewFile);						
					}
				}
			}
			// The old folder is removed only when nothing is left in it, so files that belong to
			// no article keep it in place.
			File[] files = oldFolder.listFiles();
			if (files == null || files.length==0){
				oldFolder.delete();
			}
		}
	}
}

/**
 * Returns true when downloads were already paused, so the caller can pass the value to
 * resetDownloads and leave them paused.
 */
public static boolean pauseDownloads(){
	boolean was_paused = true;
	if (!DownloadsManager.getInstance().isPaused()){
		DownloadsManager.getInstance().pause();
		was_paused=false;
	}
	
	return was_paused;
}

/**
 * Clears the download cache and rebuilds the queue from rssMap, so queued entries pick up the
 * current feed paths.
 */
public void resetDownloads(boolean was_paused){
	DownloadsManager.getInstance().clearCache();
	DownloadsManager.getInstance().updateQueue(rssMap,null);
	if (!was_paused){// resume only if downloads were running before
		DownloadsManager.getInstance().resume();
	}
}

/**
 * Only records the new path and moves no files. Returns false, without touching downloads, when
 * the path can't be created or equals the current one.
 */
public boolean changePath(String newPath, Feed podcast){
	boolean rc_boolean = false; 
	boolean was_paused = true;
	if (validateFeedPath(newPath) && !newPath.equals(podcast.getPath())){
		was_paused=pauseDownloads();
		
		podcast.setPath(newPath);
		resetDownloads(was_paused);
		rc_boolean = true;
	}
	
	return rc_boolean;
}

public void rename(String newName,Feed feed){
	// Null, empty or whitespace-only names are ignored, so this method never sets a blank title.
	if (newName == null || newName.trim().equals("")) return;
	feed.setTitle(newName);
	save();
}

/**
 * True when the folder exists or could be created. Any exception, such as the NullPointerException
 * that new File(null) throws, is reported and yields false.
 */
static private boolean validateFeedPath(String path){
	boolean ret = false;
	try{
		File folder = new File(path);
		if (!folder.exists() && !folder.mkdirs()){
			ret = false;
		}else{
			ret = true;
		}
	}catch (Exception e){
		ExceptionReporter.reportThrowable(e);
	}
	return ret;
}

private SubscriptionModel(){}

/**
 * Fetches the account's feed URLs and drops local account feeds that are no longer listed. It then
 * parses each URL and adds every feed that has a URL and at least one article, with a "GR : "
 * title prefix. Returns true if anything was removed or added, and saves rssMap in every case.
 */
public boolean checkAndAddFeedsFromGoogle(){
	ArrayList <String> feedUrls = GoogleReaderFeedsAccount.getFeeds();
	boolean rc = false;
	if((removeObsoleteFeeds(feedUrls)) == true){
		rc = true;
	}
	for (int i = 0; i < feedUrls.size(); i++){
		GoogleReaderFeedParser parser = new GoogleReaderFeedParser();
		Log.e("ASTROPLAYER", "SubscriptionModel getting feed from JSON: " + feedUrls.get(i));
		Feed feed = parser.parseFeed(feedUrls.get(i), false);
		if(!StringUtils.isBlank(feed.getUrl()) && feed.getArticlesCount() != 0){
			feed.setTitle("GR : " + feed.getTitle());
			feed.setGoogleReaderFeed(true);
			feed.getPath();
			rssMap.addPodcastFeed(feed, false);
			rc = true;
		}
	}
	rssMap.save();
	return rc;
}

// Removes local Google Reader feeds whose URLs are no longer in the given list
private boolean removeObsoleteFeeds(ArrayList <String> feedUrls){
	boolean rc = false;
	// An empty URL list skips removal entirely, so an empty fetch result can't delete every
	// account feed.
	if (feedUrls.size() != 0){
		// Iterates backwards so that removePodcastFeedAt doesn't shift the indexes still to be
		// visited.
		for (int i = rssMap.getPodcastCount() - 1; i >= 0; i--){
			Feed localFeed = rssMap.getPodcastFeed(i);
			if (localFeed.isGoogleReaderFeed()){
				boolean found = false;
				for (int ii = 0; ii< feedUrls.size(); ii++){
					if(localFeed.getUrl().equals(feedUrls.get(ii))){
						found = true;
					}
				}
				if (found == false){
					rssMap.removePodcastFeedAt(i);
					rc = true;
				}
			}
		}
	}
	return rc;
}

public RSSMap getMap(){
	return rssMap;
}

public int getSize(){
	return rssMap.getCount();
}

public int getSizeDARfm(){
	return rssMap.getDarFmCount();
}

public int getSizePodcast(){
	return rssMap.getPodcastCount();
}

/**
 * Category 0 removes from the podcast list and 1 from the other list. Any other value throws
 * before the download queue or the saved map is touched.
 */
public void removeFeed(Feed fd,int category){
	switch (category) {
	case 0: // podcasts
		rssMap.removePodcastFeed(fd);
		break;
	case 1: // DAR.fm
		rssMap.removeDarFmFeed(fd);
		break;
	default:
		throw new RuntimeException("SubscriptionModel: ERROR!!!!! Can't define category!");
	}	
	DownloadsManager.getInstance().removeFeedFromDownloadQueue(fd);		
	save();
}

public void save(){
	rssMap.save();
}

/**
 * Category 1 feeds fetch their own articles, and only when online. Other feeds are parsed again
 * off the main thread by UpdateFeedAsyncTask. If the task can't be started, the error is reported,
 * and when offline the user also sees a no-connection message.
 */
public void updateFeed(Feed feed, Context context){
	if (feed.isMp3tunesFeed()){	
		if (ConnectionUtils.isOnline(context)) {
    		feed.asyncGetArticles();
    	}
	}else{
		try{
			new UpdateFeedAsyncTask(this).execute(feed);
		}
	    catch (Exception ex) {
	    	ExceptionReporter.reportThrowable(ex);
	    	if (!ConnectionUtils.isOnline(context))
	    		DialogUtils.showMessage(Strings.MSG_NO_CONNECTION,context);
		}
	}
}

public Feed getFeed(int pos, boolean darfm){
	if (darfm) 
		return rssMap.getDarFmFeed(pos);
	else 
		return rssMap.getPodcastFeed(pos);
}

public Feed getFeedByCategory(int category,int pos){
	// Casts the raw list element; a pos outside the list throws IndexOutOfBoundsException from
	// ArrayList.get.
	return (Feed) getFeedsByCategory(category).get(pos);
}

public synchronized void updateFeeds(Context context, int category){
	switch (category) {
	case 0: // podcasts
		updatePodcastFeeds(context);
		break;
	case 1: // DAR.fm
		addMp3tunesFeeds(context);
		break;
	default:
		throw new RuntimeException("SubscriptionModel: ERROR!!!!! Can't define category!");
	}	
	
}

/**
 * Only starts one refresh per feed. Results arrive asynchronously, so the lock doesn't cover the
 * updates themselves.
 */
public synchronized void updatePodcastFeeds(Context context){
	for (int i = 0; i < rssMap.getPodcastCount(); i++){
			updateFeed(rssMap.getPodcastFeed(i),context);
    }
}
 
/**
 * Unlike changePath, newPath is a parent folder and the feed folder keeps its own name under it:
 * feed folder /old/Show with newPath /sd/pod becomes /sd/pod/Show. The path is switched and the
 * queue rebuilt before copying. The old folder is deleted only after a successful copy, and an
 * IOException in either step returns false.
 */
public boolean replacePodcastFolder(String newPath,Feed podcast){
	boolean rc_boolean = false;
	if (validateFeedPath(newPath) && !newPath.equals(podcast.getPath())){
		File podcastFolder = new File(podcast.getPath()); 
		if (podcastFolder.exists()){//if the podcast folder exists
			File newPodcastFolder = new File(newPath+"/"+podcastFolder.getName()); 
			if (!newPodcastFolder.exists()){
					newPodcastFolder.mkdir();

			}
			instance.changePath(newPath+"/"+podcastFolder.getName(), podcast);
			try {
				ConnectionUtils.copyFile(podcastFolder, newPodcastFolder);
			} catch (IOException e) {
				ExceptionReporter.reportThrowable(e);
				return rc_boolean;
			}
			podcast.setPath(newPath+"/"+podcastFolder.getName());
			//Deleting old folder
			try {
				ConnectionUtils.deleteRecursively(podcastFolder);
			} catch (IOException e) {
				ExceptionReporter.reportThrowable(e);
				return rc_boolean;
			}
		}
		rc_boolean = true;
	}
	return rc_boolean;	
}

/**
 * Deletes each article's file, trying the plain name under the feed path and then the
 * DownloadsManager name, and counts the deletions that succeed. The folder delete succeeds only if
 * that left it empty, since File.delete fails on a non-empty directory.
 */
public synchronized int removeFiles(Feed feed){
	int res = 0;

	String folderPath = feed.getPath();

	if (!StringUtils.isBlank(folderPath)){
		File folder = new File(folderPath);

		if (folder.exists()){
			File fileR;
			for (int i = 0; i < feed.getArticlesCount(); i++){
				
				String path = folderPath + feed.getArticle(i).getFileName();
				fileR = new File(path);
				if (fileR.exists()){
					if (fileR.delete())
						res++;
				} else {
				    fileR = new File(DownloadsManager.getArticleFileName(feed, feed.getArticle(i)));
				    if(fileR.exists() && fileR.delete())
					res++;
				}
			}

			if (folder.delete()) {
				Log.d("ASTROPLAYER", "Directory " + folderPath + " is deleted!");
			} else {
				Log.d("ASTROPLAYER", "Directory " + folderPath + " don't deleted!");
			}

		}
	}

	return res;
}

/**
 * Deletes the files of curFeed articles in state 3, the state skipAll sets, using the slashed file
 * name, and returns how many were deleted. Article states are not changed.
 */
public  int removeCanceled(){
	int res = 0;
	File fileR;
	for (int i = 0; i < curFeed.getArticlesCount(); i++){
		Article art = curFeed.getArticle(i);
		if (art.getState() == 3){
			String path = curFeed.getPath()+art.getSlashedFileName();
			fileR = new File(path);
			if (fileR.exists()) if (fileR.delete()) res++;
		}	
	}
	return res;
}

/**
 * Not synchronized, so concurrent first calls could each create an instance. rssMap is checked
 * separately from instance, so it is bound even when instance already existed.
 */
public static SubscriptionModel getInstance(){
	if(instance == null){
		instance = new SubscriptionModel();
	}
	if (rssMap==null){
		rssMap = RSSMap.getInstance();
	}
	return instance;
}

public ArrayList getFeedsByCategory(int category){
	switch (category) {
	case 0: // podcasts
		return rssMap.getPodcastFeeds();		 		
	case 1: // DAR.fm
		return rssMap.getDarFmFeeds();
	default:
		throw new RuntimeException("SubscriptionModel: ERROR!!!!! Can't define category!");
	}	
}

/**
 * Returns the path of the file it found and deleted, or null when neither candidate exists. Either
 * way the article is set to state 4, which skipAll and addAll then leave alone.
 */
public String removeFile(int pstn){
	File fout;
	Article art = curFeed.getArticle(pstn);
	String path = curFeed.getPath()+art.getFileName();
	fout = new File(path);
	if (fout.exists()){
		fout.delete();
	} else {
		path = DownloadsManager.getArticleFileName(curFeed, art);
		fout = new File(path);
		if(fout.exists()){
			fout.delete();
		} else {
			path = null;
		}
	}
	art.setState(4);
	return path;
}

public void setCurrentFeed(Feed curFeed) {
	this.curFeed = curFeed;
}

public Feed getCurrentFeed(){
	return curFeed;
}

/**
 * Routes by isMp3tunesFeed to the category 1 list or the podcast list. RSSMap.refresh runs before
 * the save.
 */
public void addFeed(Feed fd,boolean replace){
	if (fd.isMp3tunesFeed()){
		rssMap.addDarFmFeed(fd,replace);
	}else{
		rssMap.addPodcastFeed(fd,replace);
	}
	RSSMap.refresh();
	save();
}
public void addFeedDARfm(Feed fd,boolean replace){
	rssMap.addDarFmFeed(fd,replace);
	save();
}

public void addFeedPodcast(Feed fd,boolean replace){
	rssMap.addPodcastFeed(fd,replace);
	save();
}

/**
 * oldPath and newPath are root download folders, and each feed under oldPath keeps its relative
 * part: feed /a/Show with oldPath /a and newPath /b moves to /b/Show.
 */
public static void changeDownloadingPath(String oldPath,String newPath,boolean podcasts){
	if (podcasts) changeDownloadingPath(oldPath, newPath, RSSMap.getInstance().getPodcastFeeds());
	else changeDownloadingPath(oldPath, newPath, RSSMap.getInstance().getDarFmFeeds());
}

public static void changeDownloadingPath(String oldPath,String newPath,ArrayList feedsList){
	if (validateFeedPath(newPath) && !newPath.equals(oldPath)){
		boolean was_paused = true;
		// Downloads are paused and reset only when the singleton and the download manager exist,
		// so this static method also works before getInstance has run.
		if (instance != null && DownloadsManager.getInstance() != null){
			was_paused = pauseDownloads();
		}
		Feed fd;
		
		for (Iterator iterator = feedsList.iterator(); iterator.hasNext();) {
			fd = (Feed) iterator.next();
			changeDownloadPath(fd,oldPath,newPath);
		}
		
		// Saved once after all feeds are moved, not once per feed.
		RSSMap.getInstance().save();
		if (instance != null && DownloadsManager.getInstance() != null){
			instance.resetDownloads(was_paused);
		}
	}
}

/**
 * Feeds whose path doesn't start with oldPath are left alone. A folder with files is moved and the
 * feed path updated; an empty or unlistable folder is deleted and the feed path kept.
 */
public static void changeDownloadPath(Feed fd,String oldPath,String newPath){
	if (fd.getPath() != null && fd.getPath().startsWith(oldPath)){
		String partPath = fd.getPath().substring(oldPath.length(),fd.getPath().length());
		String destFolder = newPath+partPath;
		File oldFolder = new File(oldPath+partPath);
		File[] files = oldFolder.listFiles();
		if (files != null && files.length!=0){
			transferPodcast(fd,destFolder);
			fd.setPath(destFolder);					
		}else{
			oldFolder.delete();
		}
	}
}

/**
 * Sets state 3 on every curFeed article not in state 2 or 4, then saves; addAll below does the
 * same with state 1.
 */
public void skipAll(){
	Article art;
	for (int i = 0; i < curFeed.getArticlesCount(); i++){
		art = curFeed.getArticle(i);
		if(art.getState() != 2 && art.getState() != 4){
			art.setState(3);
		}
	}
	save();
}

public void addAll(){
	Article art;
	for (int i = 0; i < curFeed.getArticlesCount(); i++){
		art = curFeed.getArticle(i);
		if(art.getState() != 2 && art.getState() != 4){
			art.setState(1);
		}
	}
	save();
}

/**
 * Runs the refresh on a plain thread, and does nothing when offline.
 */
public void addMp3tunesFeeds(final Context context){
	if (ConnectionUtils.isOnline(context)) {
		new Thread(new UpdateDarFmFeedsRunnable(this, context)).start();	
	}
}

/**
 * keepOldStates true selects the pass that deletes files of feeds the server no longer lists;
 * false merges server feeds into the map and removes none.
 */
final synchronized void downloadFeedFromMp3TunesFeedsData(boolean keepOldStates,Context lastActiveContext){
	if (keepOldStates){
		synchronizeDARFMWithDeleteOld(lastActiveContext);
	}else{
		synchronizeDARFMWithoutDeleteOld();
	}
}

public synchronized void downloadFeedFromMp3TunesFeedsData(boolean keepOldStates){
	downloadFeedFromMp3TunesFeedsData(keepOldStates,null);
}

public synchronized void synchronizeDARFMWithDeleteOld(Context lastActiveContext)
{

	// IS_SCANNING is a static flag, not a lock: a second call during a pass returns at once. Every
	// exit must clear it, either directly or through endSynchronizeDARFMWithDeleteOld.
	if (AppConstants.IS_SCANNING) {
		Log.i("ASTROPLAYER", "Method SubscriptionModel.synchronizeDARFMWithDeleteOld already working!");
		return;
	}else {
		// Clears any earlier pause request so the loop below doesn't stop on an old flag.
		AppConstants.IS_PAUSED = false;
		Log.i("ASTROPLAYER", "Method SubscriptionModel.synchronizeDARFMWithDeleteOld start!");
		AppConstants.IS_SCANNING = true;
		Mp3TunesSession mp3TunesSession = Mp3TunesSession.getInstance();
		if (!mp3TunesSession.isLoggedIn()){
			endSynchronizeDARFMWithDeleteOld("Method SubscriptionModel.synchronizeDARFMWithDeleteOld: "); 
			return;
		}
	}
	// Reset here so that only an options change made during this pass makes optionDARfmIsChanged
	// abort it.
	AppConstants.IS_SYNCING = false;
	
	
	Feed[] newFeeds = FeedParserFactory.getMp3TunesFeedParser().getFeeds();

	if (newFeeds == null) {
		endSynchronizeDARFMWithDeleteOld("Method SubscriptionModel.synchronizeDARFMWithDeleteOld: "); 
		return;
	}
	Log.d("ASTROPLAYER", "Added " + newFeeds.length + " new records from DAR.fm");
	final int size = rssMap.getDarFmCount();
	Log.d("ASTROPLAYER", "APN have in RssMap " + size + " old records.");		
	
	// Server feeds keyed by URL. Entries with an empty URL or title are skipped, and a later
	// duplicate URL replaces an earlier one.
	HashMap<String ,Feed> hMap = new HashMap<String,Feed>();
	Feed serverFeed;
	
	for (int i=0; i<newFeeds.length; i++){
		serverFeed = newFeeds[i];
		if (!serverFeed.getUrl().equals("") && !serverFeed.getTitle().equals("")){
			hMap.put(serverFeed.getUrl(), serverFeed);		
		}
	}

	ArrayList<Feed> oldFeeds = new ArrayList<Feed>();
	ArrayList<Feed> list = new ArrayList<Feed>();
	
	Feed storedFeed;
	ArrayList<Feed> lst = rssMap.getDarFmFeeds();
	
	// Builds two clone lists: oldFeeds is read by index in the loop, and list becomes the new
	// category 1 list.
	for (Iterator iterator = lst.iterator(); iterator.hasNext();) {
		storedFeed = (Feed) iterator.next();
		oldFeeds.add(storedFeed.clone());
		list.add(storedFeed.clone());
	}
		
	int pos = 0;
	Feed oldFeed;
	Feed newFeed;
	while(pos < size){
		oldFeed = oldFeeds.get(pos);
		newFeed = hMap.get(oldFeed.getUrl());
		Log.d("ASTROPLAYER", "Old record " + (pos + 1) + ": "
				+ oldFeed.getTitle());
		if (newFeed != null) {// DAR.fm still has the old record
			// A stored feed counts as unchanged when compareTo returns 0 or the article counts
			// match; its URL is then removed from hMap and the stored copy kept. Otherwise the
			// server feed stays in hMap and is appended below.
			if ((oldFeed.compareTo(newFeed)==0 || oldFeed.getArticlesCount()==newFeed.getArticlesCount())){
				Log.d("ASTROPLAYER", "RssMap already have this record : "
						+ oldFeed.getTitle());
				hMap.remove(oldFeed.getUrl());
			}else{
				Log.d("ASTROPLAYER", "Added new record : "
						+ oldFeed.getTitle() + " from DAR.fm");
				list.remove(oldFeed);
			}
		} else {// DAR.fm no longer has this record, delete its files
			Log.d(
					"ASTROPLAYER",
					"Record : " + oldFeed.getTitle()
							+ " not found in DAR.fm, record deleted!");
			// Feeds the server no longer lists lose their downloaded files as well as their entry.
			removeFiles(oldFeed);
			list.remove(oldFeed);
		}
		pos++;
	}

	list.addAll(hMap.values());
	
	// Sorted by Feed's natural ordering, then it replaces the category 1 list, and only that
	// category is saved.
	Collections.sort(list);
	rssMap.setDarFmFeeds(list);		
	updateFeedList();
	rssMap.saveCategory(1);
	
	boolean saveLiveRssMap = false;
	// Get new articles from DAR.fm
	final int newSize = rssMap.getDarFmCount();
	// Fetches articles only for feeds that have none, then hands every feed to the download queue.
	// The loop stops early on an options change or IS_PAUSED, clearing IS_SCANNING but skipping
	// the later save and list refresh.
	for (int i = 0 ; i < newSize ; i++){
	if (optionDARfmIsChanged()){
		AppConstants.IS_SCANNING = false;
		return;
	}

		if (AppConstants.IS_PAUSED) {
			AppConstants.IS_SCANNING = false;
			return;
		}

		Feed feed = rssMap.getDarFmFeed(i);
		if (feed.getArticlesCount() == 0){
			ArrayList<Article> articles = Mp3TunesSession.getInstance().getArticlesForFeed(feed);
			Log.d("ASTROPLAYER", "Get articles for: "+rssMap.getDarFmFeed(i).getTitle());
			if (articles != null) {
				rssMap.getDarFmFeed(i).setArticles(articles);
				saveLiveRssMap = true;
			}
		}		
		DownloadsManager.getInstance().addNewFeedToDownloadQueue(rssMap.getDarFmFeed(i),lastActiveContext);
	}
	
	if (saveLiveRssMap){
		rssMap.saveCategory(1);
	}
	Log.d("ASTROPLAYER", "In RssMap finally " + rssMap.getDarFmCount() + " records");
	updateFeedList();
	endSynchronizeDARFMWithDeleteOld("Method SubscriptionModel.synchronizeDARFMWithDeleteOld: ");
}

private void endSynchronizeDARFMWithDeleteOld(String method){
	Log.i("ASTROPLAYER", method+"end!");
	AppConstants.IS_SCANNING = false;
}

/**
 * Refreshes the on-screen list only when an active context exists; without one, only a log line is
 * written.
 */
private void updateFeedList(){
	if (AppConstants.getActiveContext()!= null) {
		Log.i("ASTROPLAYER", "AstroPlayer Application context is not NULL (this is application)!");
		SubscriptionController.updateList();
	}else {
		Log.i("ASTROPLAYER", "AstroPlayer Application context is NULL (this is service)!");
	}
}

/**
 * Returns true, and resets the session, only when an active context exists and IS_SYNCING was set
 * after this pass began.
 */
private boolean optionDARfmIsChanged(){
	boolean rs = false;
	if (AppConstants.getActiveContext()!= null && AppConstants.IS_SYNCING) {
		Log.i("ASTROPLAYER", "Abort Update DAR.fm articles because DAR.fm options was changed!");
		Mp3TunesSession.getInstance().reset();
		rs = true;
	}
	return rs;
}

/**
 * Unlike the deleting pass, every server feed with a URL and title has its articles fetched and is
 * added with replace true, committing after each one. Stored feeds missing from the server are not
 * removed.
 */
public synchronized void synchronizeDARFMWithoutDeleteOld()
{
	if (AppConstants.IS_SCANNING) {
		Log.i("ASTROPLAYER", "Method SubscriptionModel.synchronizeDARFMWithoutDeleteOld already working!");
		return;
	}else {
		AppConstants.IS_PAUSED = false;
		Log.i("ASTROPLAYER", "Method SubscriptionModel.synchronizeDARFMWithoutDeleteOld start!");
		AppConstants.IS_SCANNING = true;
		Mp3TunesSession mp3TunesSession = Mp3TunesSession.getInstance();
		if (!mp3TunesSession.isLoggedIn()){
			endSynchronizeDARFMWithDeleteOld("Method SubscriptionModel.synchronizeDARFMWithoutDeleteOld: "); 
			return;
		}
	}
	AppConstants.IS_SYNCING = false;
	Feed[] newFeeds = FeedParserFactory.getMp3TunesFeedParser().getFeeds();

	if (newFeeds == null) {
		endSynchronizeDARFMWithDeleteOld("Method SubscriptionModel.synchronizeDARFMWithoutDeleteOld: "); 
		return;
	}

	
	HashMap<String,Feed> hMap = new HashMap<String,Feed>();
	Feed storedFeed;
	
	ArrayList<Feed> lst = rssMap.getDarFmFeeds();
	
	for (Iterator iterator = lst.iterator(); iterator.hasNext();) {
		storedFeed = (Feed) iterator.next();
		hMap.put(storedFeed.getUrl(), storedFeed);
	}
	
	// Sorted so that feeds are added and committed in natural order.
	Arrays.sort(newFeeds);

	//Check Darfm records
	for (int i=0; i<newFeeds.length; i++){
	String key = newFeeds[i].getUrl();
		if (!key.equals("") && !newFeeds[i].getTitle().equals("")){
			if (optionDARfmIsChanged()){
				endSynchronizeDARFMWithDeleteOld("Method SubscriptionModel.synchronizeDARFMWithoutDeleteOld: ");
				return;
			}

			if (AppConstants.IS_PAUSED) {
				endSynchronizeDARFMWithDeleteOld("Method SubscriptionModel.synchronizeDARFMWithoutDeleteOld: ");
				return;
			}

			Log.d("ASTROPLAYER", "Added record : "+newFeeds[i].getTitle()+" from DAR.fm");						
			
			ArrayList<Article> articles = Mp3TunesSession.getInstance().getArticlesForFeed(newFeeds[i]);
	
			Log.d("ASTROPLAYER", "Get articles for: "+newFeeds[i].getTitle());
			
			if (articles != null) {
				newFeeds[i].addArticles(articles);
			}
			
			rssMap.addDarFmFeed(newFeeds[i],true);
			rssMap.commit();
		}
	}
	updateFeedList();
	endSynchronizeDARFMWithDeleteOld("Method SubscriptionModel.synchronizeDARFMWithoutDeleteOld: ");
}

public boolean hasMp3Tunes(){
	return (getSizeDARfm() != 0);
}

// Refreshes the DAR.fm feeds in the background
static class UpdateDarFmFeedsRunnable implements Runnable
{
  final SubscriptionModel model;
  final Context context;
  
  UpdateDarFmFeedsRunnable(SubscriptionModel model, Context context) { this.model = model; this.context = context; }
  
  @Override
  public void run()
  {
    // When the option is on, this clears the download cache and synchronises, with
    // Options.darFmAutoDelete choosing the deleting pass, then saves. When it is off, it only
    // rebuilds the download queue asynchronously with argument 1.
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

/**
 * Parses one feed's URL again in doInBackground and adds the result in onPostExecute, which runs
 * on the main thread; a null feed or URL is ignored.
 */
static class UpdateFeedAsyncTask extends AsyncTask<Feed, Void, Feed>
{
  final SubscriptionModel model;
  
  UpdateFeedAsyncTask(SubscriptionModel model) { this.model = model; }

  public Feed doInBackground(Feed... feeds)
  {
    // Only the first argument is used.
    return new GoogleReaderFeedParser().parseFeed(feeds[0].getUrl(), false);
  }

  protected void onPostExecute(Feed feed)
  {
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
}
