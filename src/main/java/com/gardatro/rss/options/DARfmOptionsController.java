/*
 * Builds the DAR.fm settings screen in code as one scrolling column and fills each control from
 * the current Options values. The folder button opens an input dialog that stores a changed folder
 * at once. The save button copies every control back into Options and saves them through
 * OptionsStore. It then runs the sync task and the service restart, in that order, on one
 * background thread before switching to the subscriptions screen.
 */
package com.gardatro.rss.options;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.gui.rss.PodcastsTabHost;

import unnamed.AppConstants;
import unnamed.DownloadPathClickListener;
import unnamed.DialogUtils;
import unnamed.FirstFieldContextMenu;
import unnamed.InputFields;
import unnamed.Mp3TunesPopulateTask;
import unnamed.OptionsStore;
import unnamed.SecondFieldContextMenu;
import unnamed.SubscriptionServiceRestarter;
import unnamed.TaskRunner;
import unnamed.ViewFactory;

/**
 * The DAR.fm options screen: the account, the subscriptions and keywords lists, automatic download
 * and delete, notifications and the download folder. Saving keeps them, logs in and syncs the
 * recordings, and restarts the download service.
 */
public class DARfmOptionsController extends Activity {

    /**
     * The screen's fields.
     */
    public Views views;

    /** The fields of the screen. */
    public static class Views {
        public CheckBox useDarFm;
        public TextField login;
        public TextField password;
        /** The subscriptions list. */
        public TextField subscriptions;
        /** The keywords list. */
        public TextField keywords;
        public CheckBox autoDownload;
        public CheckBox autoDelete;
        public CheckBox notifications;
        /**
         * Shows the current download folder; askDownloadFolder changes its text when a new folder
         * is stored.
         */
        public TextView downloadFolder;
        public Button changeFolder;
        public Button save;
    }

    /** A labelled text field. */
    public static class TextField extends LinearLayout {
        private final EditText editText;

        /**
         * Places the label above an input field filled with text; callers read and set up the
         * field through getEditText.
         */
        TextField(Context context, String label, String text) {
            super(context);
            setOrientation(VERTICAL);
            addView(ViewFactory.createLabel(context, label));
            editText = InputFields.create(context);
            editText.setText(text);
            addView(editText);
        }

        public EditText getEditText() {
            return editText;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Strings.DARFM_OPTIONS_DESCRIPTION);
        views = new Views();
        LinearLayout layout = ViewFactory.createLinearLayout(this);
        views.useDarFm = checkBox(layout, Strings.DAR_FM_ACCOUNT_TITLE, Options.darFmUse);
        views.login = field(layout, Strings.DAR_FM_USERNAME, Options.darFmLogin);
        views.password = field(layout, Strings.DAR_FM_PASSWORD, Options.darFmPassword);
        // Hides the typed password; the other fields keep the input type InputFields gives them.
        views.password.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        views.subscriptions = field(layout, Strings.SUBSCRIPTIONS, Options.darFmSubscriptions);
        views.subscriptions.getEditText().setOnCreateContextMenuListener(new FirstFieldContextMenu(this));
        views.keywords = field(layout, Strings.KEYWORDS, Options.darFmKeywords);
        views.keywords.getEditText().setOnCreateContextMenuListener(new SecondFieldContextMenu(this));
        views.autoDownload = checkBox(layout, Strings.DARFM_AUTO_DOWNLOAD, Options.DARFMAutoDownload);
        views.autoDelete = checkBox(layout, Strings.DAR_FM_DELETE_OLD_TRACK, Options.darFmAutoDelete);
        views.notifications = checkBox(layout, Strings.SHOW_NOTIFICATION, Options.DARFMshowDownloadsNotification);
        views.downloadFolder = ViewFactory.createLabel(this, Options.darFmDownloadFolder);
        views.changeFolder = ViewFactory.createButton(Strings.DARFM_DOWNLOAD_FOLDER, this);
        views.changeFolder.setOnClickListener(v -> askDownloadFolder());
        // The button goes in before the folder label, so the label shows below it.
        layout.addView(views.changeFolder);
        layout.addView(views.downloadFolder);
        views.save = ViewFactory.createButton(Strings.SAVE_BUTTON, this);
        views.save.setOnClickListener(v -> save());
        layout.addView(views.save);
        // Wrapping the column in a scroll view lets it scroll when it is taller than the screen.
        ScrollView scroll = ViewFactory.createScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    /**
     * Each helper adds its control to the layout as soon as it is made, so the order of calls in
     * onCreate is the order on screen.
     */
    private CheckBox checkBox(LinearLayout layout, String label, boolean checked) {
        CheckBox box = ViewFactory.createCheckBox(this);
        box.setText(label);
        box.setChecked(checked);
        layout.addView(box);
        return box;
    }

    private TextField field(LinearLayout layout, String label, String text) {
        TextField field = new TextField(this, label, text);
        layout.addView(field);
        return field;
    }

    /**
     * Asks for the new folder; the recordings already there move only if the user says so.
     */
    void askDownloadFolder() {
        final EditText field = InputFields.create(this);
        field.setText(Options.darFmDownloadFolder);
        // The listener reads the field only when the user confirms, so it gets whatever was typed
        // by then.
        TaskRunner.showDialog(DialogUtils.createInputDialog(this, Strings.DARFM_DOWNLOAD_FOLDER, field, (dialog, which) -> {
            String folder = field.getText().toString().trim();
            // Blank input, or the folder already set, is ignored: no move is offered and nothing
            // is saved.
            if (folder.length() > 0 && !folder.equals(Options.darFmDownloadFolder)) {
                // The move listener gets the old folder before Options changes, because the
                // assignment just below replaces it. Showing the dialog does not wait for an
                // answer, so the new folder is stored whether or not the user agrees to the move.
                TaskRunner.showDialog(DialogUtils.createConfirmDialog(this, Strings.DARFM_DOWNLOAD_FOLDER,
                        Strings.MOVE_DOWNLOADED_PODCASTS, new DownloadPathClickListener(this, Options.darFmDownloadFolder, folder)));
                Options.darFmDownloadFolder = folder;
                OptionsStore.save();
                views.downloadFolder.setText(folder);
            }
        }));
    }

    /**
     * Keeps the options, then logs in and syncs, and restarts the download service, off the main
     * thread, and opens the DAR.fm list of the podcasts screen. A sync still running stops at its
     * next recording.
     */
    void save() {
        Options.darFmUse = views.useDarFm.isChecked();
        // The login is trimmed but the password is not, so spaces in a password are kept.
        Options.darFmLogin = views.login.getEditText().getText().toString().trim();
        Options.darFmPassword = views.password.getEditText().getText().toString();
        Options.darFmSubscriptions = views.subscriptions.getEditText().getText().toString();
        Options.darFmKeywords = views.keywords.getEditText().getText().toString();
        Options.DARFMAutoDownload = views.autoDownload.isChecked();
        Options.darFmAutoDelete = views.autoDelete.isChecked();
        Options.DARFMshowDownloadsNotification = views.notifications.isChecked();
        // Saving first means Options already hold the new values before the background work
        // starts.
        OptionsStore.save();
        AppConstants.IS_SYNCING = true;
        // Both tasks are built on the main thread and run one after the other on a single new
        // thread, so the restart begins only after the sync returns.
        final Mp3TunesPopulateTask populate = new Mp3TunesPopulateTask(this);
        final SubscriptionServiceRestarter restarter = new SubscriptionServiceRestarter(this);
        new Thread(() -> {
            populate.run();
            restarter.run();
        }).start();
        // Category 1 opens the DAR.fm list of the podcasts screen; finish then closes this screen.
        startActivity(new Intent(this, PodcastsTabHost.class).putExtra(AppConstants.PREF_SUBSCRIPTION_CATEGORY, 1));
        finish();
    }
}
