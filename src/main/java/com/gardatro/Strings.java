/*
 * Holds the app's user-visible English text as public static String fields that other code reads
 * by name, so each label, prompt or message pattern is written once and read wherever it is shown.
 * There are no methods; each field gets its value from its initializer when the class loads, and
 * since none is final, any later assignment changes what every subsequent reader sees. Most values
 * are plain labels, but some are Formatter patterns with %s or %d, some have edge spaces or colons
 * suited to concatenation with a number or name, and the help entries pair a $-separated text with
 * an HTML pattern holding the same number of $ marks.
 */
package com.gardatro;

/**
 * Only static fields are declared and no constructor, so the default public constructor lets code
 * create instances that hold no state of their own; every useful read goes through the class name.
 * Because the fields are static but not final, none of them is a compile-time constant variable,
 * so callers are not compiled with a copy of the literal: a value assigned at run time shows up in
 * every later read, while renaming or removing a field breaks each reference at compile time.
 */
public class Strings {	
	
	public static String MUSIXMATCHPLUGIN = "You need to install Musixmatch's app and launch it at least one time to see the lyrics context";
	public static String ADD_TO_QUEUE = "Add to queue";
	public static String ADDED_TO_QUEUE = "Added to queue";
	public static String ADD_ALL_TO_QUEUE = "Add all to queue";
	public static String SKIP_ALL = "Skip all";
	public static String SKIP = "Skip";
	public static String PAUSE_DOWN = "Pause Downloads";
	public static String RESUME_DOWN = "Resume Downloads";
	public static String REMOVE = "Remove";
	public static String REMOVE_FROM_DAR = "Remove from DAR.fm";
	public static String GET_ALL = "Get all";
	public static String GET_NEW = "Get new";
	public static String GET_HEADERS = "Get headers";
	public static String POLICY = "Policy";
	public static String NOTHING_TO_PLAY = "There is nothing to play.";
	public static String REMOVE_STALE_BOOKMARKS = "Remove stale bookmarks";
	public static String REMOVE_ALL_BOOKMARKS = "Remove all bookmarks";
	/**
	 * The two confirmation prompts match the two action labels just above them word for word in
	 * their topic, stale bookmarks and all bookmarks; SKIP_DELETE_STALE_BOOKMARKS_TITLE and
	 * SKIP_DELETE_ALL_BOOKMARKS_TITLE further down name settings whose wording refers to these
	 * same confirmations, so a change in what is being confirmed should be reflected in both
	 * places.
	 */
	public static String REMOVE_STALE_BOOKMARKS_CONFIRMATION = "Are you sure you want to remove all stale bookmarks?";
	public static String REMOVE_ALL_BOOKMARKS_CONFIRMATION = "Are you sure you want to remove all bookmarks?";

	public static String WARNING = "Warning";
	/**
	 * The embedded \n splits the message into two lines wherever the text is drawn with line
	 * breaks honoured; the blank before it only leaves an invisible trailing space on the first
	 * line. HEADSET_PLUGGED_IN below uses the same two-line layout, so a wording change to one of
	 * them usually needs the matching change in the other to keep the pair consistent.
	 */
	public static String HEADSET_UNPLUGGED = "The headset is unplugged. \nPausing playback...";
	public static String HEADSET_PLUGGED_IN = "The headset is plugged in. \nResuming playback...";
	public static String BOOKMARKS = "Bookmarks";
	public static String UNLOCKER = "Unlocker";
	public static String BUY_UNLOCKER = "Buy unlocker";
	public static String BUY_ALTERNATE_WAY = "Alternate unlocker";
	public static String PODCASTS = "Podcasts";
	public static String SUBSCRIPTIONS = "Subscriptions";
	/**
	 * Singular and plural forms live in separate fields, and nothing in this class chooses between
	 * them, so mapping a count to the right text (one form for 1, the other for 2 or more) is up
	 * to the reader of these fields. DARFM_NEW_RECORDING and DARFM_NEW_RECORDINGS further down are
	 * split the same way.
	 */
	public static String PODCASTS_NEW_EPISODE = "New episode";
	public static String PODCASTS_NEW_EPISODES = "New episodes";
	public static String PODCASTS_EPISODE_UPDATED = "New episodes added to podcast list";
	public static String BTN_MANAGE_BOOKMARKS = "Manage bookmarks";
	public static String OPTIONS = "Options";
	/**
	 * The trailing [PRO] tag is part of the literal itself and is not added by any code here, so
	 * every label that shows it, such as SLEEP_TIMER, AUTO_BOOKMARKS, SHAKE_OPTIONS or
	 * ENABLE_SHAKE, carries its own copy; adding or dropping the tag for a feature means editing
	 * that feature's field directly.
	 */
	public static String SYNC_WITH_GOOGLE_READER = "Sync with Google Reader [PRO]";
	public static String QUIT = "Quit";
	public static String COMING_SOON = "Coming soon...";
	public static String EXIT_CONFIRMATION = "Are you sure you want to exit?";
	public static String DONT_ASK_AGAIN = "Don't ask again.";	
	public static String SAVE_AND_DONT_ASK_AGAIN = "Remember and don't ask again.";
	public static String YES = "Yes";
	public static String NO = "No";
	
	/**
	 * OK holds "Ok" while SET_BOOKMARK_NAME_OK_BTN further down holds "OK"; they are independent
	 * fields, so the capitalisation a dialog shows depends on which one it reads, and changing one
	 * leaves the other as it is.
	 */
	public static String OK = "Ok";
	public static String EXIT = "Exit";
	public static String HIDE = "Hide";
	public static String LYRICS = "Lyrics";
	public static String CANCEL = "Cancel";

	/**
	 * AUDIO_FOLDER names the setting, while the messages that mention an audio folder,
	 * CANNOT_ACCESS_AUDIO_FOLDER, ERR_SELECTED_FOLDER_DOESNT_EXISTS and the
	 * CONFIG_CONFIRM_UPDATE_AUDIO_FOLDER_* pair, are spread through the class; a change in how
	 * this setting is worded means searching for all of them, since no field refers to another.
	 */
	public static String AUDIO_FOLDER = "Audio folder";
	public static String BOOKMARKS_AND_RESUMING = "Bookmarks and resuming";
	public static String BOOKMARKS_AND_RESUMING_DESCRIPTION = "Bookmarks and resuming settings";
	/**
	 * From here on many entries come as a *_TITLE and *_DESCRIPTION pair; the shared stem of the
	 * name is the only link between the two, so the compiler does not notice if one of a pair is
	 * renamed or removed while the other stays.
	 */
	public static String SKIP_EXIT_CONFIRMATION_TITLE = "Skip exit confirmation";
	public static String SKIP_EXIT_CONFIRMATION_DESCRIPTION = "Skip the exit confirmation if the Quit menu option was chosen.";
	public static String SKIP_EXIT_HIDE_CONFIRMATION_TITLE = "Skip Back button confirmation" ;
	public static String SKIP_EXIT_HIDE_CONFIRMATION_DESCRIPTION = "Skip the exit or hide confirmation if the Back phone button was pressed.";
	public static String SHOW_LYRICS_AUTOMATICLY_TITLE = "Show lyrics automatically";
	public static String SHOW_LYRICS_AUTOMATICLY_DESCRIPTION = "If the media file has lyrics it is automatically shown else it's always hidden";
	public static String REMEMBER_TRACK_POSITION_TITLE = "Auto resume all tracks";
	public static String REMEMBER_TRACK_POSITION_DESCRIPTION = "Resume position for each track automatically";
	
	public static String CONTINUES_PLAYING_TITLE = "Continuous playback";
	public static String CONTINUES_PLAYING_DESCRIPTION = "Starts from the beginning if the previous track was played to the end";
	public static String HEADSET_PLUG_RESUME_TITLE = "Headset plug resume";
	public static String HEADSET_PLUG_RESUME_DESCRIPTION = "Resume playback when the headset is plugged in.";

	public static String CHARSET_LIST_TITLE = "Non-Unicode support";
	public static String CHARSET_LIST_DESCRIPTION = "Set Non-Unicode character encoding for tags Artist, Album, etc.";

	public static String CANNOT_ACCESS_AUDIO_FOLDER = "Cannot access audio folder";
	
	/**
	 * PLAYSTATE_REPEAT_ALL reads "Repeat All" and REPEAT_ALL_IS_ON further down reads "Repeat
	 * all"; the two differ only in case, so which capitalisation appears on screen depends purely
	 * on which of the two fields a screen reads.
	 */
	public static String PLAYSTATE_REPEAT_ALL = "Repeat All";
	
	/**
	 * NO_ITEMS is the generic empty-list text; PLAYLIST_IS_EMPTY, EMPTY (which names the download
	 * queue), EMPTY_FAVOURITES_PLAYLIST_MSG and EMPTY_PLAYLIST each describe one particular list,
	 * and EMPTY_PLAYLIST is a full instruction rather than a short status.
	 */
	public static String NO_ITEMS = "List is empty";
	public static String PLAYLIST_IS_EMPTY = "Playlist is empty";
	
	public static String LOADING = "Loading...";
	public static String NO_LYRICS = "<No Lyrics>";
	
	public static String BOOKMARK_SAVED_HINT = "Bookmark saved";
	/**
	 * Both bookmark hint prefixes end in a colon and a blank, so a value can be appended with no
	 * separator: BOOKMARK_HINT_POSITION + "12:30" gives "Position: 12:30", and BOOKMARK_HINT_TITLE
	 * + "Chapter 1" gives "Title: Chapter 1". Removing the trailing blank would glue the value to
	 * the colon.
	 */
	public static String BOOKMARK_HINT_TITLE = "Title: ";
	public static String BOOKMARK_HINT_POSITION = "Position: ";
	
	public static String BTN_ADD_RSS = "Add podcast";

	public static String MEDIALIBRARY_PLAY_PLAYLIST = "Play Selected";
	public static String MEDIALIBRARY_OPEN_PLAYLIST = "Open Selected";
	public static String MEDIALIBRARY_EDIT_PLAYLIST = "Edit";
	public static String MEDIALIBRARY_CLEAR_OLD_PLAYLIST = "Remove stale playlists";
	
	public static String TRACKS = "Tracks";
	
	public static String EMPTY_PLAYLIST = "Click Open button, or select Menu > Add, to add items for playback. To access Help, select Menu > Help.";

	/**
	 * The three RSS_STATE_* texts match PODCAST_STATE_SKIPPED, PODCAST_STATE_IN_QUEUE and
	 * PODCAST_STATE_DOWNLOADED letter for letter, yet they are separate fields; rewording one set
	 * leaves the other unchanged, and the PODCAST_STATE_* set also has Uninitialized, Removed and
	 * Error, which have no RSS_STATE_* counterpart.
	 */
	public static String RSS_STATE_IN_QUEUE = "In queue";
	public static String RSS_STATE_SKIPPED = "Skipped";
	public static String RSS_STATE_DOWNLOADED = "Downloaded";
	
	public static String BTN_STOP_DOWNLOAD = "Stop downloading";
	public static String BTN_START_DOWNLOAD = "Start downloading";
	
	/**
	 * Ends with a colon but no blank, unlike prefixes such as BOOKMARK_HINT_TITLE, so anything
	 * appended needs its own separator: PODCAST_DOWNLOADED + " " + "Episode 12" gives "Podcast
	 * downloaded: Episode 12", while direct concatenation would give "Podcast downloaded:Episode
	 * 12".
	 */
	public static String PODCAST_DOWNLOADED = "Podcast downloaded:";
	
	public static String OPEN = "Open";
	
	public static String RENAME = "Rename";
	public static String ABOUT = "About";
	public static String HELP = "Help";
	public static String TOTAL_TIME = "Total time";
	public static String PLAYING = "Playing";
	public static String PAUSED = "Paused";
	public static String STOPPED = "Stopped";
	
	/**
	 * Starts in lower case with no leading blank, so it reads as the tail of a sentence and needs
	 * a space in front of it when joined to a name, as in PLAYER + " " + IS_RUNNING giving "Player
	 * is running".
	 */
	public static String IS_RUNNING = "is running";
	
	public static String STARTING_APPLICATION_ON_STARTUP = "Starting application on startup";
	public static String ENCODING_SETTINGS = "Encoding settings";
	public static String OTHER = "Other";
	public static String GENERAL_SETTINGS = "General settings";
	
	public static String NOTHING_IS_SELECTED = "Nothing is selected";
	public static String PLAY = "Play";
	public static String PAUSE = "Pause";
	public static String ADD = "Add";
	public static String OPEN_FAVOURITES = "Open favorites";
	public static String CLEAR_PLAYLIST = "Clear playlist";
	public static String DELETE = "Delete";
	public static String DELETION = "Deletion...";
	
	public static String RESCAN = "Rescan tags";
	public static String RESCAN_DESCRIPTION = "Rescans file tags";
	
	public static String UPDATE = "Update";
	public static String DETAILS = "Details...";
	public static String CHECK = "Check";
	
	public static String M4B_PARTIAL_SUPPORT_WARNING = "Important: the m4b support is partial. Player does not support all m4b encodings.";
	public static String WMA_PARTIAL_SUPPORT_WARNING = "Important: wma is available not on all Android devices.";
	
	public static String CANNOT_OPEN_FILE = "Cannot open the file";

	/**
	 * Two %s slots filled left to right: String.format(ERROR_FILES_EXTENTION_SUPPORT, "m4b",
	 * "book.m4b") gives Cannot open m4b file "book.m4b". Fewer than two arguments make Formatter
	 * throw MissingFormatArgumentException, while extra arguments are ignored. The inner quotes
	 * are escaped as \" in the literal and appear as plain quote marks in the result.
	 */
	public static String ERROR_FILES_EXTENTION_SUPPORT = "Cannot open %s file \"%s\"";
	public static String ERROR_TITLE = "Error";
	
	/**
	 * One %s for the folder path: with "/sdcard/Music" as the argument the result is Folder
	 * "/sdcard/Music" doesn't exist. Please check the settings. Any literal percent sign added to
	 * this text must be written %% to survive formatting, otherwise Formatter throws an
	 * IllegalFormatException subtype when the pattern is used.
	 */
	public static String ERR_SELECTED_FOLDER_DOESNT_EXISTS = "Folder \"%s\" doesn't exist. Please check the settings";
	
	public static String OPEN_FILE_SELECT_ALL_IN_FOLDER = "Select all";
	public static String OPEN_FILE_SELECT_FOLDER = "Select folder";
	public static String OPEN_FILE_SELECT_FILE = "Select file";
	public static String OPEN_FILE_NOT_SUPPORTED = "Non-supported file type";
	public static String UNSUCCESSFUL_OPERATION = "Unsuccessful operation";
	
	/**
	 * DELETE_FILE_CONFIRMATION takes the file name through its single %s, while
	 * DELETE_FILES_CONFIRMATION on the next line has no slot and is complete as written, so only
	 * the first must go through formatting; formatting the second with extra arguments is harmless
	 * because Formatter ignores unused ones.
	 */
	public static String DELETE_FILE_CONFIRMATION = "Are you sure you want to delete file \"%s\" from the SDCARD?";
	public static String DELETE_FILES_CONFIRMATION = "Are you sure you want to delete selected files from the SDCARD?";
	public static String DELETE_OLD_BOOKMARKS_CONFIRMATION = "Do you want to delete bookmarks associated with these files?";
	/**
	 * Single %s for the control's name, quoted in the output: with "Volume up" the prompt reads
	 * Are you sure you want to delete control "Volume up"?. SKIP_DELETE_HOTKEY_TITLE further down
	 * names the setting whose description mentions skipping this kind of confirmation.
	 */
	public static String DELETE_CONTROL_CONFIRMATION = "Are you sure you want to delete control \"%s\"?";
	
	/**
	 * The trailing colon and blank let a path follow directly: OPEN_FILE_CURRENT_FOLDER +
	 * "/sdcard/Music" gives "Current folder: /sdcard/Music".
	 */
	public static String OPEN_FILE_CURRENT_FOLDER = "Current folder: ";

	public static String UNDO = "Undo";
	public static String HISTORY = "History";
	public static String REDO = "Redo";
	
	/**
	 * The \n splits the message into a reason line and an instruction line; SDCARD_MISSING and
	 * SDCARD_BUSY below are short one-line alternatives for related states.
	 */
	public static String OPENFILE_MOUNT_SDCARD = "The SDCARD is empty, not inserted or locked by other device.\nPlease try to insert or unmount the SDCARD.";
	public static String SDCARD_MISSING = "SDCARD is missing";
	public static String SDCARD_BUSY = "SDCARD is busy"; 
	
	/**
	 * SLEEP_TIMER_COMMENT spells the expected input as HH:MM; HOUR_FORMAT, MINUTE_FORMAT and
	 * SECOND_FORMAT further down hold the same letter pairs as independent fields, so rewording
	 * this hint does not change them, and the reverse is also true.
	 */
	public static String SLEEP_TIMER = "Sleep timer [PRO]";
	public static String SLEEP_TIMER_COMMENT = "Set the delay before playback is to be stopped (HH:MM)";
	public static String SET = "Set";
	
	public static String UNKNOWN = "Unknown";
	
	/**
	 * Ends with \n rather than a blank, so an appended file path starts on its own line:
	 * CANNOT_FIND_FILE + "/sdcard/a.mp3" displays "Cannot find file:" above "/sdcard/a.mp3".
	 */
	public static String CANNOT_FIND_FILE = "Cannot find file:\n";
	
	/**
	 * SCROBBLING and SCROBBLING_SETTINGS_TITLE hold the same word but are separate fields, so a
	 * screen heading and a settings heading can be reworded independently of each other.
	 */
	public static String SCROBBLING = "Scrobbling";
	public static String SCROBBLING_SETTINGS_TITLE = "Scrobbling";
	public static String SCROBBLING_SETTINGS_DESCRIPTION = "Change settings of your scrobbling profile";
	public static String SCROBBLING_USERNAME_TITLE = "Last.fm Login";
	public static String SCROBBLING_USERNAME_DESCRIPTION = "If you have an account on Last.fm enter it here to start scrobbling";
	public static String SCROBBLING_PASSWORD_TITLE = "Last.fm Password";
	public static String SCROBBLING_PASSWORD_DESCRIPTION = "Password from your Last.fm account";
	public static String SCROBBLING_TEST_CONNECTION_TITLE = "Test connection";
	public static String SCROBBLING_TEST_CONNECTION_DESCRIPTION = "Check if your login/pass works with Last.fm";
	public static String SCROBBLING_GO_TO_YOUR_ACCOUNT_TITLE = "Go to your account";
	public static String SCROBBLING_GO_TO_YOUR_ACCOUNT_DESCRIPTION = "Opens your account in web browser";
	public static String SCROBBLING_ACTIVATE_TITLE = "Enable scrobbling";
	public static String SCROBBLING_ACTIVATE_DESCRIPTION = "Update your last.fm profile during playback";
	public static String SCROBBLING_ERROR_LOGIN_FAILED = "Scrobbling error occurred, please check scrobbling settings (User/Login)";
	
	public static String SCROBBLING_TYPE_TITLE = "Scrobbling type";
	public static String SCROBBLING_TYPE_DESCRIPTION = "Use internal or external scrobbling";
	/**
	 * EXTERNAL_SCROBBLER_OPTION and INTERNAL_SCROBBLER_OPTION are the two choices that
	 * SCROBBLING_TYPE_DESCRIPTION describes; the "(recommended)" note is written into the internal
	 * option's own literal, so moving the recommendation means editing both texts.
	 */
	public static String EXTERNAL_SCROBBLER_OPTION = "External scrobbling";
	public static String INTERNAL_SCROBBLER_OPTION = "Internal scrobbling  (recommended)";
	
	public static String OPTIONS_VOICE_COMMAND_TITLE = "Voice commands";
	public static String OPTIONS_VOICE_COMMAND_DESCRIPTION = "Set commands to control player with voice";
	public static String OPTIONS_VOICE_COMMAND_PLAY_RESUME_TITLE = "Set Play/Resume command";
	public static String OPTIONS_VOICE_COMMAND_PAUSE_TITLE = "Set Pause/Stop command";
	public static String OPTIONS_VOICE_COMMAND_NEXT_TITLE = "Set Next command";
	public static String OPTIONS_VOICE_COMMAND_PREV_TITLE = "Set Previous command";
	public static String OPTIONS_VOICE_COMMAND_FORWARD_TITLE = "Set Forward command";
	public static String OPTIONS_VOICE_COMMAND_BACK_TITLE = "Set Back command";
	
	/**
	 * Ends with a colon and no blank, so a command phrase appended to it needs a separator:
	 * OPTIONS_VOICE_COMMAND_CURRENT_VALUE + " " + "play" gives "Current value: play". The
	 * OPTIONS_VOICE_COMMAND_*_TITLE fields above each name one command slot and carry no value
	 * themselves.
	 */
	public static String OPTIONS_VOICE_COMMAND_CURRENT_VALUE = "Current value:";
	
	public static String UNKNOWN_COMMAND = "Unknown command";
	
	public static String PLAYBACK_SPEED_HINT = "You should activate advanced player mode before control the speed of playback.";
	public static String PLAYBACK_SPEED_OPTIONS = "Speed settings";
	
	/**
	 * Three speed step labels; PLAYBACK_SPEED_NORMAL reads "Normal", the same text as
	 * FONT_SIZE_MEDIUM further down, but the fields are independent, so renaming the middle speed
	 * step leaves the font size label unchanged.
	 */
	public static String PLAYBACK_SPEED_SLOWER = "Slower";
	public static String PLAYBACK_SPEED_NORMAL = "Normal";
	public static String PLAYBACK_SPEED_FASTER = "Faster";
	
	public static String PLAYBACK_SPEED = "Playback speed"; 
	public static String PLAYBACK_SPEED_DESCRIPTION = "Manage playback speed";

	public static String ACTIVATE_ADVANCED_PLAYER_MODE = "Advanced player mode";
	public static String USE_ADVANCED_MODE_COMMENT = "Advanced mode is available only for mp3 files at the moment. It allows faster playback and other features.";
	
	public static String NOT_AVAILABLE_IN_LITE = "Please install or update Astro Player Unlocker in order to have unlimited access to this advanced feature";
	public static String UNSTABLE_FEATURE = "This feature is unstable";
	
	public static String SELECT_VIEW = "Select skin";
	public static String LOAD_CUSTOM_VIEW = "Load skin";
	public static String DEFAULT_COLOR = "Default colours";
	public static String CUSTOM_COLOR = "Custom colours";
	public static String ON = "On";
	public static String OFF = "Off";
	
	public static String EQUALIZER = "Equalizer";
	/**
	 * The text shown for this field is "Default"; when tracing that word from a screen back to
	 * code, search by the literal, because the field name does not contain it and several other
	 * fields, such as DEFAULT_COLOR, also contain the word.
	 */
	public static String LOAD_COLD_LIGHT = "Default";
	
	public static String OPTIONS_APPLICATION_HAS_NO_TITLE = "Hide the title bar";
	/**
	 * EFFECTIVE_ON_RESTART and OPTIONS_APPLICATION_HAS_NO_TITLE_DESCRIPTION hold identical text
	 * but are separate fields; changing the general notice does not change the description of the
	 * title-bar option, or the other way round.
	 */
	public static String EFFECTIVE_ON_RESTART = "Effective on restart";
	public static String OPTIONS_APPLICATION_HAS_NO_TITLE_DESCRIPTION = "Effective on restart";
	
	/**
	 * The labels shown for these preset fields are "Bass", "Pop" and "Rock"; the last two do not
	 * appear in their field names, so a preset name seen on screen must be traced by its literal
	 * text rather than by guessing the field.
	 */
	public static String EQUALIZER_BASS = "Bass";
	public static String EQUALIZER_INSTRUMENTAL = "Pop";
	public static String EQUALIZER_NORMAL = "Rock";	
	public static String EQUALIZER_SELECT_CUSTOM = "Select custom preset";
	
	public static String IS_EQUALIZER_APPLICABILITY_VISIBLE = "Equalizer notification";
	public static String IS_EQUALIZER_APPLICABILITY_VISIBLE_DESCRIPTION = "Notify when equalizer cannot be applied to a track";
	
	public static String EQUALIZER_IS_NOT_APPLICABLE = "Equalizer supports the mp3 format only";
	public static String RESET = "Reset";
	
	public static String AUTO_BOOKMARKS = "Auto bookmarks [PRO]";
	public static String AUTO_BOOKMARKS_DESCRIPTION = "Set on/off auto bookmarks";
	
	public static String MENU = "Menu";
	/**
	 * MAIN_MENU and PLAYLIST_MENU carry the [PRO] tag in their text while MENU_CONFIGURATION and
	 * CONTEXT_MENU_CONFIGURATION do not; each *_CONFIGURATION_DESCRIPTION below says whose item
	 * order the screen changes, main menu, menu or playlist menu.
	 */
	public static String MAIN_MENU = "Main menu [PRO]";
	public static String MENU_CONFIGURATION = "Menu configuration";
	public static String CONTEXT_MENU_CONFIGURATION = "Context menu configuration";
	public static String PLAYLIST_MENU = "Playlist menu [PRO]";
	
	public static String MAIN_MENU_CONFIGURATION_DESCRIPTION = "Change the order of main menu items";
	public static String MENU_CONFIGURATION_DESCRIPTION = "Change the order of menu items";
	public static String PLAYLIST_MENU_CONFIGURATION_DESCRIPTION = "Change the order of playlist menu items";
	
	public static String ADVANCED_MODE_ENABLED = "Advanced mode is turned on.";
	/**
	 * The two notices are not symmetric: only ADVANCED_MODE_DISABLED lists what stops working
	 * (Fast Speed and Equalizer), so a further feature tied to this mode is not named anywhere
	 * until that text is edited by hand.
	 */
	public static String ADVANCED_MODE_DISABLED = "Advanced mode is turned off. Fast Speed and Equalizer are disabled.";
	
	public static String ADD_TAG = "Add tag";
	
	public static String NAME_PATTERN_EDITOR = "Track name";
	public static String NAME_PATTERN_EDITOR_DESCRIPTION = "Edit track name pattern";
	
	public static String SHAKE_OPTIONS = "Shake [PRO]";
	public static String SHAKE_OPTIONS_DESCRIPTION = "Shake sensitivity settings.";
	
	public static String TAGS = "Tags";
	
	/**
	 * Cover-art texts share a topic but not a spelling in their names: COVERART_DOWNLOAD,
	 * ALLOW_COVERART_DOWNLOAD, COVER_ART_DOWNLOAD_OPTIONS_TITLE, COVER_ART_LOADING and
	 * CUSTOM_COVER_ART_OPTIONS_TITLE, so a search on one form of the word misses the others.
	 */
	public static String COVERART_DOWNLOAD = "Cover art";
	public static String ALLOW_COVERART_DOWNLOAD = "Fetch cover art [PRO]"; 
	public static String ALLOW_COVERART_DOWNLOAD_DESCRIPTION = "Download cover art from the Net";
	public static String SHOW_COVERART_DOWNLOAD_OPTION_QUESTION = "Do you want to enable downloading album art?";
	
	public static String EXPAND_COVERART = "Expand cover art";
	public static String EXPAND_COVERART_DESCRIPTION = "Expand cover art in music view";

	public static String COVERART_DOWNLOAD_DESCRIPTION = "Album cover art related";
	
	public static String HOTKEYS_AND_ACTIONS = "Hotkeys and actions";
	/**
	 * HOTKEYS_AND_ACTIONS_DESCRIPTION and GO_TO_ACTIONS_DESCRIPTION further down hold the same
	 * sentence as two fields; updating the list of things that can be set up means editing both.
	 */
	public static String HOTKEYS_AND_ACTIONS_DESCRIPTION = "Setup hotkeys, actions, buttons, and menu items";
	
	public static String BUTTONS = "Add a button";
	public static String HOTKEYS = "Add a hotkey";
	public static String CHOOSE_THE_TYPE_OF_CLICK = "Choose the type of click";
	
	public static String SHOW_IN_MENU = "Show in Menu";
	
	public static String NOTIFICATIONS = "Notifications and confirmations";
	public static String NOTIFICATIONS_DESCRIPTION = "Configure confirmations and notifications";
	
	public static String IS_PAUSE_ICON_VISIBLE = "Show icon on pause";
	public static String IS_PAUSE_ICON_VISIBLE_DESCRIPTION = "Warning! Setting it off could cause instability";
	
	public static String REMOVE_HISTORY = "Remove history";
	public static String REMOVE_HISTORY_CONFIRMATION = "Are you sure you want to remove history?";
	public static String HISTORY_WAS_DELETED = "History was deleted";	
	public static String HISTORY_DELETE_ERROR = "Error while deleting history";
	
	public static String RESCAN_OK = "Rescan completed";
	
	public static String HOTKEY_IN_USE = "Hotkey conflict";
	public static String HOTKEY_IN_USE_DESCRIPTION = "Do you want to overwrite current setting";	
	
	public static String CREATE_SHORTCUT = "Create shortcut on home screen";
	public static String SET_AS_DEFAULT = "Set as default ringtone";
	public static String SET_AS_ALARM = "Set as alarm ringtone";
	public static String SET_AS_NOTIFICATION = "Set as notification ringtone";
	public static String SET_TO_PERSON = "Set as contact ringtone";
	
	public static String SET_MUSIC_AS = "Set as ringtone";
	
	public static String SELECT_FOLDER = "Mark folder";
	public static String DESELECT_FOLDER = "Unmark folder";
	public static String DESELECT_ALL = "Unmark all";
	
	public static String BACK = "Back";
	public static String SELECTED = "Selected";
	public static String NO_CONTROL = "<no control>";
	
	// RSS preferences
	public static String PODCASTS_DOWNLOAD_FOLDER = "Podcasts download folder";
	/**
	 * The DARFM_* download settings below mirror the podcast ones: DARFM_UPDATE_INTERVAL equals
	 * PODCASTS_UPDATE_INTERVAL, and DARFM_DOWNLOAD_WHEN_WIFI_DESCRIPTION and
	 * WI_FI_COVER_DESCRIPTION equal DOWNLOAD_WHEN_WIFI_DESCRIPTION, each as a separate field, so
	 * rewording one copy leaves the rest unchanged.
	 */
	public static String DARFM_DOWNLOAD_FOLDER = "DAR.fm download folder";
	public static String PODCASTS_UPDATE_INTERVAL = "Subscriptions update interval";
	public static String DARFM_UPDATE_INTERVAL = "Subscriptions update interval";
	public static String DOWNLOAD_WHEN_WIFI = "Only on Wi-Fi";
	public static String DOWNLOAD_WHEN_WIFI_DESCRIPTION = "Download only when connected to a Wi-Fi network";
	public static String DARFM_DOWNLOAD_WHEN_WIFI_DESCRIPTION = "Download only when connected to a Wi-Fi network";
	
	public static String PODCAST_AUTO_DOWNLOAD = "Auto Download [PRO]";
	public static String DARFM_AUTO_DOWNLOAD = "Auto Download";
	public static String PODCAST_AUTO_REMOVE = "Auto remove [PRO]";
	public static String PODCAST_AUTO_REMOVE_DESCRIPTION = "Autoremove podcast file after listening completes.";
	public static String PODCAST_AUTO_DOWNLOAD_DESCRIPTION = "Podcasts will be downloaded automatically.";
	public static String DARFM_AUTO_DOWNLOAD_DESCRIPTION = "DAR.fm records will be downloaded automatically.";
	public static String PODCASTS_DOWNLOAD_POLICY = "Download policy";
	
	public static String OFFLINE = "Offline";
	/**
	 * Despite its general name, EMPTY holds the download-queue text; the generic empty-list
	 * message is NO_ITEMS, so a screen that needs a neutral empty state should read that field
	 * instead.
	 */
	public static String EMPTY = "Download queue is empty";
	public static String DOWNLOADS = "Downloads";
	public static String ASTRO_PODCASTS = "Podcasts";
	public static String PLAYER = "Player";
	/**
	 * The leading blank lets the unit follow a number directly: 30 + MIN gives "30 min".
	 * SLEEP_TIMER_RENEW further down does not use this field; it writes " min" into its own
	 * pattern, so changing the unit here leaves that pattern as it is.
	 */
	public static String MIN = " min";
	
	public static String SUBSCRIPTIONS_OPTIONS_DESCRIPTION = "Manage subscriptions options";
	public static String PODCASTS_OPTIONS_DESCRIPTION = "Podcasts options";
	public static String DARFM_OPTIONS_DESCRIPTION = "DAR.fm options";
	
	public static String WHITE_WIFI_LIST = "Wi-Fi white list [PRO]";
	public static String BLACK_WIFI_LIST = "Wi-Fi black list [PRO]";
	public static String REMOVE_CURRENT = "Remove current";
	public static String CAN_NOT_REMOVE_CURRENT = "Can't remove single way to unlock screen";
	public static String ADD_CURRENT = "Add current";
	public static String KEYWORDS = "Keywords";
	public static String MODIFY_LIST = "Modify list";
	
	/**
	 * Both messages begin in lower case and put a blank after the \n, so the second line starts
	 * with one space; they differ only in the last word, Reconnection versus Disconnection, which
	 * is the only text that tells the two situations apart.
	 */
	public static String MSG_ERROR_CONNECTION_TO_DAR = "connection with an account on DAR.fm was broken.\n Reconnection...";
	public static String MSG_ABORT_CONNECTION_TO_DAR = "connection with an account on DAR.fm was broken.\n Disconnection...";
	/**
	 * Each \n separates a headline from its detail line; MSG_CONTINUE_WITHOUT_WIFI alone ends in a
	 * question, so it is the one of the three worded for a yes or no answer, matching the YES and
	 * NO labels.
	 */
	public static String MSG_WIFI_DISABLED = "Cannot update subscriptions\nWi-Fi connection is not available";
	public static String MSG_CONNECTION_DISABLED = "Cannot update subscriptions\nconnection is not available";
	public static String MSG_CONTINUE_WITHOUT_WIFI = "Wi-Fi connection is not available.\nDo you want to proceed anyway?";
	
	public static String MSG_NO_CONNECTION = "There is no connection";
	public static String MSG_WRONG_URL = "The url is wrong";
	public static String MSG_ENTER_URL = "URL entered is malformed or audio format is not supported";
	
	public static String TOOLS = "Tools";
	public static String TOOLS_DESCRIPTION = "Miscellaneous utilities";
	
	public static String CANNOT_CONNECT_TO_SERVICE = "Cannot connect to the playback service";

	public static String SHOW_PAUSE_NOTIFICATION = "Show pause notification";
	public static String SHOW_PAUSE_NOTIFICATION_DESCRIPTION = "Show pause notification when downloads paused";
	
	public static String SHOW_NOTIFICATION = "Show notification";	
	public static String SHOW_NOTIFICATION_DESCRIPTION = "Show notification when downloads updated.";
	public static String DARFM_SHOW_NOTIFICATION_DESCRIPTION = "Show notification when records updated.";
	
	public static String WI_FI_COVER_DESCRIPTION = "Download only when connected to a Wi-Fi network";
	public static String WI_FI_COVER_TITLE  = "Only on Wi-Fi [PRO]";

	public static String CUSTOM_LOCK_SCREEN = "Custom lock screen";
	public static String CUSTOM_LOCK_SCREEN_DESCRIPTION = "Configure custom Astro Player lock screen";
	public static String ACTIVATE_LOCK_SCREEN = "Activate lock screen"; 
	public static String ACTIVATE_LOCK_SCREEN_DESCRIPTION = "Use custom Astro Player lock screen instead the standard one.";
	
	public static String USER_INTERFACE = "User interface";
	public static String USER_INTERFACE_DESCRIPTION = "User interface settings";
	
	/**
	 * Click types are spread over the class: DOUBLE_CLICK, LONG_CLICK and SINGLE_CLICK here and
	 * TRIPLE_CLICK further down, which alone carries the [PRO] tag; CHOOSE_THE_TYPE_OF_CLICK is
	 * the prompt that precedes this kind of choice in wording.
	 */
	public static String DOUBLE_CLICK = "Double click";
	public static String LONG_CLICK = "Long click";
	public static String SINGLE_CLICK = "Single click";
	
	public static String ALL_COVERS_DESCRIPTION = "Download more than one cover";
	
	public static String COVER_ART_DOWNLOAD_OPTIONS_TITLE = "Cover art downloads";
	public static String COVER_ART_DOWNLOAD_OPTIONS_DESCRIPTION = "Cover art download settings";
	
	public static String COVER_ART_LOADING = "Loading cover art";
	
	/**
	 * These four tab names have matching SHOW_*_TAB toggles further down (SHOW_ARTISTS_TAB and so
	 * on) whose texts repeat the tab name in lower case; renaming a tab here does not touch the
	 * toggle text.
	 */
	public static String ARTISTS = "Artists";
	public static String ALBUMS = "Albums";
	public static String SONGS = "Songs";
	public static String GENRES = "Genres";
	
	public static String MUSIC_BROWSER = "Music browser";
	
	public static String ADD_TO_PLAYLIST = "Add to playlist";
	
	public static String SELECT_AND_CONTINUE = "Select and continue";
	public static String SELECT_CURRENT = "Select Current";
	public static String SELECT = "Select";
	public static String CREATE_NEW_PLAYLIST = "Create new playlist";
	public static String NEW_PLAYLIST = "New playlist";
	public static String NEW_AUTO_PLAYLIST = "New auto-playlist";
	
	public static String TYPE_PLAYLIST_NAME = "Type Playlist Name";
	public static String REPLASE_EXISTING_PLAYLIST = "Replace existing playlist?";

	public static String FORWARD_REWIND_INTERVAL_TITLE = "Forward/rewind interval";
	public static String FORWARD_REWIND_INTERVAL_DESCRIPTION = "Interval for the fast forward and rewind actions.";

	/**
	 * Shuffle has two texts and repeat three (all, one, off), all independent of
	 * PLAYSTATE_REPEAT_ALL; SHOW_MODES_HINT_TITLE further down names the setting whose description
	 * mentions a playback mode notification.
	 */
	public static String SHUFFLE_IS_ON = "Shuffle is on";
	public static String SHUFFLE_IS_OFF = "Shuffle is off";
	
	public static String REPEAT_ALL_IS_ON = "Repeat all";
	public static String REPEAT_ONE_IS_ON = "Repeat one";
	public static String REPEAT_IS_OFF = "Repeat is off";
	
	/**
	 * These labels use arrow marks and spaced units, ">> 1 min" or "<< 15 sec", while
	 * ACTION_FORWARD1MIN and its siblings further down spell the same steps without spaces,
	 * "Forward1min"; the two sets are unrelated fields, so each must be edited on its own.
	 */
	public static String FORWARD_1MIN = ">> 1 min";
	public static String FORWARD_2MIN = ">> 2 min";
	public static String FORWARD_3MIN = ">> 3 min";
	public static String FORWARD_15SEC = ">> 15 sec";
	public static String REWIND_1MIN = "<< 1 min";
	public static String REWIND_2MIN = "<< 2 min";
	public static String REWIND_3MIN = "<< 3 min";
	public static String REWIND_15SEC = "<< 15 sec";

	public static String GOTO = "Go To";
	
	public static String RADIO = "Internet Radio";

	/**
	 * Three fields name going to the start of the playlist with three wordings: BEGIN_TRACK_LIST
	 * here, GOTO_PLAYLIST_BEGIN and ACTION_BEGIN_PLAY_LIST further down; none refers to another.
	 */
	public static String BEGIN_TRACK_LIST = "Begin of playlist";
	
	public static String MSG_REMOVE_SUBSCRIPTION_CONFIRMATION = "Are you sure you want to remove this subscription?";
	
	public static String COM_REMOVE_DOWNLOADED_FILES = "Remove downloaded files";
	public static String REMOVE_CANCELED = "Remove canceled";
	/**
	 * MSG_FILES_REMOVED takes a count through %s: with 3 it reads "3 file(s) were successfully
	 * removed." MSG_FILE_REMOVED takes a name instead, so with "a.mp3" it reads "a.mp3 were
	 * successfully removed." Because %s accepts any object, an int or a String both format without
	 * error.
	 */
	public static String MSG_FILES_REMOVED = "%s file(s) were successfully removed.";
	public static String MSG_FILE_REMOVED = "%s were successfully removed.";
	public static String MSG_NO_CANCELED_DOWNLOADS = "There are no uncompleted canceled downloads.";

	public static String CHANGE_PATH = "Change path";
	public static String PATH = "Path:";
	public static String REMOVE_FILE = "Remove file";
	public static String MSG_NO_FILES_FOR_EPISODE = "There are no files for this episode.";
	
	public static String COULD_NOT_LOAD_PLAYLITS = "Could not load playlist";
	
	public static String SELECT_ALL_CHILDREN_ON = "Turn on auto select all children in trees";
	public static String SELECT_ALL_CHILDREN_OFF = "Turn off auto select all children in trees";
	
	/**
	 * Each toggle repeats a tab name from ARTISTS, ALBUMS, SONGS and GENRES in lower case inside
	 * its own literal rather than reading those fields.
	 */
	public static String SHOW_ARTISTS_TAB = "Show artists tab";
	public static String SHOW_ALBUMS_TAB = "Show albums tab";
	public static String SHOW_SONGS_TAB = "Show songs tab";
	public static String SHOW_GENRES_TAB = "Show genres tab";
	
	public static String MAKE_SCROLLABLE_TRACK_TITLE = "Scrollable track title";
	public static String MAKE_SCROLLABLE_TRACK_TITLE_DESCRIPTION = "Make a track title to be scrollable";

	public static String MUSIC_BROWSER_OPTIONS = "Music browser";
	public static String MUSIC_BROWSER_OPTIONS_DESCRIPTION = "Music browser options";
	
	public static String STOP = "Stop";
	public static String GOTO_PLAYLIST_BEGIN = "Go to begin of playlist";
	/**
	 * DELETE_FROM_SDCARD and DELETE_FROM_SDCARD_TITLE hold the same text, and
	 * DELETE_FROM_SDCARD_DESCRIPTION quotes that text again between escaped quotes, so changing
	 * the menu item's wording means editing all three literals to keep them matching.
	 */
	public static String DELETE_FROM_PLAYLIST = "Delete from playlist";
	public static String EXCLUDE_FOLDER_FROM_PLAYLIST = "Exclude folder from playlist";
	public static String DELETE_FROM_SDCARD = "Delete from SDCard";
	public static String DELETE_FROM_SDCARD_TITLE = "Delete from SDCard";
	public static String DELETE_FROM_SDCARD_DESCRIPTION = "Show \"Delete from SDCard\" menu item in playlist context menu";
	
	/**
	 * Both take one %s that lands inside escaped quotes: with "Jazz" they read Auto-playlist based
	 * on "Jazz" and Playlist was built by "Jazz" android playlist.
	 */
	public static String AUTOPLAYLIST_BASED_ON = "Auto-playlist based on \"%s\"";
	public static String PLAYLIST_BUILD_BY = "Playlist was built by \"%s\" android playlist";
	
	public static String CONFIG_CONFIRM_UPDATE_AUDIO_FOLDER_TITLE = "Change bookmarks and playlists paths";
	public static String CONFIG_CONFIRM_UPDATE_AUDIO_FOLDER_MESSAGE = "Would you like to update bookmarks, playlists, and history according to the new audio folder?"; 
	
	public static String CAN_NOT_IMPORT_PLAYLIST = "Cannot import playlist";
	
	public static String EXPORT_PLAYLIST = "Export";
	public static String IMPORT_M3U = "Import .m3u";
	/**
	 * One %s for the playlist name: with "Road trip" it reads Are you sure you want to delete
	 * "Road trip" Android playlist. The text has no question mark; one would have to be added to
	 * the literal itself.
	 */
	public static String DELETING_ANDROID_PLAYLIST = "Are you sure you want to delete \"%s\" Android playlist";
	
	public static String ADVANCE_PREV_BEHAVIOUR_TITLE = "Previous track action: advanced behaviour";
	public static String ADVANCE_PREV_BEHAVIOUR_DESCRIPTION = "Previous action goes to the begin of the track first";
	
	public static String LONG_CLICK_REPEAT_TITLE = "Long click repeat";
	public static String LONG_CLICK_REPEAT_DESCRIPTION = "Repeat headset long click action while button pressed";
	
	public static String DOUBLE_CLICK_DELAYS_TITLE = "Double click delay";
	public static String DOUBLE_CLICK_DELAYS_DESCRIPTION = "Select the maximum time between two clicks to be interpreted as a double click";
	
	public static String LONG_CLICK_DELAYS_TITLE = "Long click delay";
	public static String LONG_CLICK_DELAYS_DESCRIPTION = "Select the time the button should be pressed for it to be interpreted as a long press";
	
	public static String LONG_CLICK_DELAYS_REPEAT_TITLE = "Long click repeat delay";
	public static String LONG_CLICK_DELAYS_REPEAT_DESCRIPTION = "Select the time the button should be pressed down before the repeat starts";
	
	public static String LANGUAGE_TITLE = "Language";
	/**
	 * Several descriptions embed the restart notice in their own literal, this one,
	 * HEADER_FONT_SIZE_DESCRIPTION and LYRIC_FONT_SIZE_DESCRIPTION, instead of reading
	 * EFFECTIVE_ON_RESTART, so changing that field does not change these three.
	 */
	public static String LANGUAGE_DESCRIPTION = "Select user interface language. Effective on restart.";
	
	public static String REGISTERED_TO = "Registered to:";
	public static String FULLY_FUNCTIONAL_VERSION_WITH_ADS  = "Experimental version with some new features.";
	public static String CLICK_HERE_TO_BUY_UNLOCK_KEY_ADS_WILL_BE_DISABLED = "Click here to purchase Astro Player Unlocker to continue using the application";
	/**
	 * Each purchase hint takes one %s for the place the user could not buy from: with "store" the
	 * first reads If you are unable to purchase from the store, click on the purchase link below:.
	 * Both texts share that slot, so they are formatted with the same kind of argument.
	 */
	public static String UNABLE_TO_PURCHASE = "If you are unable to purchase from the %s, click on the purchase link below:";
	public static String UNABLE_TO_PURCHASE_HINT = "Unable to purchase from the %s, please use the link below";
	public static String ALTERNATE_METHOD_OF_PURCHASING  = "Alternate method of purchasing";
	public static String FORUM  = "Forum";
	public static String WIKI   = "Wiki";
	public static String SUPPORT_FEEDBACK = "Support/feedback";
	public static String SUPPORT_FORM = "Use support form";
	public static String SEND_US_COMMENTS = "Please send us any comments, for example, bug reports, suggestions.";
	public static String SCREEN_DESIGN = "Screen vega";
	public static String ENABLE_EQUALIZER = "Enable Equalizer";
	public static String BASS_BOOST = "Bass Boost";
	public static String VIRTUALIZER = "Audio Virtualizer";
	/**
	 * PREAMP and PRE_AMP spell the same word; PRE_AMP breaks it over two lines with \n, so it
	 * renders as "Pre" above "Amp", while PREAMP stays on one line.
	 */
	public static String PREAMP = "Preamp";
	public static String PRE_AMP = "Pre\nAmp";
	/**
	 * LOW_PM and HIGH_PM are short two-part labels whose "-/+" marks are literal characters, not
	 * format flags; they never pass through Formatter here, so no escaping is needed.
	 */
	public static String LOW_PM = "Low -/+";
	public static String HIGH_PM = "High -/+";
	
	public static String HEADSET_TITLE = "Headset";
	public static String HEADSET_DESCRIPTION = "Headset properties";
	public static String HEADSET_ON_TITLE = "Handle headset";


	public static String HEADSET_ON_DESCRIPTION = "Handle headset buttons";

	public static String START_BY_HEADSET_TITLE = "Start by headset";
	public static String START_BY_HEADSET_DESCRIPTION = "Start the application by headset click";
	
	public static String SEND_FEEDBACK = "Send feedback";
	
	public static String BACKUP_AND_RESTORE = "Backup/restore";
	public static String INCLUDE_SYSTEM_DATA = "Include system data";
	public static String SEND = "Send";
	
	public static String SET_RATING = "Set rating";
	public static String SEARCH = "Search";
	public static String SORT = "Sort";
	public static String SORT_TO_NAME = "Sort by name";
	public static String SORT_TO_NAME_DESCRIPTION = "Sort feed list by name";
	
	/**
	 * The sort options start in lower case, so they read as the second half of a phrase: SORT + "
	 * " + BY_RATING gives "Sort by rating". BY_INDEX_PREFIX is the exception, "natural sorting",
	 * which does not begin with "by".
	 */
	public static String BY_RATING = "by rating";
	public static String BY_PLAY_COUNT = "by play count";
	public static String BY_FILE_NAME = "by name of file";
	public static String BY_DURATION = "by duration";
	public static String BY_INDEX_PREFIX = "natural sorting";
	public static String BY_TRACK_NUMBER_TAG = "by track number tag";
	
	public static String EQ_SAVE_AND_EXIT = "Done";
	public static String SAVE_AS = "Save as";
	public static String EQ_PRESETS = "Presets";
	public static String EQ_PRESET_NAME = "Name EQ preset";
	public static String DELETE_ALL = "Delete all";
	public static String TRACK_INFO_FONT_SIZE = "Set track info font size";
	/**
	 * TRACK_INFO_FONT_SIZE_DESCRIPTION and SYSTEM_INFO_FONT_SIZE_DESCRIPTION hold identical
	 * sentences as separate fields, so the two font-size settings are told apart only by their
	 * titles.
	 */
	public static String TRACK_INFO_FONT_SIZE_DESCRIPTION = "Set font size for text information on lock screen.";
	public static String SYSTEM_INFO_FONT_SIZE = "Set system info font size";
	public static String SYSTEM_INFO_FONT_SIZE_DESCRIPTION = "Set font size for text information on lock screen.";
	
	public static String ML_ALL_TAB_NAME = "All";
	public static String ML_USER_TAB_NAME = "User";
	public static String ML_FOLDER_TAB_NAME = "Folder";
	public static String ML_ANDROID_TAB_NAME = "Android";
	
	/**
	 * One %s lands inside escaped quotes and a \n breaks the line after the comma; with
	 * ML_ALL_TAB_NAME as the argument the hint reads "All" tab will be shown, then on the next
	 * line when nothing checked.
	 */
	public static String ML_OPTIONS_HINT_MSG = "\"%s\" tab will be shown,\nwhen nothing checked";

	public static String PLAYLISTS_OPTIONS = "Playlists";
	public static String PLAYLISTS_OPTIONS_DESCRIPTION = "Playlists options";
	
	/**
	 * FONT_SIZE_MEDIUM displays "Normal" rather than "Medium", so the three sizes read Small,
	 * Normal and Large on screen.
	 */
	public static String FONT_SIZE_SMALL = "Small";
	public static String FONT_SIZE_MEDIUM = "Normal";
	public static String FONT_SIZE_BIG = "Large";
	
	public static String GO_TO_ACTIONS = "Go to hotkeys and actions";
	public static String GO_TO_ACTIONS_DESCRIPTION = "Setup hotkeys, actions, buttons, and menu items";
	
	public static String RESET_LOCKSCREEN_ACTIONS = "Reset Lock Screen Actions";
	public static String RESET_LOCKSCREEN_ACTIONS_DESCRIPTION = "Set moves: left&right for pause, up for previous, bottom for next on lock screen";
	public static String RESET_SKIN_BUTTONS = "Reset current skin buttons";
	public static String RESET_SKIN_BUTTONS_DESCRIPTION = "Reset all the custom button settings for the current skin";
	
	public static String MUSICVIEW_RATING_TITLE = "Rating in music view";
	public static String MUSICVIEW_RATING_DESCRIPTION = "Show rating in music view";
	/**
	 * The three rating display choices are whole phrases; only RATING_SHOW_NONE is worded as a
	 * negative, so it reads as the option that hides the bar.
	 */
	public static String RATING_SHOW_EDITABLE = "Editable rating bar";
	public static String RATING_SHOW_INDICATOR = "Small rating bar";
	public static String RATING_SHOW_NONE = "Do not show rating bar";
	
	public static String BACKUP_SAVE = "Backup";
	public static String BACKUP_RESTORE = "Restore";
	public static String BACKUP_SAVE_DESCRIPTION = "Save settings and database to file";
	public static String BACKUP_RESTORE_DESCRIPTION = "Restore settings and database from file";
	
	public static String SUCCESS = "Success";
	public static String BACKUP_SAVED = "Database saved";
	public static String BACKUP_RESTORED = "Database restored";
	public static String UNKNOWN_ERROR = "Unknown error";
	public static String CAN_T_REPLACE_FILE = "Can't update file";
	public static String INPUT_OUTPUT_ERROR = "Input/output error";
	public static String BACKUP_CAN_T_READ = "Can't read database file. Permission denied";
	public static String BACKUP_CAN_T_WRITE = "Can't write database file. Permission denied";
	
	public static String PLAYLIST_FONT_SIZE = "Playlist font size";
	public static String PLAYLIST_FONT_SIZE_DESCRIPTION = "Adjust playlist track's font size";

	public static String PLUS_BUTTON_CHANGER = "Plus Button Changer";
	public static String PLUS_BUTTON_CHANGER_DESCRIPTION = "Change reaction of Plus Button on single click and automatically set other option on long click ";
	public static String PLUS_BUTTON_CLICK_MEDIA_BROWSER = "Set Media Browser on single click";
	public static String PLUS_BUTTON_CLICK_FILE_BROWSER = "Set File Browser on single click";
	/**
	 * Begins with a blank so a browser name can precede it directly: OPEN_MUSIC_BROWSER +
	 * PLUS_BUTTON_CLICK gives "Open music browser was set on single click of Plus Button".
	 */
	public static String PLUS_BUTTON_CLICK = " was set on single click of Plus Button";
	
	public static String HEADER_FONT_SIZE = "Header Font Size";
	public static String HEADER_FONT_SIZE_DESCRIPTION = "Adjust font size for track title. Effective on restart.";
	
	/**
	 * Ends with a colon and blank, so the bookmark's name or path follows directly:
	 * CANNOT_OPEN_BOOKMARK + "Chapter 3" gives "Cannot open bookmark: Chapter 3".
	 */
	public static String CANNOT_OPEN_BOOKMARK = "Cannot open bookmark: ";
	
	/**
	 * FILE_REMOVED takes one name; FILE_NOT_REMOVED takes two, filled in order: with "Album" and
	 * "track1.mp3" it reads "Album" was NOT removed. Failed on file: "track1.mp3". Passing only
	 * one argument to the second pattern makes Formatter throw MissingFormatArgumentException.
	 */
	public static String FILE_REMOVED = "\"%s\" was removed successfully";
	public static String FILE_NOT_REMOVED = "\"%s\" was NOT removed. Failed on file: \"%s\"";
	
	public static String FILE_BROWSER = "File browser";
	
	public static String SELECT_AUDIO_SOURCE = "Select Audio Source";
	public static String PLEASE_ADD_FILES_OR_GO_MUSIC_BROWSER = "Please select tracks using Music Browser or add folders from SDCard";
	
	public static String TRIAL_PERIOD_IS_OVER = "Trial period is over, please install Astro Player Unlocker.";
	public static String FULLY_FUNCTIONAL_TRIAL_VERSION    = "Fully functional trial version.";
	/**
	 * %d accepts only integral values: String.format(DAYS_REMAINING, 7) gives "Days remaining: 7",
	 * whereas passing the String "7" makes Formatter throw IllegalFormatConversionException;
	 * changing %d to %s would accept both.
	 */
	public static String DAYS_REMAINING = "Days remaining: %d";
	public static String CLICK_HERE_TO_BUY_UNLOCK_KEY_AND_REGISTER = "Click here to buy Astro Player Pro";
	
	public static String LOW_MEMORY = "Out of memory, can't show coverart";
	public static String CAN_NOT_GET_DEVICE_ID = "Cannot get device id.";
	
	public static String BACKUP_RESTORE_PLAYLISTS_AND_RATINGS = "Backup/restore playlists and ratings";
	public static String BACKUP_RESTORE_SETTINGS_AND_HISTORY = "Backup/restore settings and history"; 
	
	public static String SAVING_HINT = "Saving settings and database...";
	public static String RESTORING_HINT = "Restoring...";

	public static String RESTART_NEEDED = "Restart needed";
	public static String RESTART_NEEDED_MESSAGE = "Please restart to apply changes";
	
	/**
	 * Ends with a colon and no blank, so a name appended to it needs its own separator, unlike
	 * prefixes such as SONG_ASSIGNED_TO that already end in a blank.
	 */
	public static String PODCAST_NAME = "Podcast name:";
	
	public static String WIDGET_TRANSPARENCY = "Transparency";
	
	public static String CUSTOM_COVER_ART_OPTIONS_TITLE = "Custom album art";
	
	public static String OPEN_FILE_SELECT_THIS_FOLDER = "Select this folder";
	public static String UNABLE_TO_SET_SLEEPTIMER = "Unable to set sleeptimer";

	public static String CUSTOM_COVER_ART_CURRENTFILE_TITLE = "Current custom cover art";
	/**
	 * The three custom cover choices run from never to fallback to always: no custom art, custom
	 * art only when a track has none, and custom art in every case.
	 */
	public static String CUSTOM_COVER_SETTING_DO_NOT_USE = "No custom album art"; 
	public static String CUSTOM_COVER_SETTING_IF_NO_COVER_ART = "Use when there is no cover art";
	public static String CUSTOM_COVER_SETTING_ALWAYS_USE = "Always use custom album art";
	
	/**
	 * Trailing colon and blank let a contact or target follow directly: SONG_ASSIGNED_TO + "Alarm"
	 * gives "Ringtone was assigned to: Alarm".
	 */
	public static String SONG_ASSIGNED_TO = "Ringtone was assigned to: ";
	
	public static String RINGTONE_SET = "Ringtone set";
	public static String NOTIFICATION_SET = "Notification set";
	public static String ALARM_SET = "Alarm set";
	public static String SET_RINGTONE_AS = "Set ringtone as";
	
	public static String CUSTOM_SKINS = "Custom Skins";
	
	public static String AUTHOR = "Author";
	
	public static String ERROR_SETTING_RINGTONE = "Ringtone was not set. Please, use menu > refresh and try again";
	
	public static String HAS_SHAKE = "Has shake";
	public static String SHAKE_PREF_DESC = "Move cursor to set shake sensitivity";
	/**
	 * The "3-4 times" in this text is wording only; nothing here reads or checks a shake count, so
	 * the number stays as written unless the literal is edited.
	 */
	public static String SHAKE_PREF_INSTR = "For testing selected sensitivity just shake the phone 3-4 times";
	public static String HIGH = "High";
	public static String LOW = "Low";
	public static String SHAKE_IS_VIBRA = "Vibration on shake";
	public static String ENABLE_SHAKE = "Enable shake [PRO]";
	
	/**
	 * One %s inside the parentheses, with " min" already in the pattern:
	 * String.format(SLEEP_TIMER_RENEW, 30) gives "Renew sleep timer (30 min)". Since %s takes any
	 * object, an Integer or a String both work.
	 */
	public static String SLEEP_TIMER_RENEW = "Renew sleep timer (%s min)";
	
	/**
	 * Six state names plus two download error texts; PODCAST_DOWNLOAD_ERROR_CODE has no colon or
	 * blank, so a code appended to it needs its own separator, as in PODCAST_DOWNLOAD_ERROR_CODE +
	 * ": " + 404 giving "Error code: 404".
	 */
	public static String PODCAST_STATE_UNINITIALIZED = "Uninitialized";
	public static String PODCAST_STATE_SKIPPED       = "Skipped";
	public static String PODCAST_STATE_IN_QUEUE      = "In queue";
	public static String PODCAST_STATE_DOWNLOADED    = "Downloaded";
	public static String PODCAST_STATE_REMOVED       = "Removed";
	public static String PODCAST_STATE_ERROR         = "Error";
	public static String PODCAST_DOWNLOAD_ERROR      = "Error downloading podcast";
	public static String DARFM_DOWNLOAD_ERROR        = "Error downloading DAR.fm records";
	public static String PODCAST_DOWNLOAD_ERROR_CODE = "Error code";
	
	public static String ACTIVATE_FLIP = "Activate flip";
	public static String ACTIVATE_FLIP_DESCRIPTION = "Use custom Astro Player flip instead the standard one.";
	
	public static String CUSTOM_BUTTONS_SETTINGS_SCREEN = "Custom buttons settings";
	public static String CUSTOM_BUTTONS_SETTINGS_SCREEN_DESCRIPTION = "Custom buttons settings";
	
	public static String ACTIVATE_CUSTOM_BUTTONS = "Customize buttons [PRO]";
	public static String ACTIVATE_CUSTOM_BUTTONS_DESCRIPTION = "Activate custom buttons mode";
	
	public static String SET_SINGLE_CLICK_ACTION = "Set single click action";
	public static String SET_LONG_CLICK_ACTION = "Set long click action";
	
	public static String TOGGLE_EDITING_BUTTONS_AND_ACTIONS_MODE = "Toggle customize mode [PRO]";
	
	public static String MODE_CHANGE_SKIN_BUTTONS_DESC = "Customize buttons mode has been activated. Click any button to assign actions and icons. Press back or menu to exit."; 

	public static String SET_DEFAULT_ICON  = "Set default icon";
	public static String SELECT_FROM_PREDEFINED_ICONS  = "Select from predefined icons";
	public static String SELECT_CUSTOM_ICON  = "Select custom icon";
	public static String CLEAR_ACTION  = "Clear action";
	public static String SET_DEFAULT_ACTION  = "Restore default action";
	public static String SHOW_IMAGES_FILES  = "Show file images"; 
	public static String SHOW_IMAGES_FILES_DESCRIPTION  = "Show thumbnails of image files on sdcard";
	
	public static String EDIT_BUTTON_ACTIONS_DIALOG_TITLE  = "Set button actions";
	public static String ACTIONS  = "Actions";
	
	public static String FEEDBACK_COMMENT = "Feedback is anonymous. Add your email if you want to get an answer";
	public static String FEEDBACK_IS_EMPTY = "Feedback is empty";
	public static String THANKS_FOR_YOUR_FEEDBACK = "Feedback has been sent. Thanks!";
	public static String FEEDBACK_FAILED_CHECK_CONNECTION = "Feedback failed. Please check your internet connection.";
	
	public static String EXIT_CUSTOMIZE_BUTTONS_MODE = "Customize buttons mode is turned off";
	
	public static String GOOGLE_READER_IS_NOT_SUPPORTED = "Google Reader account is not supported for your Android version";
	public static String SYNC_WITH_GOOGLE_READER_DESCRIPTION = "Import of the Google Reader's feeds. Podcast deletion in Astro Player won't lead to any changes in your Google Reader account.";
	
	/**
	 * MESSAGE_NO_CONNECTION and MSG_NO_CONNECTION, further up, both report a missing connection
	 * with different sentences; the prefixes differ by three letters, so a search for one name
	 * does not find the other.
	 */
	public static String MESSAGE_EMPTY_SEARCH_QUERY = "Search query is empty.";
	public static String MESSAGE_NO_CONNECTION = "Unable to connect to the internet.";
	
	public static String UPDATE_ALL ="Update all";
	
	public static String AVAILABLE_GOOGLE_ACCOUNT = "Available google accounts:";
	
	public static String SELECT_GOOGLE_READER_ACCOUNT = "Select Google Reader account.";
	public static String SELECT_GOOGLE_READER_ACCOUNT_DESC = "If you have several google accounts registered you can choose which account to synchronize.";
	
	public static String GOOGLE_READER_CANT_ACCESS_ACCOUNT = "Google Reader: can't access selected account";
	public static String GOOGLE_READER_SYNC_STARTED = "Google Reader synchronization started.";
	public static String GOOGLE_READER_SYNC_FINISHED = "Google Reader synchronization finished.";
	
	public static String MIDORI = "Midori";

	public static String SAVED_HINT = "Saved";
	
	public static String SYSTEM_INFORMATION = "System information";
	public static String ANDROID_VERSION = "Android Version";
	public static String PHONE_MODEL = "Phone model";
	public static String PRODUCT_NAME = "Product name";
	public static String GENERAL = "General";
	public static String GENERAL_DESCRIPTION = "General audio settings";
	
	public static String MP3PLAYER_ENGINE = "Mp3 player engine";
	public static String EQUALIZER_SELECT = "Equalizer";
	public static String EQUALIZER_MPG123 = "Experimental";
	public static String EQUALIZER_ANDROID = "Standard";
	
	public static String WARNING_ARTICLES_MISSING = "Current podcast does not contain any files for downloading. Do you still want to add it?";
	public static String WARNING_RESET_SKIN_BUTTONS = "Are you sure you want to reset all the settings for the buttons of this skin?";
	
	public static String SHAKE_WORKS_IF_PLAY_ONLY = "Shake works only when a song is playing";

	public static String ADD_TO_ANOTHER_PLAYLIST = "Add to another playlist";
	
	/**
	 * ADVANCED_PLAYER and STANDARD_PLAYER name the two player engines, while
	 * ACTIVATE_ADVANCED_PLAYER_MODE and the ADVANCED_MODE_* notices use "mode" for the same
	 * choice; all are independent literals.
	 */
	public static String ADVANCED_PLAYER = "Advanced player";
	public static String STANDARD_PLAYER = "Standard player";
	
	public static String SELECT_NUMBER_OF_BANDS = "Number of bands [PRO]";
	/**
	 * Lower case and no leading blank, so a count needs a space before it: 10 + " " + BANDS gives
	 * "10 bands".
	 */
	public static String BANDS = "bands";
	
	/**
	 * The "3x" threshold is part of the wording only; nothing here compares any speed with it, so
	 * if the point at which the warning applies changes, the literal must be edited to match.
	 */
	public static String RESOURCE_HUNGRY = "WARNING: Playback speed above 3x can slow down your system";
	
	public static String GOOGLE_READER_SYNC_FAILED = "Google Reader sync failed";

	public static String ALBUM_ART = "Album art";
	public static String PREVIOUS_TRACK_BUTTON = "Previous track button";
	public static String NEXT_TRACK_BUTTON = "Next track button";
	public static String ADD_BOOKMARK_BUTTON = "\"Add bookmark\" button";
	
	/**
	 * Three rewind features follow, each with a TITLE and DESCRIPTION and one or two interval or
	 * delay pairs; only the pause and bookmark variants carry [PRO] in their titles, the
	 * after-call variant does not.
	 */
	public static String AUTO_REWIND_ON_LONG_PAUSE_TITLE = "Rewind on pause [PRO]";
	public static String AUTO_REWIND_ON_LONG_PAUSE_DESCRIPTION = "Seek backwards after being on pause for some time";
	public static String AUTO_REWIND_ON_LONG_PAUSE_DELAY_TITLE = "Delay for rewind on pause";
	public static String AUTO_REWIND_ON_LONG_PAUSE_DELAY_DESCRIPTION = "Delay playback should be paused for to activate this option";
	public static String AUTO_REWIND_ON_LONG_PAUSE_INTERVAL_TITLE = "Interval for rewind on pause";
	public static String AUTO_REWIND_ON_LONG_PAUSE_INTERVAL_DESCRIPTION = "Interval the playback to be seek back a after pause";
	
	public static String AUTO_REWIND_ON_OPENING_BOOKMARK_TITLE = "Rewind after bookmark opened [PRO]";
	public static String AUTO_REWIND_ON_OPENING_BOOKMARK_DESCRIPTION = "Seek back after opening a bookmark"; 
	public static String AUTO_REWIND_ON_OPENING_BOOKMARK_INTERVAL_TITLE = "Interval for rewind bookmark";
	public static String AUTO_REWIND_ON_OPENING_BOOKMARK_INTERVAL_DESCRIPTION = "Interval to seek back after bookmark is opened";
	
	public static String AUTO_REWIND_AFTER_CALL_TITLE = "Rewind after a call";
	public static String AUTO_REWIND_AFTER_CALL_DESCRIPTION = "Seek back automatically if playback was paused by a call";
	public static String AFTER_CALL_REWIND_INTERVAL_TITLE = "Interval for rewind after call";
	public static String AFTER_CALL_REWIND_INTERVAL_DESCRIPTION = "Auto-rewind interval after pause on call";
	
	public static String PLAYBACK_SPEED_USE_PITCH_CORRECTION = "Use pitch correction [PRO]";
	
	public static String PREVIEW = "Preview";
	
	public static String PRIVACY_POLICY = "Privacy policy";
	public static String DAR_FM_ACCOUNT_TITLE = "Use DAR.fm account";
	public static String DAR_FM_ACCOUNT_SUMMARY = "Record, play and pause your favorite radio using DAR";
	public static String DAR_FM_USERNAME = "DAR.fm Login";
	public static String DAR_FM_PASSWORD = "DAR.fm Password";
	public static String DAR_FM_LOGIN_FAILED = "DAR.fm login error.";
	
	/**
	 * LOGIN_FAILED and ERROR_MESSAGE are generic labels, separate from DAR_FM_LOGIN_FAILED and
	 * SCROBBLING_ERROR_LOGIN_FAILED, which name their service in their own text.
	 */
	public static String LOGIN_FAILED = "Login failed";
	public static String ERROR_MESSAGE = "Error message";
	
	public static String MOVE_DOWNLOADED_PODCASTS = "Move existing podcasts to new path?";
	
	public static String TRIPLE_CLICK = "Triple click [PRO]";
	
	public static String PODCAST_ADDED = "Podcast added";
	
	public static String DARFM = "DAR.fm";
	public static String DARFM_NEW_RECORDING = "New recording";
	public static String DARFM_NEW_RECORDINGS = "New recordings";
	public static String DARFM_RECORDING_UPDATED = "DAR.fm records list was updated";
	public static String NO_SPACE_LEFT = "No space left on device";
	public static String NO_CONTENT_FOR_FILE = "Ban on downloading or no content for file";
	public static String CONNECTION_TIME_OUT = "Connection time out";
	
	public static String NO_TRACKS_DARFM_MODE = "Select Menu > DAR.fm to view your list of scheduled recordings and download";
	public static String PODCASTS_LOADING = "Please wait while your subscriptions loading.";
	public static String NO_PODCAST_ITEMS = "You have no active subscriptions.\nPlease press Menu > Add to add a new subscription or Menu > Options to enable services like Google reader ";
	public static String DAR_FM_AUTO_SYNC = "DAR.fm auto-sync";
	public static String DAR_FM_AUTO_SYNC_SUMMARY = "Auto-sync all dar.fm playlists";
	
	public static String DAR_FM_DELETE_OLD_TRACK = "DAR.fm auto-delete";
	public static String DARFM_AUTOSYNC = "DAR.fm auto-sync";
	public static String DAR_FM_DELETE_OLD_TRACK_SUMMARY  = "Erase tracks removed from DAR.fm";
	public static String DARFM_AUTOSYNC_SUMMARY  = "Erase tracks removed from DAR.fm";
	public static String WAIT_WHILE_LOADING_DAR_FM_PODCASTS = "Please wait while loading dar.fm playlists";
	
	public static String LAST_UPDATE = "Last update";
	public static String PUBLICATION_DATE = "Publication date";
	public static String DESCRIPTION = "Description";
	public static String URL = "Url";
	
	/**
	 * Each holds two capital letters used as labels, matching the HH:MM wording in
	 * SLEEP_TIMER_COMMENT; they are plain strings here and no code in this class interprets them
	 * as patterns.
	 */
	public static String HOUR_FORMAT = "HH";
	public static String MINUTE_FORMAT = "MM";
	public static String SECOND_FORMAT = "SS";
	
	/**
	 * One %s for the count: with 12 it reads "12 articles". The plural is fixed in the literal, so
	 * a count of 1 also yields "1 articles".
	 */
	public static String NUMBER_OF_ARTICLES = "%s articles";
	
	public static String AUTOPLAY_BY_DEFAULT = "Autoplay on open";
	public static String AUTOPLAY_BY_DEFAULT_SUMMARY = "Start playback as soon as podcast selected";
	
	public static String DARFM_SCREEN_TITLE = "DAR.fm Scheduled";
	public static String DARFM_PODCASTS_SCREEN_TITLE = "Recordings";
	
	public static String DARFM_NO_SUBSCRIPTIONS = "You have no scheduled recordings.\nPlease log in at dar.fm and click the Record button to get started.";
	public static String DARFM_LOADING = "Please wait while your recordings loading.";
	public static String NO_DARFM_ITEMS = "You have no active recordings.";
	public static String DARFM_INITIAL_COMMENT = "DAR.fm is a free service which lets you record radio";
	
	public static String PASSWORD = "Password";
	public static String LOGIN = "Login";
	public static String SIGN_IN = "Sign in";
	public static String SIGN_IN_WITH_YOUR_DAR_FM_ACCOUNT = "Sign in with your DAR.fm Account:";
	public static String DARFM_SIGN_IN_LICENCE = "When downloading content from DAR.fm account I agree to fully comply with the respective rules laid out in Dar.fm's terms and conditions";
	
	public static String DAR_FM_MODE_SUMMARY  = "Special Mode designed for Users of DAR.fm web service";
	public static String DAR_FM_MODE_TITLE  = "DAR.fm Mode";
	
	/**
	 * OPTIONS_SAVE_FAILED and NO_SPACE_LEFT both describe a full device; only the former says that
	 * options were not stored, so each is tied to its own situation in wording.
	 */
	public static String OPTIONS_SAVE_FAILED = "Options not stored - no space left on device";
	
	public static String NEW_FOLDER  = "New folder";	
	public static String FOLDER_EXISTS  = "Folder already exists";	
	
	public static String TRACK_NOT_SELECTED = "Track not selected";
	/**
	 * Ends with a colon and blank so a playlist name can follow directly: SET_PLAYLIST +
	 * "Favorites" gives "Set playlist: Favorites".
	 */
	public static String SET_PLAYLIST = "Set playlist: ";
	
	public static String ENABLE_VOLUME_CONTROLS_DESCRIPTION = "Select this option for possibility change standard actions for volume controls.";
	/**
	 * Each DRAG_* text ends in "to" with no trailing blank, so an action name follows after an
	 * added space: DRAG_UP + " " + ACTION_NEXT_TRACK gives "Drag up to Next track".
	 */
	public static String DRAG_LEFT = "Drag  left to";
	public static String DRAG_RIGHT = "Drag right to";
	public static String DRAG_UP = "Drag up to";
	public static String DRAG_DOWN = "Drag down to";
	/**
	 * The ACTION_* texts name actions that can be assigned; several repeat other fields' texts
	 * (ACTION_OPTIONS and OPTIONS, ACTION_QUIT and QUIT, ACTION_UNDO and UNDO, ACTION_STOP and
	 * STOP) but are separate fields, so each copy has to be reworded on its own.
	 */
	public static String ACTION_SAVE_BOOKMARK = "Save bookmark";
	public static String ACTION_NEXT_TRACK = "Next track";
	public static String ACTION_OPEN_EQ = "Open equalizer";
	public static String ACTION_FAST_FORWARD = "Fast forward";
	public static String ACTION_OPEN_PLAYLISTS = "Open playlists";
	public static String ACTION_TOGGLE_SCREEN_LYRICS = "Toggle screen lyrics";
	public static String ACTION_OPEN_FILES = "Open files";
	public static String ACTION_OPEN_FOLDER = "Open folder...";
	public static String ACTION_TOGGLE_REPEAT = "Toggle repeat";
	public static String ACTION_TOGGLE_SHUFFLE = "Toggle shuffle";
	public static String ACTION_PREVIOUS_TRACK = "Previous track";
	public static String ACTION_CHANGE_VIEW = "Change view";
	public static String ACTION_OPEN_FULL_SCREEN_COVER_ART = "Open full screen cover art";
	public static String ACTION_OPEN_FULL_SCREEN_LYRICS = "Open full screen lyrics";
	public static String ACTION_PLAY_PAUSE = "Play/Pause";
	public static String ACTION_REWIND = "Rewind";
	public static String ACTION_SHOW_HISTORY_ACTIONS_DIALOG = "Show history actions dialog";
	public static String ACTION_SHOW_PLAYBACK_SPEED_SCREEN = "Show playback speed screen";
	public static String ACTION_TOOL_TIP_CURRENT_TRACK = "Tool tip current track";
	public static String ACTION_START_VOICE_RECOGNITION = "Start voice recognition";
	public static String ACTION_OPTIONS = "Options";
	public static String ACTION_SHOW_BOOKMARKS = "Show bookmarks";
	public static String ACTION_SHOW_PODCASTS = "Show podcasts";
	public static String ACTION_SHOW_HISTORY = "Show history";
	public static String ACTION_QUICK_HELP = "Quick help";
	public static String ACTION_SLEEP_TIMER = "Sleep timer";
	public static String ACTION_QUIT = "Quit";
	public static String ACTION_SELECT_SKIN = "Select skin";
	public static String ACTION_UNDO = "Undo";
	public static String ACTION_REDO = "Redo";
	public static String ACTION_GO_TO_TRACK_START = "Go to track start";
	public static String ACTION_COVER_PREVIOUS = "Cover previous";
	public static String ACTION_COVER_NEXT = "Cover next";
	/**
	 * These eight step names are written without spaces, "Forward1min" or "Rewind15sec", unlike
	 * the FORWARD_* and REWIND_* labels near the top; both sets cover 15 seconds and 1, 2 and 3
	 * minutes.
	 */
	public static String ACTION_FORWARD1MIN = "Forward1min";
	public static String ACTION_REWIND1MIN = "Rewind1min";
	public static String ACTION_FORWARD2MIN = "Forward2min";
	public static String ACTION_REWIND2MIN = "Rewind2min";
	public static String ACTION_FORWARD3MIN = "Forward3min";
	public static String ACTION_REWIND3MIN = "Rewind3min";
	public static String ACTION_FORWARD15SEC = "Forward15sec";
	public static String ACTION_REWIND15SEC = "Rewind15sec";
	public static String ACTION_GO_TO = "Go to";
	public static String ACTION_SELECT_SKIN_FROM_CODE = "Select skin from code";
	public static String ACTION_BOOKMARK_CONTEXT_MENU = "Bookmark context menu";
	public static String ACTION_BEGIN_PLAY_LIST = "Begin playlist";
	public static String ACTION_STOP = "Stop";
	public static String ACTION_RENEW_SLEEP_TIMER = "Renew sleep timer";
	public static String ACTION_VOLUME_UP = "Volume up";
	public static String ACTION_VOLUME_DOWN = "Volume down";
	public static String ACTION_MUSIC_BROWSER = "Music browser";
	public static String ACTION_NEXT_PLAY_LIST = "Next play list";
	public static String ACTION_PREV_PLAY_LIST = "Previous playlist";
	public static String ACTION_SET_RATING = "Set rating";
	public static String ACTION_SET_LIKE = "Set favourite";
	public static String ACTION_VIEW_COVER_ART_GALLERY = "View cover arts gallery";
	public static String ACTION_SEARCH_SONG = "Search song";
	public static String ACTION_UNLOCK = "Unlock screen";
	
	//Manual sorting
	public static String MANUAL_SORTING = "Manual sorting";
	
	public static String DRAW_TEXT_LOCK_SCREEN = "Screen tips with text";
	public static String DRAW_TEXT_LOCK_SCREEN_DESCRIPTION = "Show hints on lock screen";
	
	//PRO features
	public static String STEREO_TO_MONO = "Convert to mono [PRO]";
	public static String GAPLESS = "Gapless playback [PRO]";
	
	public static String ADJUSTMENTS_CHANGED = "Adjustments were changed to default";
	
	public static String DOBLE_TRIPLE_ACTIONS_NOT_WORK = "Double and triple click on hotkey does not work in this version for this button";
	public static String SINGLE_ACTIONS_NOT_WORK = "Single click on hotkey does not work in this version for this button";
	
	public static String MORE_MENU_ELEMENTS = "More";
	
	/**
	 * Most SKIP_* settings below have a TITLE and DESCRIPTION with identical text (stale, all and
	 * old bookmarks, hotkey conflict, remove subscription); the pairs are still separate fields,
	 * so a description can be made longer without touching its title.
	 */
	public static String SKIP_DELETE_FROM_SD_CARD_CONFIRMATION_TITLE = "Skip delete confirmation";
	public static String SKIP_DELETE_FROM_SD_CARD_CONFIRMATION_DESCRIPTION = "Skip delete from SD card confirmation";

	public static String CONFIRMATION = "Confirmation";
	
	
	public static String SKIP_RESTART_CONFIRMATION_WHILE_RESTORING_TITLE = "Skip restart confirmation while restoring";
	public static String SKIP_RESTART_CONFIRMATION_WHILE_RESTORING_DESCRIPTION = "Skip restart confirmation while restoring from settings backup";
	
	public static String SKIP_DELETE_HOTKEY_TITLE = "Skip delete control confirmation";
	public static String SKIP_DELETE_HOTKEY_DESCRIPTION = "Skip hotkeys and actions delete control confirmation";
	
	public static String SKIP_DELETE_STALE_BOOKMARKS_TITLE = "Skip delete stale bookmarks confirmation";
	public static String SKIP_DELETE_STALE_BOOKMARKS_DESCRIPTION = "Skip delete stale bookmarks confirmation";
	
	public static String SKIP_DELETE_ALL_BOOKMARKS_TITLE = "Skip delete all bookmarks confirmation";
	public static String SKIP_DELETE_ALL_BOOKMARKS_DESCRIPTION = "Skip delete all bookmarks confirmation";
	
	public static String SKIP_DELETE_OLD_BOOKMARKS_TITLE = "Skip delete old bookmarks confirmation";
	public static String SKIP_DELETE_OLD_BOOKMARKS_DESCRIPTION = "Skip delete old bookmarks confirmation";
	
	public static String SKIP_HOTKEY_CONFLICT_TITLE = "Skip hotkey conflict confirmation";
	public static String SKIP_HOTKEY_CONFLICT_DESCRIPTION = "Skip hotkey conflict confirmation";
	
	public static String SKIP_PLAYLIST_DELETING_CONFIRMATION_TITLE = "Skip playlist deleting confirmation";
	public static String SKIP_PLAYLIST_DELETING_CONFIRMATION_DESCRIPTION = "Skip android playlist deleting confirmation";
	
	public static String SKIP_REMOVE_SUBSCRIPTION_CONFIRMATION_TITLE = "Skip remove subscription confirmation";
	public static String SKIP_REMOVE_SUBSCRIPTION_CONFIRMATION_DESCRIPTION = "Skip remove subscription confirmation";
	
	public static String OPTION_NOT_AVAILABLE = "Can't load options";
	public static String SHARED_SDCARD = "Can't access SD card. Perhaps it is using as USB-storage now. Please restart the application";
	
	/**
	 * Suffixes begin with a blank so a number can precede them directly: 5 + HOURS_AGO_2 gives "5
	 * hours ago". HOURS_AGO_2 and HOURS_AGO_3 hold the same text, as do DAYS_AGO_2 and DAYS_AGO_3,
	 * so either of each pair gives the same result; WEEKS_AGO has only two variants.
	 */
	public static String HOURS_AGO_1 = " hour ago";
	public static String HOURS_AGO_2 = " hours ago";
	public static String HOURS_AGO_3 = " hours ago";
	public static String DAYS_AGO_1 = " day ago";
	public static String DAYS_AGO_2 = " days ago";
	public static String DAYS_AGO_3 = " days ago";
	/**
	 * Unlike the suffixes around it, MONTH_AGO is a complete phrase with no leading blank and no
	 * number slot, so it is shown alone rather than appended to a count.
	 */
	public static String MONTH_AGO = "more than 1 month ago";
	public static String WEEKS_AGO_1 = " week ago";
	public static String WEEKS_AGO_2 = " weeks ago";
	
	public static String NO_DESCRIPTION = "No description available";
	public static String PODCAST_INFO = "Podcast information";
	
	public static String CUSTOM_LOCK_SCREEN_HOME = "Keep Home button alive";	
	public static String CUSTOM_LOCK_SCREEN_HOME_DESCRIPTION = "Allows to unlock by pressing the Home button";	

	public static String DOWNLOAD_NEW = "Download new episodes";
	public static String DOWNLOAD_NEW_LONG = "Automatically download new episodes";
	/**
	 * Trailing blank lets a number follow directly, but EPISODES has no leading blank, so one must
	 * be added: DOWNLOAD_LAST + 3 + " " + EPISODES gives "Download last 3 episode(s)".
	 */
	public static String DOWNLOAD_LAST = "Download last ";
	public static String DOWNLOAD_ALL = "Download all";
	public static String DOWNLOAD_ALL_LONG = "Download all available episodes";
	public static String DOWNLOAD_ALL_CONFIRMATION = "Download all available episodes?";
	public static String EPISODES = "episode(s)";
	public static String SHOW_EPISODES = "Episodes";

	/**
	 * The range 0.01 to 1.0 is stated only in this prompt; nothing in this class checks an entered
	 * value against it, and INCREMENT_ERROR is the separate text for an incorrect increment.
	 */
	public static String CHOOSE_INCREMENT = "Choose increment (0.01-1.0):";
	public static String INCREMENT_ERROR = "Increment is not correct";
	public static String INCREMENT = "Increment";

	public static String ONESKIN = "Use the same skin";
	public static String ONESKIN_DESCRIPTION = "The same skin for portrait/landscape mode";
	/**
	 * The three rotation labels are lower case and name the choices for BACKUP_ROTATION;
	 * AUTO_BACKUP_DESCRIPTION spells out a storage path inside its literal, so that text has to be
	 * edited if the folder it names changes.
	 */
	public static String DAILY_ROTATION = "daily rotation";
	public static String WEEKLY_ROTATION = "weekly rotation";
	public static String MONTHLY_ROTATION = "monthly rotation";
	public static String AUTO_BACKUP = "Auto backup mode";
	public static String AUTO_BACKUP_DESCRIPTION = "Automatically save settings to sdcard/astroplayerstorage/backup";
	public static String AUTO_BACKUP_FOLDER_ERROR = "Error: auto backup folder wasn't created";
	
	public static String BACKUP_ROTATION = "Auto backup rotation [PRO]";
	public static String BACKUP_ROTATION_DESCRIPTION = "Rotation period for auto-backup";

	public static String RESCAN_TRACK_TAGS = "Rescan track";
	public static String PLAYBACK_SPEED_MENU_CONFIGURATION_DESCRIPTION = "Change the order of playback speed menu items";
	public static String PLAYBACK_SPEED_MENU = "Playback speed menu [PRO]";
	
	public static String MAIN_MENU_PIE_CONTROL_DESCRIPTION = "Main menu will be displayed using PieControl";
	public static String MAIN_MENU_PIE_CONTROL = "Round main menu";
	
	public static String MAIN_MENU_PIE_LABELS_ENABLED_DESCRIPTION = "Round menu will be showing labels around menu.";
	public static String MAIN_MENU_PIE_LABELS_ENABLED = "Round main labels enabled";
	
	public static String BACKUP = "Backup options";
	public static String BACKUP_DESCRIPTION = "Automatic backup of user settings";

	public static String SWITCH_PODCAST_CLICKS = "Switch single and long clicks";
	public static String SWITCH_DARFM_CLICKS = "Switch single and long clicks";
	/**
	 * DEFAULT_CLICK_MODE and INVERTED_CLICK_MODE are mirror images, each two lines split by \n;
	 * SWITCH_PODCAST_CLICKS and SWITCH_DARFM_CLICKS share one title text as two fields.
	 */
	public static String DEFAULT_CLICK_MODE = "Single click: show episodes\nLong click: context menu";
	public static String INVERTED_CLICK_MODE = "Single click: context menu\nLong click: show episodes";
	
	public static String SHOW_MODES_HINT_TITLE = "Show playback mode notification";
	public static String SHOW_MODES_HINT_DESCRIPTION = "Show current playback mode notification";
	
	public static String DOWNLOAD_LASTFM_APP_TITLE = "Download Last.fm application";
	public static String DOWNLOAD_LASTFM_APP_DESCRIPTION = "Open market to download Last.fm app";
	
	public static String TAGSCANNER_SETTINGS = "Tag scanner";
	public static String TAGSCANNER_FIX_ENCODING_DESCRIPTION = "Automatically fix encodings if possible";
	public static String TAGSCANNER_FIX_ENCODING = "Fix encodings";
	public static String TAGSCANNER_SETTINGS_DESCRIPTION = "Tag scanner settings";

	public static String ENABLE_TAGSCANNER = "Enable Tag Scanner";
	public static String ENABLE_TAGSCANNER_DESCRIPTION = "Enable Tag Scanner";

	public static String SKIP_SYSTEM_FOLDERS = "Skip system folders";
	public static String SKIP_SYSTEM_FOLDERS_DESCRIPTION = "Tag scanner will skip system folders";

	public static String MINIMUM_FREE_SDCARD_SPACE = "Free memory limit";
	/**
	 * The unit and the minimum of 10 are part of this label only; nothing here enforces the
	 * minimum, so MINIMUM_FREE_SDCARD_SPACE with this suffix reads as a setting in megabytes with
	 * a lower bound of 10.
	 */
	public static String SPACE = "MB (min 10)";
	
	/**
	 * The text shown is "Fix Encoding" and its description speaks of scanner encoding, so the
	 * words "cover arts" in the field name do not appear anywhere on screen for it.
	 */
	public static String SCALE_COVER_ARTS = "Fix Encoding";
	public static String SCALE_COVER_ARTS_DESCRIPTION = "This option will fix scanner encoding according to chosen one";
	
	public static String SCROBBLING_USE_WITH_WIFI_ONLY = "Only on Wi-Fi";
	public static String SCROBBLING_USE_WITH_WIFI_ONLY_DESCRIPTION = "Scrobble only when connected to a Wi-Fi network";
	public static String INVALID_BACKUP_ERROR = "Selected file doesn't contain backup";
	public static String OLD_BACKUP_ERROR = "Database wasn't found in backup file";
	public static String COULD_NOT_RUN_ADVANCED_PLAYER = "Couldn't run advanced player";
	public static String NOT_ENOUGH_MEMORY = "There's not enough free memory for backup";
	public static String CLICK_HERE = "Click here";
	public static String PURCHASE = "Purchase from Google Play";
	/**
	 * The \n breaks this label into two short lines, "Alternate" above "purchase", while
	 * BUY_ALTERNATE_WAY and ALTERNATE_METHOD_OF_PURCHASING say the same on one line.
	 */
	public static String FROM_AP_SITE = "Alternate\npurchase";
	public static String TRIAL_PERIOD_IS_OVER_EXIT_ONLY = "Trial period is over, please install or update Astro Player Unlocker to continue using the application";
	
	public static String SECURITY_EXCEPTION_MESSAGE = "Permission Denial. Not supported for this device.";
	/**
	 * The quotes around Beep are escaped as \" in the literal, so the label shows them as plain
	 * quote marks; the description on the next line does the same.
	 */
	public static String BEEP_SIGNAL = "\"Beep\" signal [PRO]";
	public static String BEEP_SIGNAL_DESCRIPTION = "\"Beep\" signal while clicking on headset";
	
	public static String LYRIC_FONT_SIZE = "Lyric font size";
	public static String LYRIC_FONT_SIZE_DESCRIPTION = "Adjust lyric font size. Effective on restart.";
	
	public static String REMOVE_COVER_ART = "Clean downloaded cover arts";
	public static String REMOVE_COVER_ART_DONE = "Removing is done";
	public static String UNIQUE_ID = "Unique id";
	public static String SUBTITLES_MENU_ELEMENTS = "Subtitles";
	public static String SETTINGS_MENU_ELEMENTS = "Settings";
	public static String TAB_SETTINGS_MENU_ELEMENTS = "Tap settings";
	public static String SEARCH_MENU_ELEMENTS = "Search";
	
	public static String INSTALL_RINGSTATION = "Install RingStation";
	public static String DESCRIPTION_INSTALL_RINGSTATION = "RingStation is not installed on your device. Do you want to install it?";
	
	/**
	 * SELECTED_ENCODING and FAVORITE end with a colon and blank, so a value follows directly:
	 * FAVORITE + "UTF-8" gives "Favorite: UTF-8". SET_AS_FAVORITE is lower case and has no colon,
	 * so it reads as a phrase tail.
	 */
	public static String SELECTED_ENCODING = "Selected encoding: ";
	public static String FAVORITE = "Favorite: ";
	public static String SET_AS_FAVORITE = "set as favorite";
	
	public static String SBT_IS_NOT_CORRECT_MSG = "File of subtitles isn't correct!";
	public static String SBT_NOT_FOUND_MSG = "File of subtitles not found.";
	
	public static String SCANNING_MEDIA = "Scanning media";
	public static String SCANNING_FINISHED = "Scanning finished";
	
	public static String OPEN_FILE_DIALOG_OLD_STYLE = "One button in file selector";
	public static String OPEN_FILE_DIALOG_OLD_STYLE_DESCRIPTION = "Show one button in the open file dialog";

	//File browser options
	public static String SHOW_ALL_FOLDERS = "Show all folders";
	public static String SHOW_MEDIA_FOLDERS_ONLY = "Show media folders only";
	public static String SHOW_MEDIA_FOLDERS_ONLY_DESCRIPTION = "In the FileBrowser, show folders with media only";

	public static String VEGA_DESIGN_OPENGLES20_IS_NOT_SUPPORTED = "This skin requires OpenGL ES 2.0 support";
	public static String VERIFY_LICENCE = "Please connect to the internet in order to verify your licence";
	/**
	 * The blanks on both sides of these two button texts are part of the literals, so they widen
	 * the shown text; trimming them changes how the labels look without changing their words.
	 */
	public static String VERIFY_LICENCE_TRY_AGAIN   = " Try again ";
	public static String VERIFY_LICENCE_CONNECTION_SETTINGS   = " Connection settings ";
	public static String EMPTY_FAVOURITES_PLAYLIST_MSG = "Favorites playlist is empty";
	/**
	 * OPEN_IN_NEW_PLAYLIST and ADD_TO_CURRENT_PLAYLIST show the same words as OPEN and ADD, but as
	 * separate fields, so these two dialog buttons can be reworded without affecting the general
	 * labels.
	 */
	public static String OPEN_IN_NEW_PLAYLIST = "Open";
	public static String ADD_TO_CURRENT_PLAYLIST= "Add";
	public static String OUT_OF_MEMORY_MSG = "Out of memory! Can't load all list";
	public static String EDIT_VOLUME = "Sound Controls"; 

	/**
	 * The two literals are joined with + into one compile-time constant expression; the second
	 * part starts with a blank so the two sentences do not run together.
	 */
	public static String SOUND_SETTINGS_CONFIRMATION = "For correct work of this activity Advanced Player and Standard EQ must be turned on."+
						" Do you want to turn on this settings?";
	public static String MENU_GALLERY = "Gallery";
	
	public static String VEGA_DESIGN_CONFIRMATION = "Would you like to try our new design?";
	
	public static String IF_HAVE_KEY_ENTER = "If you already have the licence key, please enter it here";

	public static String SELECT_BROWSER = "Please select action for Single Click. The other action will be set to Long Click automatically.";
	public static String SELECT_ACTION = "Select action";

	public static String OPEN_MUSIC_BROWSER = "Open music browser";
	public static String OPEN_FILE_BROWSER = "Open file browser";
	/**
	 * As with SOUND_SETTINGS_CONFIRMATION, the + joins two literals into one string at compile
	 * time, and the leading blank of the second part keeps the sentences apart; the option name
	 * inside it is quoted with escaped \" marks.
	 */
	public static String DISABLE_HARDWARE_ACCELERATION = "For correct work of this activity forced hardware acceleration must be turned off."+
			" Please turn off \"Force GPU rendering\" option manually in your device settings and try again.";
	
	public static String SET_BOOKMARK_NAME = "Set name [Pro]";
	public static String SET_BOOKMARK_NAME_TITLE = "Enter bookmark name here";
	/**
	 * Both bookmark-name dialog buttons duplicate texts found elsewhere with different case or
	 * field, "OK" against OK's "Ok" and "Cancel" as in CANCEL, so the dialog keeps its own
	 * spelling if the general labels change.
	 */
	public static String SET_BOOKMARK_NAME_OK_BTN = "OK";
	public static String SET_BOOKMARK_NAME_CANCEL_BTN = "Cancel";
	
	public static String SCANNING_FOLDERS_FINISHED = "Scanning folders finished";
	
	public static String TAP_SETTINGS_SHOW_CONTROL_PANEL = "Show playback controls";
	public static String TAP_SETTINGS_SHOW_CONTROL_PANEL_AND_PLAY_PAUSE = "Show playback controls and play/pause"; 
	
	public static String VIDEO_PLAYBACK = "Video playback";
	
	public static String BACKGROUND_VIDEO_PLAYBACK_TITLE = "Background video playback [PRO]";
	public static String BACKGROUND_VIDEO_PLAYBACK_SUMMARY = "Don't pause video and continue audio playback even if the screen is turned off";

	public static String SCREEN_SETTINGS = "Screen settings";
	public static String TAP_SCREEN_SETTINGS_TITLE = "Tap settings"; 
	public static String TAP_SCREEN_SETTINGS_SUMMARY = "Select a tap screen action";
	
	public static String VIDEO = "Video";
	public static String VIDEO_DESCRIPTION = "Video settings";
	public static String SUBTITLES_SETTINGS_TITLE = "Enable subtitles";
	
	public static String BACK_BUTTON_SETTINGS_TITLE = "Back button settings";
	/**
	 * Ends with "Current action:" after a \n, so the current choice is meant to come on that
	 * second line after an added blank: with BACK_BUTTON_SETTINGS_ACTION_HIDE appended after a
	 * space, the second line reads "Current action: Hide".
	 */
	public static String BACK_BUTTON_SETTINGS_SUMMARY = "Select a back button action.\nCurrent action:";
	public static String BACK_BUTTON_SETTINGS_ACTION_HIDE = "Hide";
	public static String BACK_BUTTON_SETTINGS_ACTION_GO_TO_MAIN_SKIN = "Go to main skin";

	public static String ONLY_DEFAULT_CODECS = "Astro Player doesn't provide any video codecs. Video playback is performed by video codecs preinstalled on your device.";
	/**
	 * BATTERY and INTERPRETERS end with a colon and blank, so a value such as "80%" can follow
	 * directly, giving "Battery: 80%"; the percent sign is harmless here because these texts are
	 * not format patterns.
	 */
	public static String BATTERY = "Battery: ";
	public static String INTERPRETERS = "Interpreters: ";

	
	/**
	 * Help pages come in four fields per topic: *_HEADER_TEXT and *_TEXT hold pieces separated by
	 * $, and *_HEADER_PATTERN and *_PATTERN are HTML with one $ for each piece. The leading and
	 * trailing $ of a text only delimit it, so "$PLAY QUEUE$" holds one piece, matching the single
	 * $ inside <h1> of the header pattern; every header pattern below is the same string.
	 */
	public static String PLAY_QUEUES_HEADER_TEXT = "$PLAY QUEUE$";
	public static String PLAY_QUEUES_HEADER_PATTERN = "<html><body><h1>$</h1><br></body></html>";
	/**
	 * The three pieces, "Tap ", " to create a playlist or add music to current." and "Tap song
	 * title at the bottom to see current play queue.", match the three $ marks of the pattern;
	 * filled in order they yield Tap, the help_plus_button image, the rest of the sentence, a
	 * <br>, the second sentence and a final <br>. Adding or removing a $ in one field without the
	 * other shifts every later piece.
	 */
	public static String PLAY_QUEUES_TEXT = "$Tap $ to create a playlist or add music to current.$Tap song title at the bottom to see current play queue.$";
	public static String PLAY_QUEUES_PATTERN = "<html><body>$<img src=\"help_plus_button\">$<br>$<br></body></html>";

	public static String VOLUMES_FAVOURITES_HEADER_TEXT = "$VOLUME & FAVORITES$";
	public static String VOLUMES_FAVOURITES_HEADER_PATTERN = "<html><body><h1>$</h1><br></body></html>";
	/**
	 * Four pieces for four $ marks: two sentences each split around an image, so "Tap " precedes
	 * help_speaker_button and " to open Sound control menu." follows it, then the same shape
	 * repeats around help_like_button.
	 */
	public static String VOLUMES_FAVOURITES_TEXT = "$Tap $ to open Sound control menu.$Tap $ to add song to favourites.$";
	public static String VOLUMES_FAVOURITES_PATTERN = "<html><body>$<img src=\"help_speaker_button\">$<br>$<img src=\"help_like_button\">$<br></body></html>";
	
	public static String FOLDERS_HEADER_TEXT = "$FOLDERS$";
	public static String FOLDERS_HEADER_PATTERN = "<html><body><h1>$</h1><br></body></html>";
	/**
	 * Six pieces for six $ marks: in each sentence the middle piece, OPEN or ADD, lands between
	 * <b> and </b>, so those two words render in bold while the text around them stays plain.
	 */
	public static String FOLDERS_TEXT = "$Tap $OPEN$ to create new playlist based on the current folder with all sub-folders.$Tap $ADD$ to add files or folders to the current playlist.$";
	public static String FOLDERS_PATTERN = "<html><body>$<b>$</b>$<br>$<b>$</b>$<br></body></html>";

	public static String TUNES_HEADER_TEXT = "$TUNES$";
	public static String TUNES_HEADER_PATTERN = "<html><body><h1>$</h1><br></body></html>";
	public static String TUNES_TEXT = "$Fine tune sound with the sound control screen.$";
	public static String TUNES_PATTERN = "<html><body>$<br></body></html>";

	public static String SPEED_HEADER_TEXT = "$SPEED$";
	public static String SPEED_HEADER_PATTERN = "<html><body><h1>$</h1><br></body></html>";
	/**
	 * Two pieces for two $ marks; the menu path lands inside <b> and, unlike the other patterns,
	 * nothing follows it with a <br>, so the page ends right after the bold text.
	 */
	public static String SPEED_TEXT = "$Increase or decrease playback speed using $Menu > Options > Playback speed.$";
	public static String SPEED_PATTERN = "<html><body>$<b>$</b></body></html>";

	public static String ACTIONS_HEADER_TEXT = "$ACTIONS$";
	public static String ACTIONS_HEADER_PATTERN = "<html><body><h1>$</h1><br></body></html>";
	/**
	 * Three pieces: the menu path between the second and third $ is bolded by the pattern, and the
	 * third piece is only the closing period, which renders after </b> and before the <br>.
	 */
	public static String ACTIONS_TEXT = "$Customize the button you like and change it's action and icon with help of: $Menu > More... > Toggle customize mode$.$";
	public static String ACTIONS_PATTERN = "<html><body>$<b>$</b>$<br></body></html>";

	public static String PLAYLISTS_HEADER_TEXT = "$PLAYLISTS$";
	public static String PLAYLISTS_HEADER_PATTERN = "<html><body><h1>$</h1><br></body></html>";
	public static String PLAYLISTS_TEXT = "$Browse different types of playlists using $Menu > Playlists$.$";
	public static String PLAYLISTS_PATTERN = "<html><body>$<b>$</b>$<br></body></html>";

	public static String BOOKMARKS_HEADER_TEXT = "$BOOKMARKS$";
	public static String BOOKMARKS_HEADER_PATTERN = "<html><body><h1>$</h1><br></body></html>";
	public static String BOOKMARKS_TEXT = "$Use the powerful bookmarking mechanism by selecting $Menu > Bookmarks$. There are several types of bookmarks with different features which always keep a correct playback position.$";
	public static String BOOKMARKS_PATTERN = "<html><body>$<b>$</b>$<br></body></html>";

	//Tag editor
	public static String SET_TRACKS_TAG = "Set track's tag(s)";

	/**
	 * Tag editor labels mostly carry no colon, while TRACK_YEAR_TAG and the TRACK_SUMMARY_* labels
	 * end in one; TRACK_SUMMARY_TITLE_BY and TRACK_SUMMARY_TITLE_FROM are lower-case joining
	 * words, so title + " " + TRACK_SUMMARY_TITLE_BY + " " + artist gives a line such as "Song by
	 * Artist".
	 */
	public static String TRACK_ALBUM_TAG = "Album";
	public static String TRACK_ARTIST_TAG = "Artist";
	public static String TRACK_NUMBER_TAG = "Number";
	public static String TACK_GENRE_TAG = "Genre";
	public static String TRACK_COMMENT_TAG = "Comment";
	public static String TACK_TITLE_TAG = "Title";
	public static String TRACK_LYRICS_TAG = "Lyrics";
	public static String TRACK_TAGS_TAB = "Tags";
	public static String TRACK_SUMMARY_TAB = "Summary";
	public static String DISK_NUMBER_TAG = "Disk";
	public static String TACK_BITSPERMIN_TAG = "Bits/Minute";
	public static String TRACK_ALBUM_ARIST_TAG = "Album artist";
	public static String TRACK_COMPOSER_TAG = "Composer";
	public static String TRACK_SUMMARY_DURATION = "Duration:";
	public static String TACK_SUMMARY_BITRATE = "Bit Rate:";
	public static String TRACK_SUMMARY_DISCRETIZATIONRATE = "Discretization Rate:";
	public static String TRACK_SUMMARY_FILESIZE = "File Size:";
	public static String TRACK_SUMMARY_FORMAT = "Format:";
	public static String TRACK_SUMMARY_TITLE_BY = "by";
	public static String TRACK_SUMMARY_TITLE_FROM = "from";
	public static String TRACK_YEAR_TAG = "Year:";
	public static String TRACK_TAG_SAVED = "Tag saved.";
	public static String SAVE_BUTTON = "Save";
	public static String ACTION_EDIT_TAGS  = "Edit tags [PRO]";
	
	/**
	 * The limit of 10 is written into the sentence; nothing in this class ties it to a number used
	 * elsewhere, so if the bookmark limit changes, this literal must be edited to state the new
	 * count.
	 */
	public static String BOOKMARKS_FREE_VERSION_LIMIT_REACHED = "Bookmarks amount is limited by 10 in Astro Player Free version";
	public static String BUY_AP_PRO_HINT = "Buy Astro Player Pro";
	
	public static String BOOKMARKS_FREE_VERSION_VIDEO = "Bookmarks are not allowed for video in Astro Player Free version";
	
	public static String INFORMATION_ABOUT_FREE_VERSION = "This is a limited functionality version. Please install Astro Player Pro for enabling all the features.";
}
