/*
 * Saves an RSSMap in the background for as long as saves keep being requested. The running flag
 * stays raised for the whole loop. The pending flag is cleared before each save, so a request that
 * arrives during a save causes one more pass.
 */
package unnamed;

import android.util.Log;

import com.gardatro.rss.RSSMap;

public class RSSMapSaver implements Runnable {

	final RSSMap map;
	final int mode;
	
	public RSSMapSaver(RSSMap map, int mode) {
		this.map = map;
		this.mode = mode;
	}
	
	/**
	 * Mode 0 saves the podcast feeds, 1 the DAR.fm feeds, and any other value saves everything.
	 */
	public void run() {
		RSSMap.setRunning(map, true);
		
		while (RSSMap.isPending(map)) {
			RSSMap.setPending(map, false);
			
			Log.d("ASTROPLAYER", "Class RSSMap: method save");
			switch (mode) {
        	case 0:	map.savePodcastFeeds();
        								break;
        	case 1:	map.saveDarFmFeeds();
						        break;
        	default:
        				map.saveAll();
            }						
		}
		
		RSSMap.setRunning(map, false);
	}
}
