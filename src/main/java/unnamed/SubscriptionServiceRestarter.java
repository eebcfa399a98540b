/*
 * Restarts the subscription service after an options change. It stops the service, refreshes the
 * subscriptions, and starts the service again only if DAR.fm or podcast auto-download is enabled,
 * so with both off the service stays stopped.
 */
package unnamed;

import android.content.Intent;

import com.gardatro.components.options.Options;
import com.gardatro.gui.rss.SubscriptionService;
import com.gardatro.rss.options.DARfmOptionsController;

public class SubscriptionServiceRestarter implements Runnable {

	final DARfmOptionsController optionsController;
	
	public SubscriptionServiceRestarter(DARfmOptionsController optionsController) {
		this.optionsController = optionsController;
	}

	public void run() {
        optionsController.stopService(new Intent(optionsController.getApplicationContext(), SubscriptionService.class));
        SubscriptionRefresher.refresh();
		if(Options.DARFMAutoDownload || Options.podcastAutoDownload)
		{
			optionsController.startService(new Intent(optionsController.getApplicationContext(), SubscriptionService.class));
		}	
	}
}
