/*
 * Hosts one PlaylistsController tab for each enabled category, each started with its own
 * visibility mask, and passes the add-to-playlist flag on to every tab. Which tabs appear and
 * their order come from bit fields in Options.mediaLibraryVisibility.
 */
package com.gardatro.gui.playlists;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;

import unnamed.TabInfo;

public class PlaylistsTabActivity extends TabActivity {
    private static final String TAB_ID_ALL = "TAB_ALL";
    private static final String TAB_ID_USER = "TAB_USER";
    private static final String TAB_ID_AUTO = "TAB_AUTO";
    private static final String TAB_ID_ANDROID = "TAB_ANDROID";
    TabHost tabHost;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Get the TabHost
        tabHost = getTabHost();

        // Get the intent
        Intent startIntent = getIntent();
        boolean addToPlaylistMode = startIntent
                .getBooleanExtra(PlaylistsController.EXTRA_ADD_TO_PLAYLIST, false);

        // Four slots indexed by tab position; disabled tabs leave null slots, and a later tab with
        // the same position overwrites an earlier one.
        TabInfo[] sheets = new TabInfo[4];
        // Each tab has an enable bit (8 >> i) and a two-bit position field starting at bit (10 - i * 2)
        for (int i = 0; i < 4; i++) {
            int shift = 10 - i * 2;
            // For example a value of 1032 with i = 0 gives shift 10, slot (1032 & 3072) >> 10 = 1
            // and enable bit 1032 & 8 = 8, so the All tab takes slot 1. For i = 3 the shift is 4
            // and the enable bit is 1.
            int slot = (Options.mediaLibraryVisibility & (3 << shift)) >> shift;

            int enabled = Options.mediaLibraryVisibility & (8 >> i);
            if (enabled > 0) {
                if (i == 0) {
                    sheets[slot] = new TabInfo(PlaylistsController.VISIBILITY_ALL, PlaylistsController.class, TAB_ID_ALL,
                            Strings.ML_ALL_TAB_NAME, getResources().getDrawable(R.drawable.ic_tab), null);
                } else if (i == 1) {
                    sheets[slot] = new TabInfo(PlaylistsController.VISIBILITY_USER, PlaylistsController.class, TAB_ID_USER,
                            Strings.ML_USER_TAB_NAME, getResources().getDrawable(R.drawable.ic_tab), null);
                } else if (i == 2) {
                    sheets[slot] = new TabInfo(PlaylistsController.VISIBILITY_AUTO, PlaylistsController.class, TAB_ID_AUTO,
                            Strings.ML_FOLDER_TAB_NAME, getResources().getDrawable(R.drawable.ic_tab), null);
                } else if (i == 3) {
                    sheets[slot] = new TabInfo(PlaylistsController.VISIBILITY_ANDROID, PlaylistsController.class, TAB_ID_ANDROID,
                            Strings.ML_ANDROID_TAB_NAME, getResources().getDrawable(R.drawable.ic_tab), null);
                }
            }

        }

        // Tabs are added in slot order, skipping empty slots, and each intent carries its
        // visibility mask.
        for (TabInfo sheet : sheets) {
            if (sheet != null) {
                Intent intent = new Intent().setClass(this, sheet.activityClass);
                intent.putExtra(PlaylistsController.EXTRA_VISIBILITY_TYPE, sheet.visibility);
                // Added only when true; the controller checks only whether the extra is present.
                if (addToPlaylistMode) {
                    intent.putExtra(PlaylistsController.EXTRA_ADD_TO_PLAYLIST, addToPlaylistMode);
                }
                TabHost.TabSpec tabSpec = tabHost.newTabSpec(sheet.tag);
                // Without an icon the tab shows only its label.
                if (sheet.icon == null) {
                    tabSpec.setIndicator(sheet.label);
                } else {
                    tabSpec.setIndicator(sheet.label, sheet.icon);
                }
                tabSpec.setContent(intent);
                tabHost.addTab(tabSpec);
            }
        }

        // Shows the first tab that was added.
        tabHost.setCurrentTab(0);
        setContentView(tabHost);
    }
}
