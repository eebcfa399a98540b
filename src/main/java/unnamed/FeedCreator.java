/*
 * Rebuilds Feed objects from a Parcel for Android's Parcelable mechanism. The untyped interface
 * methods call typed helpers, so arrays come back as Feed[] rather than Object[].
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatro.rss.Feed;

/**
 * generate feed objects from a parcel
 * @see Feed
 *
 */
public final class FeedCreator  implements Parcelable.Creator {

	public Object createFromParcel(Parcel parcelIn) {
		return createFeed(parcelIn);
	}

	public Object [] newArray(int parcelsToMake) {
		return newFeedArray(parcelsToMake);
	}

	public Feed[] newFeedArray(int size) {
		return new Feed[size];
	}

	public Feed createFeed(Parcel source) {
		return new Feed(source);
	}

}
