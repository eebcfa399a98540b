/*
 * Shows the stored, automatic and Android-linked playlists as a selectable list, filtered by a
 * visibility bitmask taken from the starting intent, and hands the chosen playlist id back to the
 * caller as the activity result. Taps, long presses and focus changes go through selectPosition,
 * which sets the shared `selected` entry that the menu, dialog and picker actions then act on.
 * File picks come back through onActivityResult and start worker threads with a progress dialog
 * shown first. A static list of live instances lets any change rebuild every open list, such as
 * the other tabs. In add-to-playlist mode the current entry is listed first, virtual playlists are
 * left out and a tap opens the entry directly.
 */
package com.gardatro.gui.playlists;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.gardatro.MainActivity;
import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.dialogs.OpenCustomFileController;
import com.gardatro.gui.openfile.OpenFileController;
import com.gardatro.playback.idl.PlaylistModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.AddFilesTask;
import unnamed.AppConstants;
import unnamed.CannotOpenAllTask;
import unnamed.ConfirmImportTask;
import unnamed.DeleteAndroidPlaylistListener;
import unnamed.DialogUtils;
import unnamed.ImportM3uTask;
import unnamed.ImportPlaylistTask;
import unnamed.InputFields;
import unnamed.InputHandler;
import unnamed.ItemMenuListener;
import unnamed.NameDialogListener;
import unnamed.NewAutoPlaylistTask;
import unnamed.NewPlaylistTask;
import unnamed.NoFilesListener;
import unnamed.NoSelectionTask;
import unnamed.PlaybackEngine;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistEntry;
import unnamed.PlaylistItemView;
import unnamed.PlaylistManager;
import unnamed.PlaylistNotifier;
import unnamed.PlaylistProgressTask;
import unnamed.PlaylistRepository;
import unnamed.PlaylistsView;
import unnamed.ProgressDialogs;
import unnamed.RefreshTask;
import unnamed.RenamePlaylistHandler;
import unnamed.ReplacePlaylistHandler;
import unnamed.SelectTask;
import unnamed.VirtualPlaylistTask;
import unnamed.VirtualPlaylists;

public class PlaylistsController extends Activity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        AdapterView.OnItemSelectedListener {
    private static final int VISIBILITY_USER_AUTO_ITEM = 1 << 1;    // 2

    private static final int MENU_NEW_PLAYLIST = 3;
    private static final int MENU_NEW_AUTO_PLAYLIST = 4;
    private static final int MENU_DELETE_ALL = 5;

    private static final int VISIBILITY_AUTO_ANDROID = 1 << 1 | 1 << 2;      // 6
    /**
     * All three category bits together (7); the default when the intent carries no visibility
     * extra, and the mask of the "All" tab.
     */
    static final int VISIBILITY_ALL = 1 | 1 << 1 | 1 << 2;  // 7
    public static final String EXTRA_PLAYLIST_POS = "playlist_pos";
    public static final String EXTRA_PLAYLIST_ID = "playlist_id";
    public static final String EXTRA_FORCE_PLAY = "media_library_force_play_request";
    public static final String EXTRA_ADD_TO_PLAYLIST = "com.astroplayerbetamedia_library_add_to_playlist";
    public static final String EXTRA_VISIBILITY_TYPE = "VISIBILITY_TYPE";
    /**
     * Single-category bits; rebuildList tests each one as (visibility & bit) == bit, so one mask
     * may combine several.
     */
    public static final int VISIBILITY_USER = 1 << 0;
    public static final int VISIBILITY_AUTO = 1 << 1;
    public static final int VISIBILITY_ANDROID = 1 << 2;

    /**
     * Ids for showDialog; callers call removeDialog first so onCreateDialog builds a fresh dialog
     * each time, for example an item menu titled with the current selection.
     */
    private static final int DIALOG_ITEM_MENU = 0;
    private static final int DIALOG_NO_FILES = 1;
    public static final int DIALOG_PROGRESS = 2;

    /**
     * Request codes that onActivityResult switches on to tell the three pickers apart.
     */
    private static final int REQUEST_PICK_FILE = 0;
    private static final int REQUEST_PICK_CUSTOM = 1;
    private static final int REQUEST_PICK_M3U = 2;

    private static final int MENU_ADD = 1;
    private static final int MENU_REFRESH = 2;
    private static final int MENU_IMPORT_M3U = 6;

    /**
     * Options-menu ids; they must differ from MENU_ADD, MENU_REFRESH and MENU_IMPORT_M3U because
     * onOptionsItemSelected switches on all of them together.
     */
    private static final int MENU_NEW_PLAYLIST_ITEM = 3;
    private static final int MENU_NEW_AUTO_ITEM = 4;
    private static final int MENU_DELETE_ALL_ITEM = 5;

    private static final int MODE_DEFAULT = 0;
    private static final int MODE_SELECTED = 1;

    /**
     * Static, so it is shared by every instance: onCreate adds, onDestroy removes and
     * refreshAllLists walks it.
     */
    private static final List activeControllers = new ArrayList(4); //Holds the live instances of this class
    private PlaylistsView layout;
    private PlaylistManager playlistManager;
    /**
     * Labels of the item menu dialog built in onCreateDialog, which is titled with the selected
     * entry's name.
     */
    private String popupItems[] = {
            Strings.PLAY,
            Strings.OPEN,
            Strings.RENAME,
            Strings.ADD,
            Strings.CLEAR_PLAYLIST,
            Strings.DELETE,
            Strings.CREATE_SHORTCUT,
            Strings.EXPORT_PLAYLIST,
    };
    /**
     * Written only by selectPosition; null means nothing is chosen, and most actions check for
     * that before using it.
     */
    public PlaylistEntry selected = null;
    /**
     * Rows behind the list adapter, so a list position passed to the item callbacks indexes
     * straight into it.
     */
    List entries = new ArrayList();
    private boolean addToPlaylistMode = false;
    private int visibility = VISIBILITY_ALL;
    /**
     * Guards selectPosition while it reads entries and writes selected.
     */
    private final Object lock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent(); // from startActivity()
        addToPlaylistMode = intent.hasExtra(EXTRA_ADD_TO_PLAYLIST);
        // With no extra the screen shows every category.
        visibility = intent.getIntExtra(EXTRA_VISIBILITY_TYPE, VISIBILITY_ALL);

        if (playlistManager == null) {
            playlistManager = new PlaylistManager();
        }
        layout = new PlaylistsView(this);

        // In add mode selectPosition later switches this text between SELECT and SELECT_CURRENT as
        // the selection comes and goes.
        if (addToPlaylistMode) {
            layout.getSelectButton().setText(Strings.SELECT_CURRENT);
        } else {
            layout.getSelectButton().setText(Strings.MEDIALIBRARY_OPEN_PLAYLIST);
        }

        setupListeners();
        // Registered before refreshAllLists so this instance's own list is built by the same pass
        // that rebuilds the other open instances.
        activeControllers.add(this);

        this.refreshAllLists();
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        // Taking it out keeps later refreshAllLists calls from rebuilding the views of a destroyed
        // activity.
        activeControllers.remove(this);
        super.onDestroy();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Stays null for an item menu requested with no selection and for unknown ids.
        Dialog dialog = null;
        switch (id) {
            case DIALOG_ITEM_MENU:
                if (selected != null) {
                    dialog = DialogUtils.createListDialog(this, selected.name, popupItems, new ItemMenuListener(this));
                }
                break;
            case DIALOG_NO_FILES:
                dialog = DialogUtils.createListDialog(this, "Please add some files", new String[]{Strings.ADD}, new NoFilesListener(this));
                break;
            case DIALOG_PROGRESS:
                dialog = ProgressDialogs.create(this);
                break;
        }
        return dialog;
    }

    /**
     * Broadcasts a launcher install request for a shortcut that starts MainActivity on top of its
     * task with the selected entry's root and name as extras; with no selection only the
     * no-selection notice is shown.
     */
    public void createShortcut() {
        if (selected != null) {
            Context appContext = getApplicationContext();
            Intent shortcutIntent = new Intent();
            shortcutIntent.setClassName("com.gardatro", MainActivity.class.getName());
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            shortcutIntent.putExtra(AppConstants.PLAYLIST_ROOT, selected.root);
            shortcutIntent.putExtra(AppConstants.PLAYLIST_NAME_KEY, selected.name);
            Intent installIntent = new Intent();
            installIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            installIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, selected.name);
            installIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
            installIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            appContext.sendBroadcast(installIntent);
        } else {
            showNoSelection();
        }
    }

    public void openFilePicker() {
        Intent intent = new Intent(this, OpenFileController.class);
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }


    /**
     * Folder-only picker; onActivityResult turns the chosen folder into a playlist named after its
     * path.
     */
    public void openCustomFilePicker() {
        Intent intent = new Intent(this, OpenCustomFileController.class);
        intent.putExtra(OpenCustomFileController.EXTRA_ONLYFOLDERS, true);
        startActivityForResult(intent, REQUEST_PICK_CUSTOM);
    }

    /**
     * Needs a selection; without one it does nothing. The picker lists only .m3u files.
     */
    private void openM3uPicker() {
        if (selected != null) {
            Intent intent = new Intent(this, OpenCustomFileController.class);
            intent.putExtra(OpenCustomFileController.EXTRA_FILETYPES, new String[]{".m3u"});
            startActivityForResult(intent, REQUEST_PICK_M3U);
        }
    }


    public void renameSelected() {
        // The current entry and id -1 cannot be renamed. The field starts with the stored name,
        // and RenamePlaylistHandler receives the id and the field for use once the name dialog is
        // confirmed.
        if (selected != null && selected.id != PlaylistEntry.current().id && selected.id != -1) {
            long id = selected.id;
            PlaylistModel model = PlaylistRepository.getInstance().getPlaylist(id);
            String name = model.getName();
            EditText edit = InputFields.create(this);
            edit.setText(name);
            InputHandler okHandler = new RenamePlaylistHandler(this, id, edit);
            promptPlaylistName(Strings.TYPE_PLAYLIST_NAME, Strings.REPLASE_EXISTING_PLAYLIST, edit, okHandler);
        } else {
            showNoSelection();
        }
    }

    /**
     * Recreates the progress dialog and posts PlaylistProgressTask for the given playlist id to
     * the UI thread.
     */
    private void showProgress(long playlist) {
        removeDialog(DIALOG_PROGRESS);
        showDialog(DIALOG_PROGRESS);
        this.runOnUiThread(new PlaylistProgressTask(this, playlist));
    }

    public void deleteSelected() {
        // The playlist must exist in the repository and must not be the current entry; otherwise
        // the call does nothing and shows no notice.
        if (selected != null && selected.id != PlaylistEntry.current().id
                && PlaylistRepository.getInstance().getPlaylist(selected.id) != null) {
            // Clears the playlist's contents through the repository, then redraws the rows and
            // shows progress for that id.
            PlaylistRepository.getInstance().clearPlaylist(selected.id);
            layout.getListView().invalidateViews();
            showProgress(selected.id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> selectedFiles = null;
        switch (requestCode) {
            // Uses selected.id; the Add menu item is offered only while a selection exists, and a
            // screen recreated while the picker was open has none, so its result adds nothing.
            case REQUEST_PICK_FILE:
                if (resultCode == RESULT_OK && selected != null) {
                    // Both the single filename and the list extra are passed on; AddFilesTask
                    // receives both on a worker thread after the progress dialog is up.
                    String filename = data
                            .getStringExtra(OpenFileController.EXTRA_SELECTED_FILENAME);
                    selectedFiles = data
                            .getStringArrayListExtra(OpenFileController.EXTRA_SELECTED_FILENAMES);
                    removeDialog(DIALOG_PROGRESS);
                    showDialog(DIALOG_PROGRESS);

                    new Thread(
                            new AddFilesTask(this, selected.id,
                                    filename, selectedFiles)).start();
                }
                break;
            case REQUEST_PICK_CUSTOM:
                if (resultCode == RESULT_OK) {
                    String fullPath = data
                            .getStringExtra(OpenCustomFileController.EXTRA_SELECTED_FILENAME);
                    removeDialog(DIALOG_PROGRESS);
                    showDialog(DIALOG_PROGRESS);
                    // The new playlist is named from the folder path. If that name is already
                    // taken the user is asked for a name or to replace the existing one; otherwise
                    // it is saved at once.
                    String name = PlaylistRepository.nameFromPath(fullPath);
                    if (PlaylistRepository.getInstance().exists(name)) {
                        EditText edit = InputFields.create(this);
                        edit.setText(name);
                        InputHandler okListener = new ReplacePlaylistHandler(this, name, fullPath, edit);
                        promptPlaylistName(Strings.TYPE_PLAYLIST_NAME, Strings.REPLASE_EXISTING_PLAYLIST, edit, okListener);
                    } else {
                        savePlaylist(name, fullPath);
                    }
                    // Runs in both branches, so the progress dialog goes away once the prompt is
                    // open or the save has finished.
                    removeDialog(DIALOG_PROGRESS);
                }
                break;
            case REQUEST_PICK_M3U:
                if (resultCode == RESULT_OK) {
                    String fullPath = data
                            .getStringExtra(OpenCustomFileController.EXTRA_SELECTED_FILENAME);
                    removeDialog(DIALOG_PROGRESS);
                    showDialog(DIALOG_PROGRESS);
                    // No selection check here; openM3uPicker starts this picker only while a
                    // selection exists.
                    new Thread(
                            new ImportM3uTask(this, fullPath)).start();
                }
                break;
        }
    }

    /**
     * Any position outside entries, including AdapterView.INVALID_POSITION (-1), clears the
     * selection. For example rebuildList passes -1, so selected becomes null and in add mode the
     * button reads SELECT_CURRENT. Returns whether an entry is now selected.
     */
    private boolean selectPosition(int pos) {
        synchronized (lock) {
            if (pos != AdapterView.INVALID_POSITION && entries != null && pos < entries.size()) {
                selected = (PlaylistEntry) entries.get(pos);
                if (addToPlaylistMode) {
                    layout.getSelectButton().setText(Strings.SELECT);
                }
            } else {
                selected = null;
                if (addToPlaylistMode) {
                    layout.getSelectButton().setText(Strings.SELECT_CURRENT);
                }
            }
            return selected != null;
        }
    }

    public void refreshAllLists() {
        // Each instance rebuilds with itself as the context, so every open tab refreshes with its
        // own visibility mask.
        for (PlaylistsController controller : (List<PlaylistsController>) activeControllers) {
            if (controller != null) {
                controller.rebuildList(controller);
            }
        }
    }

    /**
     * Builds entries from the mask. Visibility 4 (Android only): stored playlists are fetched but
     * not added; a stored Android entry that has a virtual counterpart replaces it, and the
     * remaining virtual ones are appended. Visibility 7: every stored playlist and every auto
     * playlist is added; Android ones with a counterpart just drop it from the map, since they are
     * already in the list.
     */
    private void rebuildList(Context context) {

        entries.clear();
        boolean addAll = false;
        List playlists = new ArrayList();
        List storedPlaylists = new ArrayList(0);
        // The user bit both adds all stored playlists and makes their fetch needed.
        addAll = (visibility & VISIBILITY_USER) == VISIBILITY_USER;
        if (addAll || (visibility & VISIBILITY_ANDROID) == VISIBILITY_ANDROID) {
            storedPlaylists = PlaylistRepository.getInstance().getPlaylists();
            if (addAll) {
                playlists.addAll(storedPlaylists);
            }
        }

        if ((visibility & VISIBILITY_AUTO) == VISIBILITY_AUTO) {
            playlists.addAll(PlaylistRepository.getInstance().getAutoPlaylists());
        }

        // Virtual playlists are never listed in add mode.
        if (!addToPlaylistMode && (visibility & VISIBILITY_ANDROID) == VISIBILITY_ANDROID) {
            Map virtualPlaylists = VirtualPlaylists.getInstance().getVirtualPlaylists();
            for (PlaylistEntry item : (List<PlaylistEntry>) storedPlaylists) {
                //If an android playlist already has a stored model, use it instead of the virtual version
                if (item.isAndroid() && virtualPlaylists.get(item.virtualId) != null) {
                    virtualPlaylists.remove(item.virtualId);
                    // Added here only when the user bit is off; with it on, the stored entry was
                    // already added above.
                    if ((visibility & VISIBILITY_USER) != VISIBILITY_USER) {
                        playlists.add(item);
                    }
                }
            }
            playlists.addAll(virtualPlaylists.values()); //Anything left
        }
        // Sorting uses PlaylistEntry's own ordering, so stored, auto and virtual entries mix in a
        // single sorted list.
        Collections.sort(playlists);

        // The current entry goes first, at position 0, but only with the user bit set and only in
        // add mode or when nothing else is listed.
        if ((playlists.size() == 0 || addToPlaylistMode)
                && (visibility & VISIBILITY_USER) == VISIBILITY_USER) {
            entries.add(PlaylistEntry.current());
        }

        entries.addAll(playlists);
        // A new adapter is built over the same entries list on every rebuild.
        PlaylistAdapter adapter = new PlaylistAdapter(
                this, context, entries, PlaylistItemView.class);
        layout.getListView().setAdapter(adapter);

        selectPosition(-1); //make sure button is in right state
    }

    private void setupListeners() {
        // This activity handles the button click and all three list events.
        layout.getSelectButton().setOnClickListener(this);
        layout.getListView().setOnItemClickListener(this);
        layout.getListView().setOnItemLongClickListener(this);
        layout.getListView().setOnItemSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == layout.getSelectButton()) {
            // SelectTask runs on its own thread, not on the UI thread.
            new Thread(new SelectTask(this)).start();
        }
    }

    /**
     * Sends the selected id back with the force-play flag; an entry with id -1 is ignored and no
     * notice is shown.
     */
    public void playSelected() {
        if (selected != null) {
            long id = selected.id;
            if (id != -1) {
                finishWithPlaylist(id, -1, true);
            }
        } else {
            showNoSelection();
        }
    }

    public void openSelected() {
        if (selected != null) {
            // Virtual entries are handled by VirtualPlaylistTask on the UI thread, and the current
            // entry cannot be opened.
            if (selected.isVirtual()) {
                this.runOnUiThread(new VirtualPlaylistTask(this));
            } else if (selected.id == PlaylistEntry.current().id) {
                showCannotOpenAll();
            } else {
                if (selected.id != -1) {
                    finishWithPlaylist(selected.id, -1, false);
                } else {
                    // Id -1 falls back to the playlist the engine has loaded; if none is loaded
                    // (-1) nothing happens.
                    long id = PlaybackEngine.getPlaylistId();
                    if (id != -1) {
                        finishWithPlaylist(id, -1, false);
                    }
                }
            }
        } else {
            // In add mode no selection means the current playlist, which matches the
            // SELECT_CURRENT button text.
            if (addToPlaylistMode) {
                long id = PlaybackEngine.getPlaylistId();
                if (id != -1) {
                    finishWithPlaylist(id, -1, false);
                }
            } else {
                showNoSelection();
            }
        }
    }


    public void showCannotOpenAll() {
        this.runOnUiThread(new CannotOpenAllTask(this));
    }

    /**
     * Removing by name first makes this a replace. A null filename creates an empty playlist;
     * otherwise the playlist is built from the file or folder. Every open list is then rebuilt and
     * listeners are notified.
     */
    public void savePlaylist(String name, String filename) {
        PlaylistRepository.getInstance().removeByName(name);
        PlaylistModel playlist;
        if (filename != null) {
            playlist = PlaylistRepository.getInstance().createFromFile(name, filename);
        } else {
            playlist = PlaylistRepository.getInstance().createPlaylist(name, null);
        }
        refreshAllLists();
        PlaylistNotifier.getInstance().notifyChanged(this);
        layout.getListView().invalidateViews();

        // if saving an already loaded playlist id, keep it in synch ...
        PlaylistModel current = PlaybackEngine.getPlaylist();
        // If the engine holds a playlist with this name, it is switched to the new model so
        // playback does not keep the removed one.
        if (current != null && current.getName().equals(name)) {
            PlaybackEngine.setPlaylist(playlist);
        }
    }

    private void showNoSelection() {
        this.runOnUiThread(new NoSelectionTask(this));
    }

    public void deletePlaylist() {
        // Id -1 counts as no selection. If the engine's loaded playlist has the deleted id, for
        // example both are 12, the engine is set to no playlist before the lists refresh.
        if (selected != null && selected.id != -1) {
            PlaylistRepository.getInstance().deletePlaylist(selected.id);
            //Check if we are unloading an already loaded playlist
            long loadedId = (PlaybackEngine.getPlaylist() != null) ? PlaybackEngine.getPlaylist().getId() : -1L;
            if (loadedId == selected.id) {
                PlaybackEngine.setPlaylist(null);
            }
            refreshAllLists();
        } else {
            showNoSelection();
        }
    }

    private void confirmDeleteAndroid() {
        // Only Android entries get the confirmation; DeleteAndroidPlaylistListener acts when it is
        // accepted.
        if (selected != null && selected.isAndroid()) {
            String message = Strings.DELETING_ANDROID_PLAYLIST;
            // The first "%s" in the message is replaced by the Android playlist name; without one
            // the text is shown as is.
            int index = message.indexOf("%s");
            if (index != -1) {
                // For example "Delete %s?" with androidName "Rock" becomes "Delete Rock?".
                message = message.substring(0, index) + selected.androidName
                        + message.substring(index + "%s".length());
            }
            DialogUtils.createConfirmDialog(this, null, message, new DeleteAndroidPlaylistListener(this)).show();
        }
    }

    /**
     * The position extra is written only for pos >= 0, and every caller here passes -1. The
     * force-play flag is written only when play is true. When this runs inside a tab host the
     * result is set on the parent, so the activity that started the host receives it.
     */
    public void finishWithPlaylist(long playlistId, int pos, boolean play) {
        Intent result = new Intent();
        Bundle extras = new Bundle(2);
        extras.putLong(EXTRA_PLAYLIST_ID, playlistId);
        if (pos >= 0) {
            extras.putInt(EXTRA_PLAYLIST_POS, pos);
        }
        if (play) {
            extras.putBoolean(EXTRA_FORCE_PLAY, true);
        }
        result.putExtras(extras);
        if (getParent() == null) {
            setResult(RESULT_OK, result);
        } else {
            getParent().setResult(RESULT_OK, result);
        }
        finish();
    }

    @Override
    public void onItemClick(AdapterView parent, View row, int pos, long id) {
        if (row instanceof PlaylistItemView) {
            selectPosition(pos);
            // In normal mode a tap on anything but the current entry (compared by reference)
            // highlights it, then imports a virtual entry or opens the item menu. In add mode, or
            // on the current entry, it goes straight to openSelected.
            if (!addToPlaylistMode && selected != PlaylistEntry.current()) {
                PlaylistItemView item = (PlaylistItemView) row;
                highlightItem(item, pos);
                if (selected != null && selected.isVirtual()) {
                    loadPlaylist(selected.virtualId);
                } else {
                    showItemMenu(pos);
                }
            } else {
                openSelected();
            }
        }
    }

    /**
     * If a stored playlist already uses the virtual playlist's file name, ConfirmImportTask asks
     * first; otherwise the import starts at once.
     */
    public void loadPlaylist(long id) {
        String filename = VirtualPlaylists.getInstance().getFilename(id);
        if (PlaylistRepository.getInstance().exists(filename)) {
            this.runOnUiThread(new ConfirmImportTask(this, filename, id));
        } else {
            importPlaylistFile(id, filename);
        }
    }

    /**
     * The import runs on a worker thread after the progress dialog is recreated.
     */
    public void importPlaylistFile(long id, String filename) {
        removeDialog(DIALOG_PROGRESS);
        showDialog(DIALOG_PROGRESS);
        new Thread(new ImportPlaylistTask(this, filename, id)).start();
    }

    @Override
    public void onItemSelected(AdapterView parent, View row, int pos, long id) {
        if (row instanceof PlaylistItemView) {
            PlaylistItemView item = (PlaylistItemView) row;
            highlightItem(item, pos);
            selectPosition(pos);
        }

    }

    private void highlightItem(PlaylistItemView item, int pos) {
        // Moves the list selection to the row before the row's own highlight is applied.
        layout.getListView().setSelection(pos);
        item.highlight();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View row, int pos, long id) {
        boolean consumed = false;
        // Not consumed in add mode or on the current entry, so those long presses do nothing here.
        if (addToPlaylistMode || entries.get(pos) == PlaylistEntry.current()) {
            return consumed;
        }
        if (row instanceof PlaylistItemView) {
            selectPosition(pos);
            highlightItem((PlaylistItemView) row, pos);
            if (selected != null) {
                // Stored and auto entries open the item menu; virtual entries instead ask to
                // confirm deleting the Android playlist.
                if (!selected.isVirtual()) {
                    consumed = showItemMenu(pos);
                } else {
                    confirmDeleteAndroid();
                }
            }
        }

        return consumed;
    }

    /**
     * A valid position opens the item menu. An invalid one opens the no-files dialog only when the
     * list is empty; otherwise the event is not consumed.
     */
    private boolean showItemMenu(int pos) {
        boolean consumed = false;
        if (selectPosition(pos)) {
            removeDialog(DIALOG_ITEM_MENU);
            showDialog(DIALOG_ITEM_MENU);
            consumed = true;
        } else {
            if (entries == null || entries.size() <= 0) {
                removeDialog(DIALOG_NO_FILES);
                showDialog(DIALOG_NO_FILES);
                consumed = true;
            }
        }
        return consumed;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt every time it opens, so its items follow the current
        // selection and mode.
        super.onCreateOptionsMenu(menu);
        menu.clear();
        menu.add(Menu.NONE, MENU_NEW_PLAYLIST_ITEM, Menu.NONE, Strings.NEW_PLAYLIST).setIcon(
                android.R.drawable.ic_menu_add);
        menu.add(Menu.NONE, MENU_NEW_AUTO_ITEM, Menu.NONE, Strings.NEW_AUTO_PLAYLIST)
                .setIcon(android.R.drawable.ic_menu_add);
        // Add, update and M3U import need a named selection other than the current entry, and are
        // never shown in add mode.
        if (!addToPlaylistMode && selected != null && selected.name != null
                && selected != PlaylistEntry.current()) {
            menu.add(Menu.NONE, MENU_ADD, Menu.NONE, Strings.ADD).setIcon(android.R.drawable.ic_menu_add);
            menu.add(Menu.NONE, MENU_REFRESH, Menu.NONE, Strings.UPDATE).setIcon(
                    android.R.drawable.ic_menu_search);
            menu.add(Menu.NONE, MENU_IMPORT_M3U, Menu.NONE, Strings.IMPORT_M3U).setIcon(android.R.drawable.ic_menu_add);
        }
        menu.add(Menu.NONE, MENU_DELETE_ALL_ITEM, Menu.NONE, Strings.DELETE_ALL).setIcon(
                android.R.drawable.ic_menu_close_clear_cancel);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        switch (item.getItemId()) {
            case MENU_ADD:
                // open file dialog
                this.openFilePicker();
                consumed = true;
                break;
            case MENU_IMPORT_M3U:
                this.openM3uPicker();
                consumed = true;
                break;
            case MENU_REFRESH:
                // RefreshTask runs on a worker thread while the lists are rebuilt at once from
                // what the repository holds now.
                removeDialog(DIALOG_PROGRESS);
                showDialog(DIALOG_PROGRESS);
                new Thread(new RefreshTask(this)).start();

                refreshAllLists();
                consumed = true;
                break;
            case MENU_NEW_PLAYLIST_ITEM:
                new Thread(new NewPlaylistTask(this)).start();
                consumed = true;
                break;
            case MENU_NEW_AUTO_ITEM:
                new Thread(new NewAutoPlaylistTask(this)).start();
                consumed = true;
                break;
            case MENU_DELETE_ALL_ITEM:
                // The scope follows the tab's mask: visibility 7 clears virtual associations and
                // deletes auto and Android playlists, while visibility 1 deletes nothing and only
                // refreshes. Stored user playlists are not deleted here.
                if ((visibility & VISIBILITY_ANDROID) > 0) {
                    //Clear all the virtual playlist associations
                    VirtualPlaylists.getInstance().clearAssociations();
                }
                if ((visibility & VISIBILITY_AUTO) > 0) {
                    PlaylistRepository.getInstance().deleteAutoPlaylists(); //all auto models
                }
                if ((visibility & VISIBILITY_ANDROID) > 0) {
                    PlaylistRepository.getInstance().deleteAndroidPlaylists(); //all android playlists
                }
                refreshAllLists();
                consumed = true;
                break;
        }
        return consumed;
    }

    /**
     * Forces a single-line field; NameDialogListener receives the handler to run on OK along with
     * the check text.
     */
    public void promptPlaylistName(String title, String check, EditText edit, InputHandler okListener) {
        edit.setSingleLine();
        DialogUtils.createInputDialog(this, title, edit, new NameDialogListener(this, okListener, check)).show();
    }

}
