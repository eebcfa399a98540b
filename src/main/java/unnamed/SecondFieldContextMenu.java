/*
 * Builds the context menu for the keywords field of the options screen. When text is selected, it
 * adds one item labelled remove or add, followed by that text, depending on whether the text
 * already occurs in the field. A SecondFieldMenuItemClick holding the field's content at menu time
 * carries out the edit. With no selection nothing is added.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;

import com.gardatro.Strings;
import com.gardatro.rss.options.DARfmOptionsController;

/**
 * Context menu that adds the selected text to, or removes it from, the second text field
 * @see DARfmOptionsController
 *
 */
public class SecondFieldContextMenu implements View.OnCreateContextMenuListener {

	final DARfmOptionsController optionsController;
	
	public SecondFieldContextMenu(DARfmOptionsController optionsController) {
		this.optionsController = optionsController;
	}
	
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {	
        String selectedText = ConnectionUtils.getSelectedText(optionsController);
    	        
        if (null != selectedText) {    	        
	        String keywords = optionsController.views.keywords.getEditText().getText().toString();
	        
	        boolean textInList = false;
	        
	        // This is a substring test, so text inside a longer keyword also counts as present.
	        if (!StringUtils.isEmpty(keywords) && keywords.indexOf(selectedText) != -1)
	        {
	        	textInList = true;
	        }
	        	        
	        StringBuilder item = new StringBuilder();
	        
	        item.append(textInList ? Strings.REMOVE_CURRENT : Strings.ADD_CURRENT)
	        	.append(" :").append(selectedText);
	        
	        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, item.toString());
	        
	        // The new item is the last one in the menu, hence size minus one.
	        menu.getItem(menu.size() - 1).setOnMenuItemClickListener(new SecondFieldMenuItemClick(this, textInList, keywords, selectedText));	        
        }
    }    
}
