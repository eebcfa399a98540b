/*
 * Orders Feed objects through Feed.compareToName. The untyped compare casts both arguments, so a
 * non-Feed argument throws ClassCastException.
 */
package unnamed;

import com.gardatro.rss.Feed;

import java.util.Comparator;

/**
 * Orders feeds by name
 */
public final class FeedNameComparator implements Comparator {	
	public int compare(Object object1, Object object2) {
		return compareByName((Feed) object1, (Feed) object2);
	}
	
	public int compareByName(Feed object1, Feed object2) {
		return object1.compareToName(object2);
	}
}
