/*
 * Builds a vertical list of four tab rows. Each row's starting place and checked state come from
 * bit fields of Options.mediaLibraryVisibility, and the rows are sorted by that place. An up
 * button swaps a row with the one above it and redraws the list. A TabOrderListener, if one is
 * set, is told after each swap so it can store the new order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The media library options' view: the four playlist tabs in their order, each with a check that
 * shows it and a button that moves it up, as Options.mediaLibraryVisibility holds them.
 */
public class MediaLibraryView extends LinearLayout {
    public final Tab firstTab;
    public final Tab secondTab;
    public final Tab thirdTab;
    public final Tab fourthTab;
    /**
     * Holds the rows in display order; each Tab constructor appends itself, so the rows sit in
     * creation order until the outer constructor sorts them.
     */
    private final List<Tab> tabs = new ArrayList<Tab>();
    private TabOrderListener tabOrderListener;

    /** One tab's row. */
    public class Tab extends LinearLayout implements View.OnClickListener {
        final CheckBox checkBox;
        /**
         * The row's starting place, a two-bit value from 0 to 3; it is read once and does not
         * change when rows are moved.
         */
        final int slot;

        Tab(Context context, String name, int index) {
            super(context);
            // Index 0 reads bits 10-11 and index 3 reads bits 4-5; for example, index 1 shifts by
            // 8, so 01 in bits 8-9 gives slot 1.
            slot = (Options.mediaLibraryVisibility >> (10 - index * 2)) & 3;
            checkBox = ViewFactory.createCheckBox(context);
            checkBox.setText(name);
            // Indexes 0 to 3 use bits 3, 2, 1 and 0; 8 >> 2 is 2, so the third tab is checked when
            // bit 1 is set.
            checkBox.setChecked((Options.mediaLibraryVisibility & (8 >> index)) != 0);
            addView(checkBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            ImageButton up = ViewFactory.createImageButton(context);
            up.setImageResource(android.R.drawable.arrow_up_float);
            up.setOnClickListener(this);
            addView(up);
            tabs.add(this);
        }

        public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
            checkBox.setOnCheckedChangeListener(listener);
        }

        public boolean ownsButton(CompoundButton button) {
            return button == checkBox;
        }

        public boolean isChecked() {
            return checkBox.isChecked();
        }

        /** Moves the tab one place up. */
        public void onClick(View v) {
            // The place comes from the list, not from slot, so it follows earlier moves; the top
            // row (index 0) stays where it is and nothing is saved.
            int index = tabs.indexOf(this);
            if (index > 0) {
                Collections.swap(tabs, index, index - 1);
                showTabs();
                if (tabOrderListener != null) {
                    tabOrderListener.saveTabOrder();
                }
            }
        }
    }

    public MediaLibraryView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        firstTab = new Tab(activity, Strings.ML_ALL_TAB_NAME, 0);
        secondTab = new Tab(activity, Strings.ML_USER_TAB_NAME, 1);
        thirdTab = new Tab(activity, Strings.ML_FOLDER_TAB_NAME, 2);
        fourthTab = new Tab(activity, Strings.ML_ANDROID_TAB_NAME, 3);
        // Collections.sort is stable, so tabs with the same slot keep their creation order.
        Collections.sort(tabs, new Comparator<Tab>() {
            public int compare(Tab a, Tab b) {
                return a.slot - b.slot;
            }
        });
        showTabs();
    }

    private void showTabs() {
        // Every row is removed and added again so the layout's child order matches the list after
        // a sort or a swap.
        removeAllViews();
        for (Tab tab : tabs) {
            addView(tab);
        }
    }

    public void setTabOrderListener(TabOrderListener listener) {
        tabOrderListener = listener;
    }

    /** The tabs in the order shown. */
    public List<Tab> getTabs() {
        // This is the live list, not a copy; a caller that changes it changes what showTabs draws
        // next.
        return tabs;
    }
}
