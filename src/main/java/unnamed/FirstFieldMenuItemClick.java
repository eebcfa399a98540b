/*
 * Applies the choice from the subscriptions menu: it cuts the first occurrence of the selected
 * text from the saved content, or appends the text after a space, then writes the result back to
 * the field.
 */
package unnamed;

import android.view.MenuItem;

class FirstFieldMenuItemClick implements MenuItem.OnMenuItemClickListener {

	final FirstFieldContextMenu owner;
	final boolean textInList;
	final String subscriptions;
	final String selectedText;
	
	FirstFieldMenuItemClick(FirstFieldContextMenu owner, boolean textInList, String subscriptions, String selectedText)
	{
		this.owner = owner;
		this.textInList = textInList;
		this.subscriptions = subscriptions;
		this.selectedText = selectedText;
	}
	
	public boolean onMenuItemClick(MenuItem item) {

		String subscriptionsCopy = subscriptions;

		if (textInList) {
			
			int start = subscriptions.indexOf(selectedText);
			int end = start + selectedText.length();
			
			// Stepping back drops the separator before the match: removing "b" from "a b c" gives
			// start 1, end 3 and the result "a c". A match at index 0 has nothing before it, so "b
			// c" becomes " c".
			if (start > 0) start--;			
			
			subscriptionsCopy = subscriptions.substring(0, start) + subscriptions.substring(end, subscriptions.length());
									
		} else {
			
			subscriptionsCopy += " " + selectedText;
		}
		
		owner.optionsController.views.subscriptions.getEditText().setText(subscriptionsCopy);
		
		return true;
	}  
}
