/*
 * Central holder for app-wide constants (storage paths, file extensions, preference keys, title
 * placeholders, report endpoints) and for plain static flags that any component can read or
 * change. It also carries logging helpers that write under LOG_TAG, a context lookup, a device
 * check and a device ID routine. Static fields initialize in textual order, so the storage-derived
 * paths further down depend on EXTERNAL_STORAGE_PATH being assigned first. getAppContext first
 * asks getActiveContext, which walks static instance fields of the main activity, services and
 * widget providers in a fixed priority. When that returns null, getAppContext reports the event
 * through ExceptionReporter and tries a second list of screens before throwing.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.gardatro.MainActivity;
import com.gardatro.appwidget.WidgetConfigure4x1;
import com.gardatro.appwidget.WidgetProvider;
import com.gardatro.appwidget.WidgetProvider4x1WPB;
import com.gardatro.appwidget.WidgetProvider1x4;
import com.gardatro.gui.coverart.CoverArtController;
import com.gardatro.gui.musicbrowser.MusicBrowserActivity;
import com.gardatro.gui.rss.PodcastsTabHost;
import com.gardatro.gui.rss.SubscriptionService;
import com.gardatro.lockscreen.AstroLockScreen;
import com.gardatro.playback.PlayerService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Constants available across the application. This class has some methods on board (log methods and getAppContext())
 */
public class AppConstants {
	
	public static final String MARKET_URL = "https://market.android.com/details?id=com.gardatro";	

	public static final String BUY_URL = "http://www.vendor.example/Buy.shtml";
	
	public static final AppMode APP_MODE = AppMode.ANDROID_MODE;
	
	/**
	 * Any platform path starting with "/storage/emulated/0" is replaced by "/mnt/sdcard" as a
	 * whole, so "/storage/emulated/0/sub" also becomes "/mnt/sdcard". Any other path, such as
	 * "/storage/sdcard1", is kept unchanged.
	 */
	public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath().startsWith("/storage/emulated/0")? 
				"/mnt/sdcard" : 
				Environment.getExternalStorageDirectory().getAbsolutePath();
	
	public static final String STORAGE_NAME = "astroplayerstorage";
	
	public static final String DARFM_NAME = "DARfm";
	
	public static final String EMPTY = "";
	
	public static final String SPACE = " ";
	
	public static final String DATABASE_NAME = "gardatro.db";

	public static final String PARENT_DIR = "..";
	
	public static final int LIST_PAGE_SIZE = 11;

	public static final int NO_VALUE = -1;

	public static final String EQ_EXT = ".eq";

	/**
	 * Name for extra containing lyrics 
	 */
	public static final String EXTRA_LYRIC_TEXT = "LYRIC_TEXT";

	public static final String LOG_TAG = "ASTROPLAYER";
	
	public static final String NEWLINE = "\n";
	
	public static final String CLIENT_TRACE_URL = "http://www.vendor.example/traces/client.php";
	
	public static final String SERVER_TRACE_URL = "http://www.vendor.example/traces/server.php";
	
	public static final String LOG_TRACE_URL = "http://www.vendor.example/traces/log.php";
	
	/**
	 * The command for uninstall process
	 */
	public static final String UNINSTALL_ACTION = "Uninstall";
	
	/**
	 * The command to enable development mode
	 */
	public static final String DEVELOPMENT_MODE = "Development";
	
	/**
	 * Constant for http URL
	 */
	public static final String HTTP_PREFIX = "http://";

	/**
	 * Minute in milliseconds
	 */
	public static final int ONE_MINUTE_MS = 1 * 1000 * 60;

	/**
	 * Player state
	 */
	public static final int STATE_IDLE = 0;
	/**
	 * The three player states are distinct ints 0, 1 and 2, so they can be compared with == and
	 * used in switch statements.
	 */
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_PAUSED = 2;
	
	/**
	 *  Name of backup for Beta version
	 */
	public static final String BACKUP_SUFFIX_BETA = "_GardaTro";
	public static final String DB_BACKUP_EXT = ".dbb";

	public static final String BACKUP_DIR = "/backup/";
	
	/**
	 *  Name of backup with data
	 */
	public static final String BACKUP_PREFIX = "_AstroPlayer";
	public static final String AUTO_BACKUP_SUFFIX = "_autobackup";
	
	public static final String ZIP_EXT = ".zip";
	
	//Text sizes
	public static final int TEXT_SIZE_SMALL =  14;

	public static final String M3U_EXT = ".m3u";
	/**
	 * The pipe is escaped because String.split takes a regular expression. A bare "|" is an
	 * alternation of two empty patterns and would split between every character.
	 */
	public static final String PIPE_REGEX = "\\|";

	public static final String INBOX_FOLDER = "inbox";
	public static final String FAVOURITES_FOLDER = "favourites";
	
	//Text sizes
	public static final int TEXT_SIZE_LABEL =  14;
	
	//Icon sizes
	public static final int ICON_SIZE_MEDIUM = 18;
	public static final int ICON_SIZE_LARGE = 26;
	
	public static final int MILLIS_PER_SECOND = 1000;
	
	/**
	 * The leading slash lets these names be appended directly to a directory path without adding a
	 * separator.
	 */
	public static final String ACTION_BUTTONS_FILE = "/actionbuttons.properties"; 
	
	public static final String IMAGE_BUTTONS_FILE = "/imagesbuttons.properties"; 
	
	public static final String SKINS_DIR = "/skins";
	
	public static final String VIEWS_DIR = "/views";
	
	public static final String PRIVACY_POLICY_URL = "http://vendor.example/privacy-policy.htm";
	
	public static final String XML_EXT = ".xml";
	
	public static final boolean FEATURE_ENABLED = true;
	
	/**
	 * Format of DARfm tracks
	 */
	public static final String DAR_PREFIX = "DAR";
	
	public static final String MP3_FORMAT = "MP3";
	
	public static final String FLAC_FORMAT = "FLAC";
	
	//Title tags
	public static final String TAG_ARTIST = "%artist%";
	public static final String TAG_ALBUM = "%album%";
	public static final String TAG_TITLE = "%title%";
	public static final String TAG_TRACK_NUMBER = "%tracknumber%";
	public static final String TAG_DURATION = "%duration%";
	public static final String TAG_FILENAME = "%filename%";
	public static final String TAG_FILENAME_WITH_EXT = "%filenameAndExt%";

	public static final int INVALID_ID = -2;
	
	public static final String TYPE_LONG = "Long";
	
	public static final String TYPE_DOUBLE = "Double";
	
	public static final String TYPE_TRIPLE = "Triple";
	
	public static final String BUTTON_KEY = "button";
	
	public static final String KEY_NAME = "key";
	
	public static final String PLAYLIST_ROOT = "Playlist_Root";
	
	public static final String PLAYLIST_NAME_KEY = "PlayList_Name";
	
	//Image extensions
	public static final String JPG_EXT = ".JPG";
	public static final String JPEG_EXT = ".JPEG";
	public static final String PNG_EXT = ".PNG";
	public static final String GIF_EXT = ".GIF";


	public static final char COMMENT_CHAR = '#';
	public static final String COMMENT_PREFIX = "#";
	public static final String KEY_VALUE_SEPARATOR = "=";

	public static final String DATA_DIRECTORY = Environment.getDataDirectory().getAbsolutePath();

	/**
	 * For example, a data directory of "/data" gives "/data/data/com.gardatro".
	 */
	public static final String APP_DATA_DIR = DATA_DIRECTORY + "/data/com.gardatro";
	
	public static final String SDCARD_PATH = "/sdcard";
	
	public static final String DESCRIPTION_FILE = "description.xml";
	
	public static final String SKIN_PLAIN = "Plain";
	
	public static final String SKIN_VEGA = "Vega";

	public static final String SKIN_STANDARD_LANDSCAPE = "standard_landscape";

	public static final String SKIN_CUSTOM = "Custom";

	public static final String KINDLE_DEVICE = "kindle";

	//general user actions
	public static final String ACTION_QUIT = "ActionQuit";

	public static final String SPEED_1_35X_PRO = "1.35x [Pro]";
	public static final String SPEED_1_5X_PRO = "1.5x [Pro]";
	public static final String SPEED_1_75X_PRO = "1.75x [Pro]";
	public static final String SPEED_2_0X_PRO = "2.0x [Pro]";
	public static final String SPEED_2_5X_PRO = "2.5x [Pro]";
	public static final String SPEED_3_0X = "3.0x";
	public static final String SPEED_4_0X = "4.0x";
	public static final String SPEED_5_0X = "5.0x";
	public static final String SPEED_6_0X = "6.0x";

	public static final String MP3TUNES_URL = "http://mp3tunes.com";

	public static final String PREF_PODCAST_AUTO_DOWNLOAD = "PODCAST auto download";
	public static final String PREF_DARFM_AUTO_DOWNLOAD = "DARfm auto download";
	public static final String PREF_SUBSCRIPTION_USE_DAR = "Subscription use DAR.fm";
	public static final String PREF_SUBSCRIPTION_AUTO_SYNC = "Subscription DAR.fm auto sync";
	public static final String PREF_SUBSCRIPTION_AUTO_DELETE = "Subscription DAR.fm auto delete";
	public static final String PREF_PODCAST_NOTIFICATION = "Podcasts show notification";
	public static final String PREF_DARFM_NOTIFICATION = "DAR.fm show notification";
	public static final String PREF_NEW_ARTICLES_COUNT = "New articles download count";
	public static final String PREF_SUBSCRIPTION_CATEGORY = "subscription category";
	public static final String PREF_SUBSCRIPTION_DOWNLOADING = "subscription downloading";

	public static final int SORT_ASCENDING = 0;
	public static final int SORT_DESCENDING = 1;

	public static final int VIEW_MODE_LIST = 1;

	public static final int SCROLL_DELAY_MS = 3500;
	
	public static final String EXTRA_EXTERNAL_PROGRAM = "EXTERNAL_PROGRAMM";
	
	public static final String CONTENT_SCHEME = "content://";
	
	public static final String RADIO_STATIONS_FILE = "radiostations.txt";
	
	/**
	 * Extension for lock file
	 */
	public static final String LOCK_EXT = ".lock";
	
	public static final String DAR_FM_XML_FILE = "dar_fm.xml";
	
	public static final int PADDING_SMALL = 26;
	public static final int PADDING_MEDIUM = 34;
	public static final int PADDING_LARGE = 42;
	public static final int MARGIN_SMALL = 14;
	public static final int MARGIN_TINY = 12;
	public static final int MARGIN_MEDIUM = 20;	
	
	public static final String SKIN_COLD_LIGHT_LANDSCAPE = "cold_light_landscape";
	public static final String SKIN_COLD_LIGHT = "cold_light";
	public static final String LANDSCAPE_SUFFIX = "_landscape";
	public static final String SKIN_MIDORI = "midori";
	public static final String SKIN_CAR = "car_skin";
	public static final String DAR_FM_SKIN_NAME = "dar_fm";
	public static final String DAR_FM_FOLDER_NAME = "dar_fm";
	
	/**
	 * Music folder
	 */
	public static final String MUSIC_FOLDER = "Music";
	
	/**
	 * Music folder for white builds
	 */
	public static final String MUSIC_WHITE_FOLDER = "Music White";
	
	public static final String MNT_PATH = "/mnt";
	
	public static final String MESSAGES_DIR = "/messages/";
	
	public static final String TEXET_BUILD = "teXet build";

    /**
	 * Name for extra containing file name
	 */
	public static final String EXTRA_FILE_NAME = "FILE_NAME";
	
	/**
	 * Store page of musiXmatch
	 */
	public static final String MUSIXMATCH_PLAY_URL = "https://play.google.com/store/apps/details?id=com.musixmatch.android.lyrify";
	
	public static final String NO_LYRICS_FLAG = "NO_LYRICS";
	
	private static final String TM_7010_MODEL = "TM-7010";

	/**
	 * Not final, unlike most fields here, so any code can reassign it at runtime.
	 */
	public static boolean ENABLED_FLAG = true;

	public static final String[] IMAGE_EXTENSIONS = new String[] {".jpeg", ".jpg", ".png", ".gif"};

	/**
	 * The int product 1000 * 60 * 60 * 24 = 86400000 fits in an int before it is widened to long.
	 */
	public static long ONE_DAY_MS = 1000 * 60 * 60 * 24;
	public static int SYNC_INTERVAL_DAYS = 7;
	public static int MAX_AGE_DAYS = 30;
	
	public static final String COMMON_CLASS_NAME = "class com.gardatro.Common";
	public static final String PACKAGE_NAME = "com.gardatro";
	
	//Ringstation
	public static final String RINGSTATION_PACKAGE = "com.ringstation";
	public static final String CONTACTS_TAB_ACTIVITY = "com.ringstation.gui.assigncontact.ContactsTabActivity";
	public static final String RINGSTATION_PKG = "com.ringstation";
	public static final String EXTRA_CONTACT_TO_ASSIGN = "CONTACT_TO_ASSIGN";
	public static final String ASTROPLAYER_PACKAGE = "com.astroplayer";
	public static final String ASTROPLAYER_KEY_PACKAGE = "com.astroplayerkey"; 
	
	/**
	 * These codes are mutable statics, not constants, so their values can be changed at runtime by
	 * other code.
	 */
	public static int KEY_CODE_1 = 20111983;
	public static int KEY_CODE_2 = 38911102;
	
	public static final String TMP_EXT = ".tmp";
	public static final String PROPERTIES_EXT = ".properties";	
	
	/**
	 * 1000 * 60 * 5 = 300000 ms, which is five minutes, as an int that can be reassigned at
	 * runtime.
	 */
	public static int SYNC_INTERVAL_MS = 1000 * 60 * 5;
	
	//Directories
	public static final String HIDDEN_DIR_NAME = isTm7010Device() ? "/.common" : "/.general";
	/**
	 * Static fields initialize in textual order, so this must stay below EXTERNAL_STORAGE_PATH or
	 * it would read null. Example: "/mnt/sdcard/gardatro".
	 */
	public static final String APP_DIR = AppConstants.EXTERNAL_STORAGE_PATH + "/gardatro";	
	/**
	 * This path and the other APP_DIR-based paths are fixed once at class load. For example,
	 * "/mnt/sdcard/gardatro/cache".
	 */
	public static final String CACHE_DIR = APP_DIR + "/cache";
	public static final String LANGUAGES_DIR = AppConstants.APP_DIR + "/languages";
	public static final String PRESETS_DIR = AppConstants.APP_DIR + "/presets";
	/**
	 * For example, "/mnt/sdcard/gardatro/.general". No separator is added because
	 * HIDDEN_DIR_NAME already starts with "/".
	 */
	public static final String HIDDEN_DIR = AppConstants.APP_DIR + HIDDEN_DIR_NAME; 
	public static final String COVER_ART_DIR = APP_DIR + "/CoverArts";
	
	//Property files
	public static final String MAIN_PROPERTIES_FILE = APP_DIR + "/gardatro.properties";

	/**
	 * Lives directly in APP_DIR, next to the main properties file.
	 */
	public static final String WIDGET_PROPERTIES_FILE = APP_DIR + "/astrowidget.properties";
	
	//Cover art files
	public static final String NO_COVER_BIG_PATH = APP_DIR + "/nocover_big.png";
	public static final String NO_COVER_CUSTOM_PATH = APP_DIR + "/nocover_custom.png";
	public static final String NO_COVER_DES_PATH = APP_DIR + "/des_no_cover.png";
	
	/**
	 * Process-wide state flags, shared by every caller through the class, and starting false when
	 * the class loads.
	 */
	public static boolean IS_SCANNING = false;
	public static boolean IS_SYNCING = false;

	public static boolean IS_PAUSED = false;	

	/**
	 * Shared counter that starts at 0 and is changed by code outside this class.
	 */
	public static int COUNTER = 0;
	
	/**
	 * Every debug line from this helper goes under LOG_TAG, so one logcat filter catches it.
	 */
	public static void logDebug(String message) {
		Log.d(LOG_TAG, message);
	}
	
	public static void logError(String message) {
		Log.e(LOG_TAG, message);		
	}
	
	/**
	 * Prefixes the simple class name of the object. For example, a PlayerService instance with
	 * "start" logs "PlayerService: start". A null object throws NullPointerException from
	 * getClass().
	 */
	public static void logDebugForObject(Object original, String message) {
		Log.d(LOG_TAG, original.getClass().getSimpleName() + ": " + message);
	}

	/**
	 * Uses the caller's tag instead of LOG_TAG.
	 */
	public static void logDebugWithTag(String tag, String message) {
	    Log.d(tag, message);
	}
	
	
	/**
	 * @return true if this device is TM-7010
	 */
	public static boolean isTm7010Device() {
		// The constant is the receiver of equals, so a null device model gives false instead of
		// throwing. HIDDEN_DIR_NAME calls this during class initialization.
		return AppConstants.TM_7010_MODEL.equals(DeviceInfo.getDeviceModel());
	}
	
	/**
	 * @return context (main activity or player service) which is currently running
	 */
	public static Context getAppContext() {

		//Try to get the context from static fields
 		Context context = getActiveContext();
 		
 		//It should not happen that context differ from MainActivity and PlayerService, but it happens...
 		if (context == null) {
 			// The exception is created only to be reported, not thrown, so this fallback path
 			// leaves a stack trace in the log.
 			Exception e = new Exception("Context differs from MainActivity and PlayerService");  
 			ExceptionReporter.reportThrowable(e);
 			
 			// Fallback order is WidgetConfigure4x1, CoverArtController, AstroLockScreen,
 			// MusicBrowserActivity, then PodcastsTabHost. The first non-null one wins.
 			if (WidgetConfigure4x1.instance != null) {
 				context = WidgetConfigure4x1.instance;
 			}
 			else if (CoverArtController.context != null) {
 				context = CoverArtController.context;
 			}
 			else if (AstroLockScreen.getInstance() != null) {
 				context = AstroLockScreen.getInstance();
 			}
 			else if (MusicBrowserActivity.getInstance() != null) {
 				context = MusicBrowserActivity.getInstance();
 			}
 			else {
 				if (PodcastsTabHost.instance != null) {
 	 				// PodcastsTabHost holds a reference wrapper whose get() can return null. In
 	 				// that case control falls through to the throw below.
 	 				context = PodcastsTabHost.instance.get();
 	 				
 	 				if (context != null) {
 	 					return context;
 	 				}
 	 			}
 				// Throwing here means getAppContext never returns null: callers either get a
 				// context or an unchecked exception.
 				throw new RuntimeException("no context available!");
 			}
 		}
		return context;
	}

	/**
	 * @return Context from the Activity or Service, which is currently active
	 */
	public static Context getActiveContext() {
		//Astroplayer activity
		if (MainActivity.instance != null) {
			// Priority runs MainActivity, PlayerService, SubscriptionService, then three widget
			// providers. For each provider, both the holder and its referent must be non-null
			// before the referent is returned.
			return MainActivity.instance;
			
		}
		//Check PlayerService
		else if (PlayerService.instance != null) {
			return PlayerService.instance;
		}
		
		//Subscription service
		else if (SubscriptionService.instance != null) {
			return SubscriptionService.instance;
		}
		
		else if (WidgetProvider.contextRef != null && WidgetProvider.contextRef.get() != null) {
			return WidgetProvider.contextRef.get();
		}
		
		else if (WidgetProvider1x4.contextRef != null && WidgetProvider1x4.contextRef.get() != null) {
			return WidgetProvider1x4.contextRef.get();
		}
		else if (WidgetProvider4x1WPB.contextRef != null && WidgetProvider4x1WPB.contextRef.get() != null) {
			return WidgetProvider4x1WPB.contextRef.get();
		}
		// Null when no listed activity, service or widget holds a live context. Unlike
		// getAppContext, nothing is reported or thrown here.
		return null;
	}
	
	/**
	 * Shows the dialog for given message
	 * @param message
	 */
	public static void showMessage(String message) {

		// Uses getActiveContext rather than getAppContext, so with no active context the message
		// is silently dropped instead of reported or thrown.
		Context context = getActiveContext();
		
		if (context != null) {
			DialogUtils.showMessage(message, context);
		}
	}
	
	/**
	 * Computes the unique ID for the device 
	 * @param context
	 * @return
	 */
	public static String computeDeviceId(Context context) {
		
		
		// A non-empty telephony device ID is returned directly. The hash below is only the result
		// when that ID is empty.
		TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String tmDevice = ""; 
        
        //If TelephonyManager is available, take the deviceID from there 
        if (mTelephony != null) {              
        	// A null return here makes the later concatenation insert the text "null", as Java
        	// string concatenation does for null.
        	tmDevice = mTelephony.getDeviceId();                               
        }
        
        //Compute length based on several values
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + 
	    (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + 
	    (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + 
	    (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + 
	    (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + 
	    (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + 
	    (Build.USER.length() % 10) ; //13 digits
        
        //Other available fields
		String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		// The MAC address joins the hash input only when a WifiManager is available.
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		String macAddress = "";
		if (wifiManager != null) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
		}
        
		//Create concatenation
		String data = tmDevice + m_szDevIDShort + androidID + macAddress;
				
		MessageDigest m = null;
		
		 try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {		
			e.printStackTrace();
		}
		 // The string built from the telephony ID, the "35"-prefixed digit string, ANDROID_ID and
		 // the MAC address is the input hashed here.
		 m.update(data.getBytes(),0,data.length());

		// get md5 bytes
		byte p_md5Data[] = m.digest();

		// create a hex string
		String uniqueID = new String();
		// Each byte is masked with 0xFF to get 0..255 without sign extension. Values up to 0xF get
		// a leading zero, so every byte becomes two hex chars and the 16-byte MD5 digest becomes
		// 32 chars. For example, byte -1 gives "ff" and byte 10 gives "0a".
		for (int i=0;i<p_md5Data.length;i++)
		{
			int b =  (0xFF & p_md5Data[i]);

			// if it is a single digit, make sure it have 0 in front (proper padding)
			if (b <= 0xF) uniqueID += "0";

			// add number to string
			uniqueID += Integer.toHexString(b);

		} // hex string
		// Upper-cased so the ID uses only the digits 0-9 and the letters A-F.
		uniqueID = uniqueID.toUpperCase();
		
		if (StringUtils.isEmpty(tmDevice)) {
			// Keeps the last 15 of the 32 hex chars, which are indices 17 to 31.
			return uniqueID.substring(uniqueID.length() - 15, uniqueID.length()); 
		}
		
		return tmDevice;
	}
	
	/**
	 * @return true if this is a Kindle device 
	 */
	public static boolean isKindleDevice() {
      // The model is lower-cased before the check, so a model name containing KINDLE_DEVICE in any
      // letter case matches.
      return DeviceInfo.getDeviceModel().toLowerCase().contains(KINDLE_DEVICE);
	}
	
	/**
	 * Checks whether the app was built for DAR.fm
	 * @return true if the app build is DAR build
	 */
	public static boolean isDarBuild() {
		return PACKAGE_NAME.equals("com.astroplayerdar");
	}
}
