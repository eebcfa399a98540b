/*
 * Draws the player's home-screen widgets from the running player service and handles the widget's
 * bookmark broadcast. onUpdate and updateAll both end in draw. draw reads the saved configure
 * settings, or the defaults when none are saved. It then asks the service for the current track
 * and play state, and builds one RemoteViews that it applies to every id of a provider class. The
 * previous, play and next buttons start widget services. The bookmark button broadcasts
 * ACTION_BOOKMARK back to the same provider class, and onReceive either saves through the service
 * or launches the app. contextRef keeps the application context from the latest onUpdate.
 */
package com.gardatro.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.view.View;
import android.widget.RemoteViews;

import com.gardatro.MainActivity;
import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.PlayerService;

import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.ErrorLogger;
import unnamed.PlayerServiceStub;
import unnamed.Track;
import unnamed.TrackRepository;

/**
 * The home-screen widget of the player: the current track's title, its cover and the buttons
 * chosen on the configure screen. The sizes are its subclasses.
 */
public class WidgetProvider extends AppWidgetProvider {

    /**
     * The context of the last widget update.
     */
    public static WeakReference<Context> contextRef;

    /** The bookmark button's broadcast to the provider. */
    static final String ACTION_BOOKMARK = "com.gardatro.appwidget.BOOKMARK";

    /**
     * The provider classes that updateAll walks; a widget class missing from this array is never
     * redrawn by updateAll.
     */
    static final Class<?>[] PROVIDERS = {WidgetProvider4x1.class, WidgetProvider4x1WPB.class, WidgetProvider1x4.class};

    /** The configure screen's defaults, while nothing is saved: cover, -, previous, next, bookmark. */
    static final boolean[] DEFAULT_SETTINGS = {false, false, false, true, false};

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Keeps the application context rather than the receiver's, because a receiver's context
        // is meant only for the length of the callback.
        contextRef = new WeakReference<Context>(context.getApplicationContext());
        // Passes getClass(), so each subclass gets its own layout choice and its bookmark intent
        // points back at that same subclass.
        draw(context, appWidgetManager, appWidgetIds, getClass());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service is looked up before the action check, so it is fetched for every broadcast,
        // not only for bookmarks.
        IPlayerService service = getService();
        if (!ACTION_BOOKMARK.equals(intent.getAction())) {
            super.onReceive(context, intent);
        } else if (MainActivity.getPlayer() == null || service == null) {
            // With no player or no running service, a bookmark tap opens the app instead of saving
            // anything.
            MainActivity.launch(context.getApplicationContext());
        } else {
            try {
                // A RemoteException is logged and not rethrown, so the broadcast still finishes
                // normally.
                service.saveBookmarkInThread();
            } catch (RemoteException e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Draws every placed widget anew, after the track, the play state or the settings changed.
     */
    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (Class<?> provider : PROVIDERS) {
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
            // A size with no placed widgets gives an empty array; skipping it avoids building
            // views for nothing.
            if (ids != null && ids.length > 0) {
                draw(context, manager, ids, provider);
            }
        }
    }

    /** The running player service, null when there is none. */
    static IPlayerService getService() {
        PlayerService service = PlayerService.instance;
        // Gets the binder from the live instance's onBind(null) and wraps it as IPlayerService;
        // null while PlayerService.instance is unset.
        return service == null ? null : PlayerServiceStub.asInterface(service.onBind(null));
    }

    static void draw(Context context, AppWidgetManager manager, int[] ids, Class<?> provider) {
        // Settings are indexed 0 cover, 2 previous, 3 next, 4 bookmark; index 1 is not read here.
        // With nothing saved, the defaults show only the next button.
        boolean[] settings = WidgetConfigure4x1.loadSettings(context);
        if (settings == null) {
            settings = DEFAULT_SETTINGS;
        }
        IPlayerService service = getService();
        Track track = null;
        boolean playing = false;
        try {
            // If getCurrentTrack throws, the title falls back to the app name and the label shows
            // Play. If only isPlaying throws, the track still shows and the label shows Play.
            track = service == null ? null : TrackRepository.getInstance().getTrack(service.getCurrentTrack());
            playing = service != null && service.isPlaying();
        } catch (RemoteException e) {
            ErrorLogger.log(e);
        }
        // The 1x4 provider gets the vertical layout, and both 4x1 variants get the horizontal one.
        RemoteViews views = new RemoteViews(context.getPackageName(),
                provider == WidgetProvider1x4.class ? R.layout.widget_vertical : R.layout.widget);
        views.setTextViewText(R.id.widget_title, track == null ? context.getString(R.string.app_name) : track.getFormattedName());

        // Only the first cover is used, and an empty cover list counts the same as no track.
        String cover = track == null || track.getCovers().length == 0 ? null : track.getCovers()[0];
        // The file is decoded only when the cover setting is on and the file exists; a null decode
        // result also falls back to the no-cover image.
        Bitmap bitmap = settings[0] && cover != null && new File(cover).isFile() ? BitmapFactory.decodeFile(cover) : null;
        if (bitmap != null) {
            // Scales to exactly 128 by 128 without keeping the aspect ratio, which keeps small the
            // bitmap that RemoteViews passes to the launcher.
            views.setImageViewBitmap(R.id.widget_cover, Bitmap.createScaledBitmap(bitmap, 128, 128, true));
        } else {
            views.setImageViewResource(R.id.widget_cover, R.drawable.album_no_cover);
        }
        // GONE rather than INVISIBLE, so hidden views take no room in the layout.
        views.setViewVisibility(R.id.widget_cover, settings[0] ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.widget_previous, settings[2] ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.widget_next, settings[3] ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.widget_bookmark, settings[4] ? View.VISIBLE : View.GONE);

        views.setTextViewText(R.id.widget_previous, Strings.ACTION_PREVIOUS_TRACK);
        views.setTextViewText(R.id.widget_play, playing ? Strings.PAUSE : Strings.PLAY);
        views.setTextViewText(R.id.widget_next, Strings.ACTION_NEXT_TRACK);
        views.setTextViewText(R.id.widget_bookmark, Strings.ACTION_SAVE_BOOKMARK);
        views.setOnClickPendingIntent(R.id.widget_previous, start(context, RewindWidgetService.class));
        views.setOnClickPendingIntent(R.id.widget_play, start(context, PlayPauseWidgetService.class));
        views.setOnClickPendingIntent(R.id.widget_next, start(context, NextWidgetService.class));
        // The broadcast names the provider class explicitly, so only that provider's onReceive
        // handles it.
        views.setOnClickPendingIntent(R.id.widget_bookmark, PendingIntent.getBroadcast(context, 0,
                new Intent(context, provider).setAction(ACTION_BOOKMARK), PendingIntent.FLAG_IMMUTABLE));
        // A single RemoteViews is applied to all ids of this provider at once.
        manager.updateAppWidget(ids, views);
    }

    static PendingIntent start(Context context, Class<?> service) {
        // Every service uses request code 0; the different component classes keep the
        // PendingIntents distinct.
        return PendingIntent.getService(context, 0, new Intent(context, service), PendingIntent.FLAG_IMMUTABLE);
    }
}
