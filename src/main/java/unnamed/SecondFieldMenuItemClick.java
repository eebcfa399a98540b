/*
 * Applies the choice from the keywords menu: it cuts the first occurrence of the selected text or
 * appends the text after a space, then writes the result back to the field.
 */
package unnamed;

import android.view.MenuItem;

class SecondFieldMenuItemClick implements MenuItem.OnMenuItemClickListener {

	final SecondFieldContextMenu owner;
	final boolean textInList;
	final String keywords;
	final String selectedText;
	
	SecondFieldMenuItemClick(SecondFieldContextMenu owner, boolean textInList, String keywords, String selectedText)
	{
		this.owner = owner;
		this.textInList = textInList;
		this.keywords = keywords;
		this.selectedText = selectedText;
	}

	public boolean onMenuItemClick(MenuItem item) {

		String keywordsCopy = keywords;
		
		if (textInList) {
			
			int start = keywords.indexOf(selectedText);
			int end = start + selectedText.length();
			
			// Moving start back one also drops the character before the match, normally the
			// separating space: removing "y" from "x y" gives "x".
			if (start > 0) start--;
			
			keywordsCopy = keywords.substring(0, start) + keywords.substring(end, keywords.length());
									
		} else {
			
			keywordsCopy += " " + selectedText;
		}
		
		owner.optionsController.views.keywords.getEditText().setText(keywordsCopy);
		
		return true;
	}	
}
