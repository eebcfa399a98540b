/*
 * Rebuilds RSSMap objects from a Parcel for Android's Parcelable mechanism. The untyped interface
 * methods call typed helpers, so arrays come back as RSSMap[].
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatro.rss.RSSMap;

/**
 * generate RSSMap objects from a parcel
 * @see RSSMap
 *
 */
public final class RSSMapCreator implements Parcelable.Creator {

	public Object createFromParcel(Parcel parcelIn) {
		return createRSSMap(parcelIn);
	}

	public Object [] newArray(int parcelsToMake) {
		return newRSSMapArray(parcelsToMake);
	}

	public RSSMap[] newRSSMapArray(int size) {
		return new RSSMap[size];
	}

	public RSSMap createRSSMap(Parcel source) {
		return new RSSMap(source);
	}

}
