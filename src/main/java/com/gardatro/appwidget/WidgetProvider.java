package com.gardatro.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The home-screen widget of the player; the sizes are its subclasses.
 */
public class WidgetProvider extends AppWidgetProvider {

    /**
     * The context of the last widget update.
     */
    public static WeakReference<Context> contextRef;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        contextRef = new WeakReference<Context>(context.getApplicationContext());
    }
}
