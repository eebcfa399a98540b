package unnamed;

import android.content.Context;

import com.gardatro.gui.rss.DownloadsManager;
import com.gardatro.gui.rss.SubscriptionModel;

/**
 * Builds the download queue again from the subscriptions, after the subscription options change.
 */
public class SubscriptionRefresher {

    public static void refresh() {
        Context context = AppConstants.getActiveContext();
        if (context != null) {
            DownloadsManager.getInstance().updateQueue(SubscriptionModel.getInstance().getMap(), context);
        }
    }
}
