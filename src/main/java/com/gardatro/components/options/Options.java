package com.gardatro.components.options;

import unnamed.AppConstants;

/**
 * The player's settings. OptionsStore saves every public static field here and reads it back at
 * start; the values below are the defaults of a first run.
 */
public class Options {

    // playback
    public static boolean shuffle = false;
    /** 0 off, 1 repeat all, 2 repeat one. */
    public static int repeatType = 0;
    public static float playbackSpeed = 1f;
    public static float playbackMaxSpeed = 2.5f;
    public static float playbackSpeedIncrement = 0.1f;
    public static boolean useExperimentalPlayerMode = false;
    public static boolean isEqualizerEnabled = false;
    /**
     * The order of the speed screen's Slower, Normal and Faster buttons: their indexes, in the
     * order shown (MenuPlaybackSpeedConfigurationController).
     */
    public static String playbackSpeedMenu = "012";
    /** The equalizer's pre-amp slider, 0 to 100 for -15 to +15 dB. */
    public static int equalizerPreAmp = 50;
    /** The equalizer's band sliders, comma-separated, each 0 to 100; empty for all flat. */
    public static String equalizerLevels = "";
    public static boolean isBassBoostEnabled = false;
    public static boolean isVirtualizerEnabled = false;
    /** The last sleep timer's minutes, which "Renew sleep timer" sets again; 0 before any. */
    public static int sleepTimerMinutes = 0;

    // screens
    /** The playlist item pattern, as Track.getFormattedName reads it. */
    public static String pattern = "%artist% - %title%";
    public static String customViewFileNameLandscape = "";
    public static String customViewFileNamePortrait = "";
    public static boolean showMusicView = true;
    public static boolean showMusicViewFirstTime = true;
    public static boolean newVegaViewEnabled = true;
    public static boolean showDefaultMusicColor = true;
    public static boolean showImagesOfFiles = true;
    public static boolean selectAllChildren = true;
    /**
     * The media library's tabs: enable bits 8, 4, 2, 1 and the slots in bits 10-11, 8-9, 6-7,
     * 4-5 (PlaylistsTabActivity). All four on, in the order All, User, Folder, Android.
     */
    public static int mediaLibraryVisibility = 0x0F | (1 << 8) | (2 << 6) | (3 << 4);

    /** Shows the lock screen while music plays (Strings.ACTIVATE_LOCK_SCREEN). */
    public static boolean lockScreenEnabled = false;

    // exit
    public static boolean skipExitConfirmation = false;
    public static boolean skipExitHideConfirmation = false;
    public static boolean skipExitHideConfirmationAutoExit = false;

    // podcasts and DAR.fm
    public static boolean darFmMode = false;
    public static boolean darFmUse = false;
    public static boolean darFmAutoDelete = false;
    /** The DAR.fm account, and the subscriptions and keywords lists of the DAR.fm options screen. */
    public static String darFmLogin = "";
    public static String darFmPassword = "";
    public static String darFmSubscriptions = "";
    public static String darFmKeywords = "";
    /** The folder that holds a folder of recordings for each DAR.fm feed. */
    public static String darFmDownloadFolder = AppConstants.APP_DIR + "/DAR.fm";
    public static boolean podcastAutoDownload = false;
    public static boolean DARFMAutoDownload = false;
    public static boolean showDownloadsNotification = true;
    public static boolean DARFMshowDownloadsNotification = true;
    public static boolean showDownloadsPausedNotification = true;
    /** How many new episodes a refresh downloads. */
    public static int updateSubscriptionCount = 3;
}
