package com.gardatro.actions;

import java.io.File;
import java.util.Properties;

import unnamed.AppConstants;
import unnamed.ControlsPanel;
import unnamed.FileUtils;
import unnamed.MainController;
import unnamed.PlayerController;
import unnamed.StorageHelper;

/**
 * The actions of the player's buttons: which action a button runs on each kind of click, kept in
 * AppConstants.ACTION_BUTTONS_FILE so the choice survives a restart.
 */
public class ActionProcessor {

    static String actionsFile() {
        return new File(StorageHelper.getStorageDir(), AppConstants.ACTION_BUTTONS_FILE).getPath();
    }

    static Properties loadAssignments() {
        Properties assignments = FileUtils.loadProperties(null, actionsFile(), true);
        return assignments == null ? new Properties() : assignments;
    }

    /**
     * Assigns the action to the key, the button's tag followed by the click type.
     */
    public static void assignAction(String key, int clickType, String action) {
        Properties assignments = loadAssignments();
        assignments.setProperty(key, action);
        FileUtils.saveProperties(null, actionsFile(), assignments, true);
    }

    /**
     * The action a button runs when none is assigned.
     */
    static String defaultAction(String key) {
        if (ControlsPanel.TAG_PLAY.equals(key)) {
            return "ActionPlayPause";
        } else if (ControlsPanel.TAG_NEXT.equals(key)) {
            return "ActionNextTrack";
        } else if (ControlsPanel.TAG_PREVIOUS.equals(key)) {
            return "ActionPreviousTrack";
        } else if (ControlsPanel.TAG_MENU.equals(key)) {
            return "ActionMainMenu";
        }
        return "ActionEmpty";
    }

    public static void runDefault(String key, MainController controller) {
        run(defaultAction(key), controller);
    }

    /**
     * Runs the action; an unknown one does nothing.
     */
    static void run(String action, MainController controller) {
        if ("ActionPlayPause".equals(action)) {
            ((PlayerController) controller).togglePlayPause();
        } else if ("ActionNextTrack".equals(action)) {
            PlayerController.next(true);
        } else if ("ActionPreviousTrack".equals(action)) {
            PlayerController.rewind();
        } else if ("ActionMainMenu".equals(action)) {
            controller.openMainMenu(null);
        }
    }
}
