/*
 * Checked exception for a failed subscription-list request. It keeps the client that raised it
 * alongside the message.
 */
package unnamed;

public class SubscriptionListException extends Throwable {
	final GoogleReaderClient subscriptionClient;

	public SubscriptionListException(GoogleReaderClient subscriptionClient,
			String message) {
		super(message);
		this.subscriptionClient = subscriptionClient;
	}

}
