/*
 * Lists the current folder's subfolders and audio files into the BrowserModel's item list and
 * turns taps into marks, folder changes or a returned result. The marked paths are kept in this
 * controller, not in the items, so loadFolderContents sets each item's mark again every time a
 * folder is read. A folder change only sets the model's current folder and posts an
 * OpenFileRefreshRunnable. The static accessors hand the view, the model, selectItem and
 * lastFolder to that runnable and the other helpers. selectItem keeps the action button's label in
 * step with what a press would return.
 */
package com.gardatro.gui.openfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardatro.R;
import com.gardatro.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AudioFileItem;
import unnamed.BrowserModel;
import unnamed.Defaults;
import unnamed.FileBrowserView;
import unnamed.FileItem;
import unnamed.FileTypes;
import unnamed.FolderItem;
import unnamed.OpenFileRefreshRunnable;
import unnamed.PlaylistRepository;
import unnamed.StorageUtils;

/**
 * The file browser that picks audio files to play or add. It opens at the storage root, enters a
 * folder on a tap and goes up with "..". A tap on an audio file marks or unmarks it; a long press
 * on a folder selects it. The action button returns the marked files, else the selected folder's
 * or the current folder's audio files: one file as "selected_filename", more as
 * "selected_filenames".
 */
public class OpenFileController extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Only a result of exactly one marked file uses this key, as a single string. Every other
     * result uses the list key, even a folder listing that holds one file.
     */
    public static final String EXTRA_SELECTED_FILENAME = "selected_filename";
    public static final String EXTRA_SELECTED_FILENAMES = "selected_filenames";

    private FileBrowserView view;

    private final BrowserModel state = new BrowserModel();

    /** The marked files' paths, in the order they were marked; kept across folders. */
    private final ArrayList<String> marked = new ArrayList<String>();

    /**
     * The row picked last by tap, long press or keyboard selection, or null after a negative
     * position. finishWithSelection lists this folder's files when nothing is marked.
     */
    private FileItem selectedItem;

    /** The name of the folder that ".." left, to scroll back to it. */
    private String lastFolder;

    /**
     * The icons are set on the item classes themselves, before onCreate makes any item.
     */
    public OpenFileController() {
        FolderItem.setIcon(R.drawable.folder_32x32);
        AudioFileItem.setIcon(R.drawable.agt_mp3_32);
        FileItem.setIcon(R.drawable.filenew_32);
        FolderItem.setOpenIcon(R.drawable.open);
    }

    public static FileBrowserView getView(OpenFileController controller) {
        return controller.view;
    }

    public static BrowserModel getState(OpenFileController controller) {
        return controller.state;
    }

    public static void selectItem(OpenFileController controller, int position) {
        controller.selectItem(position);
    }

    public static String getLastFolder(OpenFileController controller) {
        return controller.lastFolder;
    }

    public static void setLastFolder(OpenFileController controller, String folder) {
        controller.lastFolder = folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new FileBrowserView(this);
        view.setController(this);
        state.setCurrentFolder(Defaults.DEFAULT_FOLDER);
        setContentView(view);
        runOnUiThread(new OpenFileRefreshRunnable(this));
    }

    /**
     * Reads the current folder: "..", its folders and its audio files.
     */
    public void loadFolderContents() {
        List items = state.getItems();
        items.clear();
        // At the root no ".." row is added, so the list can't lead above ROOT_PATH.
        state.setAtRoot(BrowserModel.ROOT_PATH.equals(state.getCurrentFolder()));
        if (!state.isAtRoot()) {
            items.add(FolderItem.getParentItem());
        }
        // listFiles gives null when the path can't be listed, and then only ".." is left.
        File[] children = new File(state.getCurrentFolder()).listFiles();
        if (children != null) {
            for (File file : children) {
                if (StorageUtils.isFolder(file)) {
                    items.add(new FolderItem(file.getPath()));
                } else if (FileTypes.isAudioFile(file.getName())) {
                    FileItem item = new AudioFileItem(file.getPath());
                    // Marks are matched by full path, so a file marked earlier shows as marked
                    // when its folder is opened again.
                    item.setMarked(marked.contains(file.getPath()));
                    items.add(item);
                }
            }
        }
        // The items' own compareTo sets the row order, and the positions given to onItemClick
        // index this sorted list.
        Collections.sort(items);
    }

    private String pathOf(FileItem item) {
        return new File(state.getCurrentFolder(), item.getName()).getPath();
    }

    /**
     * File.getParent() is null for a filesystem root, and then the browser stays where it is.
     */
    private void openFolder(String folder) {
        if (folder != null) {
            state.setCurrentFolder(folder);
            runOnUiThread(new OpenFileRefreshRunnable(this));
        }
    }

    /**
     * Marks come first. With any file marked, the label is OPEN_FILE_SELECT_FILE even while a
     * folder is highlighted. A real folder (not "..") gives OPEN_FILE_SELECT_FOLDER, and anything
     * else gives OPEN_FILE_SELECT_ALL_IN_FOLDER.
     */
    private void selectItem(int position) {
        selectedItem = position >= 0 ? (FileItem) state.getItems().get(position) : null;
        String label = Strings.OPEN_FILE_SELECT_ALL_IN_FOLDER;
        if (!marked.isEmpty()) {
            label = Strings.OPEN_FILE_SELECT_FILE;
        } else if (selectedItem instanceof FolderItem && selectedItem != FolderItem.getParentItem()) {
            label = Strings.OPEN_FILE_SELECT_FOLDER;
        }
        view.getActionButton().setText(label);
    }

    @Override
    public void onItemClick(AdapterView parent, View row, int position, long id) {
        FileItem item = (FileItem) state.getItems().get(position);
        if (item instanceof AudioFileItem) {
            String path = pathOf(item);
            // remove returns true if the path was there, so a second tap unmarks it. A new mark is
            // appended, which keeps the marking order.
            if (!marked.remove(path)) {
                marked.add(path);
            }
            item.setMarked(marked.contains(path));
            // Redraws the rows so the mark shows without reading the folder again.
            view.getListView().invalidateViews();
        }
        selectItem(position);
        if (item == FolderItem.getParentItem()) {
            File current = new File(state.getCurrentFolder());
            // Leaving "/music/rock" stores "rock" and opens "/music".
            lastFolder = current.getName();
            openFolder(current.getParent());
        } else if (item instanceof FolderItem) {
            openFolder(pathOf(item));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View row, int position, long id) {
        selectItem(position);
        // Returns true only for folders, ".." included, so only their long press is consumed.
        return selectedItem instanceof FolderItem;
    }

    @Override
    public void onItemSelected(AdapterView parent, View row, int position, long id) {
        selectItem(position);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // the selection stays
    }

    @Override
    public void onClick(View button) {
        if (button == view.getActionButton()) {
            finishWithSelection();
        } else {
            // Any view other than the action button cancels.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWithSelection() {
        Intent result = new Intent();
        if (marked.size() == 1) {
            result.putExtra(EXTRA_SELECTED_FILENAME, marked.get(0));
        } else {
            ArrayList<String> files = marked;
            // With nothing marked, a real folder's files are used if one is selected, else the
            // current folder's files. Zero marks is the only case that reaches this branch besides
            // two or more.
            if (files.isEmpty()) {
                boolean folderSelected = selectedItem instanceof FolderItem && selectedItem != FolderItem.getParentItem();
                String folder = folderSelected ? pathOf(selectedItem) : state.getCurrentFolder();
                // Copied into an ArrayList because putStringArrayListExtra takes one.
                files = new ArrayList<String>(PlaylistRepository.getInstance().listFiles(folder, true));
            }
            result.putStringArrayListExtra(EXTRA_SELECTED_FILENAMES, files);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
