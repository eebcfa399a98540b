/*
 * Shows the playback speed items as buttons in the order stored in Options.playbackSpeedMenu, a
 * string of digit characters that each index ITEMS. A tap swaps an item with the one above it,
 * saves the options and rebuilds the buttons.
 */
package com.gardatro.gui.options.menuplaybackspeedconfiguration;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardatro.AstroPlayerActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;

import unnamed.OptionsStore;
import unnamed.ViewFactory;

/**
 * Orders the playback speed menu (Slower, Normal, Faster): a tap on an item moves it one place
 * up, and the order is saved in Options.playbackSpeedMenu.
 */
public class MenuPlaybackSpeedConfigurationController extends AstroPlayerActivity implements View.OnClickListener {
    private static final String[] ITEMS = {Strings.PLAYBACK_SPEED_SLOWER, Strings.PLAYBACK_SPEED_NORMAL, Strings.PLAYBACK_SPEED_FASTER};
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Strings.PLAYBACK_SPEED_MENU);
        LinearLayout layout = ViewFactory.createLinearLayout(this);
        layout.addView(ViewFactory.createLabel(this, Strings.PLAYBACK_SPEED_MENU_CONFIGURATION_DESCRIPTION));
        list = ViewFactory.createLinearLayout(this);
        layout.addView(list);
        setContentView(layout);
        showItems();
    }

    private void showItems() {
        list.removeAllViews();
        for (int i = 0; i < Options.playbackSpeedMenu.length(); i++) {
            // Each character is turned into an index: '2' - '0' = 2 gives Faster, so "102" shows
            // Normal, Slower, Faster.
            Button item = ViewFactory.createButton(ITEMS[Options.playbackSpeedMenu.charAt(i) - '0'], this);
            // The tag holds the button's place in the list, which onClick reads back.
            item.setTag(i);
            item.setOnClickListener(this);
            list.addView(item);
        }
    }

    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Position 0 has nothing above it, so a tap on the top item does nothing.
        if (position > 0) {
            char[] order = Options.playbackSpeedMenu.toCharArray();
            char moved = order[position];
            order[position] = order[position - 1];
            // The order "012" with a tap on position 2 becomes "021".
            order[position - 1] = moved;
            Options.playbackSpeedMenu = new String(order);
            OptionsStore.save();
            // All buttons are rebuilt so that every tag matches the new order.
            showItems();
        }
    }
}
