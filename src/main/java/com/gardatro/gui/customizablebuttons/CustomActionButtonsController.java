package com.gardatro.gui.customizablebuttons;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.actions.ActionProcessor;

/**
 * The screen that picks the action of a player button for the click type being edited.
 */
public class CustomActionButtonsController extends ListActivity {

    /** The click types an action can be assigned to. */
    public static final String[] CLICK_TYPES = {"", "Double", "Triple", "Long"};

    /**
     * The click type being edited: "" for a single click, "Long", "Double" or "Triple".
     */
    public static String clickType = "";

    /**
     * The suffix of the action key being assigned: the click type.
     */
    public static String suffix = "";

    /**
     * The button whose action is edited.
     */
    public static ImageButton currentButton;

    /**
     * The button whose icon is edited.
     */
    public static ImageButton selectedButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Strings.SELECT_ACTION);
        String[] labels = new String[ActionProcessor.ACTIONS.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ActionProcessor.ACTIONS[i][1];
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
    }

    /**
     * Assigns the action picked to the button being edited.
     */
    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        if (MainActivity.getMainController() != null) {
            MainActivity.getMainController().applyCustomAction(currentButton, position, ActionProcessor.ACTIONS[position][0]);
        }
        finish();
    }
}
