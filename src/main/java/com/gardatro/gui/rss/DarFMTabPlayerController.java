/*
 * Hosts a player screen as a fragment. The constructor first writes global Options (the same skin
 * file for both orientations, music view and new view off) and resets shared button states. It
 * then builds one PlayerController and its view, so the options are already set when createView
 * runs. onResume activates and refreshes the controller and registers it with
 * PositionSynchronizer, and onPause clears that registration again.
 */
package com.gardatro.gui.rss;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardatro.MainActivity;
import com.gardatro.components.options.Options;

import unnamed.AppConstants;
import unnamed.ButtonStateOwner;
import unnamed.PlayerController;
import unnamed.PositionSynchronizer;

public class DarFMTabPlayerController extends Fragment {

    private Context context;

    private View view;

    private PlayerController controller;

    public DarFMTabPlayerController(Context context) {
        super();
        this.context = context;
        Options.customViewFileNameLandscape = AppConstants.APP_DIR + "/skins/dar_fm/dar_fm.xml";
        Options.customViewFileNamePortrait = AppConstants.APP_DIR + "/skins/dar_fm/dar_fm.xml";
        Options.showMusicView = false;
        Options.newVegaViewEnabled = false;
        ButtonStateOwner.resetButtonStates();
        controller = new PlayerController(MainActivity.instance);
        view = controller.createView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hands back the view built in the constructor rather than inflating one, so inflater and
        // container are not used.
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.setActive(true);
        controller.refresh();
        PositionSynchronizer.setController(controller);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, passing the same controller instance.
        PositionSynchronizer.clearController(controller);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
