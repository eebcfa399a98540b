package com.gardatro.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.gardatro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import unnamed.AppPaths;
import unnamed.FileUtils;
import unnamed.SaveClickListener;

/**
 * Config activity for the widget.
 */
public class WidgetConfigure4x1 extends Activity
{
	/**
	 * Settings are stored under this name inside AppPaths.DATA_DIR.
	 */
	public static final String PREFS_FILE_NAME = "astrowidget.properties";

	static final String TAG = "ExampleAppWidgetConfigure";
	private static final String PREFIX_KEY = "prefix_";

	private static final String PROVIDER_CLASS_NAME = "com.example.android.apis.appwidget.ExampleAppWidgetProvider";

	/**
	 * Stays INVALID unless the launching intent supplies a widget id, which makes onCreate finish.
	 */
	public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	/**
	 * The open configure screen, null when there is none.
	 */
	public static WidgetConfigure4x1 instance;

	public CheckBox coverCheck;
	public CheckBox previousCheck;
	public CheckBox nextCheck;
	public CheckBox bookmarkCheck;

	/**
	 * Built during field initialisation, so the listener gets this activity before onCreate has
	 * found the checkboxes.
	 */
	View.OnClickListener saveListener = new SaveClickListener(this);

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		instance = this;

		// Set the result to CANCELED. This will cause the widget host to cancel
		// out of the widget placement if they press the back button.
		setResult(RESULT_CANCELED);

		// Set the view layout resource to use.
		setContentView(R.layout.appwidget_configure4x1);

		// View checkbox info
		coverCheck = (CheckBox) findViewById(R.id.widget_check_cover);
		// Subclasses choose the cover default by overriding isCoverEnabled.
		coverCheck.setChecked(isCoverEnabled());

		previousCheck = (CheckBox) findViewById(R.id.widget_check_previous_button);
		previousCheck.setChecked(false);

		nextCheck = (CheckBox) findViewById(R.id.widget_check_next_button);
		nextCheck.setChecked(true);

		bookmarkCheck = (CheckBox) findViewById(R.id.widget_check_bookmark_button);
		bookmarkCheck.setChecked(false);
		// Bind the action for the save button.
		findViewById(R.id.save_button).setOnClickListener(saveListener);

		// Find the widget id from the intent.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// An intent without extras keeps the INVALID id and falls through to finish().
		if (extras != null)
		{
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// If this activity was started with an intent without an app widget ID,
		// finish.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
		{
			// The result is still CANCELED here, so the host abandons placing the widget.
			finish();
			return;
		}
	}

	@Override
	protected void onDestroy()
	{
		if (instance == this)
		{
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Write the prefix to the SharedPreferences object for this widget
	 */
	static void savePrefix(
			Context context,
			int appWidgetId,
			String text)
	{
		SharedPreferences.Editor prefs = context.getSharedPreferences(
				PROVIDER_CLASS_NAME,
				MODE_PRIVATE)
				.edit();
		// Keyed per widget, e.g. id 7 gives "prefix_7", so each widget keeps its own text.
		prefs.putString(PREFIX_KEY + appWidgetId, text);
		// commit() writes synchronously and returns only after the write attempt.
		prefs.commit();
	}

	/**
	 * Read the prefix from the SharedPreferences object for this widget. If
	 * there is no preference saved, get the default from a resource
	 */
	static String loadPrefix(
			Context context,
			int appWidgetId)
	{
		SharedPreferences prefs = context.getSharedPreferences(
				PROVIDER_CLASS_NAME,
				MODE_PRIVATE);
		String prefix = prefs.getString(PREFIX_KEY + appWidgetId, null);
		if (prefix != null)
		{
			return prefix;
		}
		else
		{
			// Falls back to the resource default when nothing was saved for this id.
			return context.getString(R.string.appwidget_prefix_default);
		}
	}

	static void removePrefix(
			Context context,
			int appWidgetId)
	{
	}

	static void saveLists(
			Context context,
			ArrayList aw,
			ArrayList aw2)
	{
	}

	/**
	 * isEnabled needs at least 5 entries: 0 is cover, 2 prev, 3 next and 4 bookmark; index 1 is
	 * not stored.
	 */
	public static void saveSettings(
			Context context,
			boolean[] isEnabled)
	{
		// The directory and file are created first so that saving has a target file.
		if (!FileUtils.exists(context, AppPaths.DATA_DIR + '/' + PREFS_FILE_NAME))
		{
			FileUtils.makeDir(AppPaths.DATA_DIR);
			FileUtils.createFile(context, AppPaths.DATA_DIR + '/' + PREFS_FILE_NAME);
		}

		Properties p = new Properties();
		// Values are stored as the strings "true" or "false".
		p.put("cover", "" + isEnabled[0]);
		p.put("prev", "" + isEnabled[2]);
		p.put("next", "" + isEnabled[3]);
		p.put("bookmark", "" + isEnabled[4]);

		FileUtils.saveProperties(context, AppPaths.DATA_DIR + '/' + PREFS_FILE_NAME, p, true);
	}

	/**
	 * Returns null when the file is missing, empty or unreadable. Otherwise missing keys read as
	 * false and index 1 is always false.
	 */
	static boolean[] loadSettings(Context context)
	{
		try
		{
			String filepath = AppPaths.DATA_DIR + '/' + PREFS_FILE_NAME;

			File f = new File(filepath);
			if (!f.exists()) return null;

			Properties props = FileUtils.loadProperties(context, filepath, true);
			if (props == null || props.isEmpty()) return null;

			boolean[] isEnabled = new boolean[5];
			isEnabled[0] = "true".equalsIgnoreCase((String) props.get("cover"));
			isEnabled[2] = "true".equalsIgnoreCase((String) props.get("prev"));
			isEnabled[3] = "true".equalsIgnoreCase((String) props.get("next"));
			isEnabled[4] = "true".equalsIgnoreCase((String) props.get("bookmark"));
			return isEnabled;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	protected boolean isCoverEnabled()
	{
		// The 4x1 default leaves the cover unticked.
		return false;
	}
}
