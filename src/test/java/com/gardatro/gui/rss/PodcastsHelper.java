/*
 * Static helpers that the podcasts tests call around the screen under test: reset clears leftover
 * static state and storage, bindService registers the download service's binder, and click,
 * answer, waitFor and rows drive and read the UI. Each UI helper idles Robolectric's main looper
 * before or after it acts, so handlers posted by a click or a dialog run before the next step
 * reads state. waitFor also sleeps in real time, which gives background download and feed threads
 * a chance to finish.
 */
package com.gardatro.gui.rss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gardatro.playback.PlayerService;
import com.gardatro.rss.RSSMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.AppConstants;
import unnamed.ConnectionUtils;

/**
 * The podcasts tests' shared part: a clean start, the download service bound as Android would
 * bind it, and the screen's buttons, dialogs and list.
 */
class PodcastsHelper {

    /** Clears what earlier tests left in the sandbox's statics and on its storage. */
    static void reset() throws Exception {
        // The app folder is deleted first, so feeds, downloads and saved subscriptions from an
        // earlier test are not read back.
        ConnectionUtils.deleteRecursively(new File(AppConstants.APP_DIR));
        SubscriptionModel.rssMap = null;
        // setStatic writes fields whatever their access, which is how instance and the two
        // DownloadsCollection fields are cleared; with rssMap also null, the next lookup builds
        // fresh objects.
        setStatic(RSSMap.class, "instance", null);
        setStatic(DownloadsCollection.class, "notificationContext", null);
        setStatic(DownloadsCollection.class, "notifyIntent", null);
        DownloadsCollection.notificationManager = null;
        // The download thread is stopped and its cache cleared before a new, empty collection is
        // installed in the manager.
        DownloadsManager.getInstance().stopThread();
        DownloadsManager.getInstance().clearCache();
        DownloadsManager.getInstance().downloadsCollection = new DownloadsCollection();
        PlayerService.instance = null;
    }

    /** Creates the download service and makes bindService deliver its binder. */
    static SubscriptionService bindService() {
        SubscriptionService service = Robolectric.buildService(SubscriptionService.class).create().get();
        // The intent registered below names this component, so a bindService call whose intent
        // names the same component is handed onBind's binder by the shadow application.
        ComponentName name = new ComponentName("com.gardatro", SubscriptionService.class.getName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, service.onBind(new Intent()));
        return service;
    }

    /**
     * getDeclaredField finds only fields declared on type itself, not inherited ones;
     * setAccessible lets private fields be written, and the null target means only static fields
     * can be set this way.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Polls condition up to 1500 times; each round advances the main looper by 100 ms of scheduled
     * time and sleeps 10 ms of real time for worker threads, so a condition never met fails the
     * assert after at least 15 seconds of sleeping.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Every child of buttons is cast to Button, so the layout must hold nothing else; the first
     * button whose text equals label is clicked, and an AssertionError naming the label is thrown
     * when none matches.
     */
    static void click(LinearLayout buttons, String label) {
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            if (label.equals(button.getText().toString())) {
                button.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(label);
    }

    /** Answers the dialog shown last: with text for its field, or with the item picked. */
    static void answer(String text) {
        // Idling first lets a dialog posted by the previous click appear before the latest one is
        // fetched; the dialog's view must be an EditText, as the cast requires.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The looper is idled before reading so adapter changes posted to the main thread are in
     * place; the items are copied in order into a new list the caller can compare.
     */
    static List<String> rows(SubscriptionController controller) {
        ShadowLooper.idleMainLooper();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < controller.adapter.getCount(); i++) {
            rows.add(controller.adapter.getItem(i));
        }
        return rows;
    }
}
