package com.gardatro.gui.customizablebuttons;

import android.app.Activity;
import android.widget.ImageButton;

/**
 * The screen that picks the action of a player button.
 */
public class CustomActionButtonsController extends Activity {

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
}
