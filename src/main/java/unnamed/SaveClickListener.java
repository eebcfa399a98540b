/*
 * Saves five flags from the checkboxes, redraws all widgets, then returns the widget id with
 * RESULT_OK and closes the screen.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.gardatro.appwidget.WidgetConfigure4x1;
import com.gardatro.appwidget.WidgetProvider;

/**
 * The configure screen's save button: saves the ticked parts, redraws the widgets and places the new one.
 */
public class SaveClickListener implements View.OnClickListener {
    final WidgetConfigure4x1 activity;

    public SaveClickListener(WidgetConfigure4x1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flags go in a fixed order, and the second slot is always false because no checkbox
        // feeds it.
        WidgetConfigure4x1.saveSettings(activity, new boolean[] {activity.coverCheck.isChecked(), false,
                activity.previousCheck.isChecked(), activity.nextCheck.isChecked(), activity.bookmarkCheck.isChecked()});
        WidgetProvider.updateAll(activity);
        Intent result = new Intent();
        // The widget host expects the widget id back with RESULT_OK before it adds the new widget.
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
        activity.setResult(WidgetConfigure4x1.RESULT_OK, result);
        activity.finish();
    }
}
