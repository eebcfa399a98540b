/*
 * Robolectric tests of the open-files browser and the custom file picker. Before each test, a
 * Music folder is built under the storage root with four one-second audio files in nested folders,
 * a text file and an empty m3u; afterwards only that folder is removed. The open-files browser
 * lets files or a folder be chosen across folders and returns a list of paths, while the custom
 * picker filters by folders only or by file extension and returns one path. The helpers read rows
 * as FileItem names and simulate taps and long presses by row position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.gardatro.Strings;
import com.gardatro.dialogs.OpenCustomFileController;
import com.gardatro.gui.openfile.OpenFileController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The two file browsers, driven through their views on a folder tree under the storage root.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowsersTest {

    private File root;
    private File music;

    @Before
    public void makeTree() throws IOException {
        root = new File(AppConstants.EXTERNAL_STORAGE_PATH);
        // The storage directory is set to the same root, so the browser opens there, as the folder
        // label check confirms.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(root.getPath()));
        music = new File(root, "Music");
        TestAudio.write(new File(music, "Top.mp3"), 1);
        TestAudio.write(new File(music, "Abba/01 Waterloo.mp3"), 1);
        TestAudio.write(new File(music, "Abba/02 Mamma Mia.mp3"), 1);
        TestAudio.write(new File(music, "Abba/CD2/03 SOS.mp3"), 1);
        new File(music, "notes.txt").createNewFile();
        new File(music, "mix.m3u").createNewFile();
    }

    @After
    public void removeTree() throws IOException {
        // Only Music is removed; the no-storage test empties the root itself.
        ConnectionUtils.deleteRecursively(music);
    }

    /**
     * Reads the rows through the list view's adapter items, which must be FileItem instances.
     */
    private static List<String> rows(FileBrowserView view) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < view.getListView().getCount(); i++) {
            names.add(((FileItem) view.getListView().getItemAtPosition(i)).getName());
        }
        return names;
    }

    /**
     * Returns -1 for a name not shown, which makes tap and longPress fail.
     */
    private static int position(FileBrowserView view, String name) {
        return rows(view).indexOf(name);
    }

    private static void tap(FileBrowserView view, String name) {
        ListView list = view.getListView();
        int position = position(view, name);
        // A fresh row view is built for the click, and the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void longPress(FileBrowserView view, String name) {
        ListView list = view.getListView();
        int position = position(view, name);
        // The listener is called directly with a null view, so it must not depend on the row view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    private static OpenFileController openFiles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenFileController.class);
        // setup() runs create, start and resume, so the browser is listed before the controller is
        // returned.
        return Robolectric.buildActivity(OpenFileController.class, intent).setup().get();
    }

    private static String path(File file, String name) {
        return new File(file, name).getPath();
    }

    @Test
    public void openFilesPicksTwoFilesFromTwoFolders() {
        OpenFileController activity = openFiles();
        FileBrowserView view = OpenFileController.getView(activity);
        assertEquals(Strings.OPEN_FILE_CURRENT_FOLDER + root.getPath(), view.getFolderLabel().getText().toString());

        // folders and audio files only, ".." first
        tap(view, "Music");
        // notes.txt and mix.m3u are hidden, and folders come before files.
        assertEquals(Arrays.asList("..", "Abba", "Top.mp3"), rows(view));
        // In this browser, tapping a file marks it for selection instead of returning; the
        // selections build up across folders.
        tap(view, "Top.mp3");
        tap(view, "Abba");
        assertEquals(Arrays.asList("..", "CD2", "01 Waterloo.mp3", "02 Mamma Mia.mp3"), rows(view));
        tap(view, "02 Mamma Mia.mp3");
        // ".." goes back up to Music, as the label check then confirms.
        tap(view, "..");
        assertEquals(Strings.OPEN_FILE_CURRENT_FOLDER + music.getPath(), view.getFolderLabel().getText().toString());
        // With files marked, the action button offers to select files.
        assertEquals(Strings.OPEN_FILE_SELECT_FILE, view.getActionButton().getText().toString());

        view.getActionButton().performClick();
        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The result keeps the order in which files were tapped: Top.mp3 first, then the one
        // inside Abba.
        assertEquals(Arrays.asList(path(music, "Top.mp3"), path(music, "Abba/02 Mamma Mia.mp3")),
                result.getResultIntent().getStringArrayListExtra("selected_filenames"));
    }

    @Test
    public void openFilesPicksAFolderWithItsSubfolders() {
        OpenFileController activity = openFiles();
        FileBrowserView view = OpenFileController.getView(activity);
        tap(view, "Music");
        // A long press marks the folder, and the button switches to selecting a folder.
        longPress(view, "Abba");
        assertEquals(Strings.OPEN_FILE_SELECT_FOLDER, view.getActionButton().getText().toString());

        view.getActionButton().performClick();
        // Choosing a folder expands it recursively: its own files first, then those of CD2.
        assertEquals(Arrays.asList(path(music, "Abba/01 Waterloo.mp3"), path(music, "Abba/02 Mamma Mia.mp3"),
                path(music, "Abba/CD2/03 SOS.mp3")),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("selected_filenames"));
    }

    /**
     * String arrays go in as array extras; any other value becomes the boolean true, whatever it
     * was.
     */
    private static OpenCustomFileController openCustom(String extra, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenCustomFileController.class);
        if (value instanceof String[]) {
            intent.putExtra(extra, (String[]) value);
        } else {
            intent.putExtra(extra, true);
        }
        return Robolectric.buildActivity(OpenCustomFileController.class, intent).setup().get();
    }

    @Test
    public void folderPickerReturnsTheFolder() {
        OpenCustomFileController activity = openCustom(OpenCustomFileController.EXTRA_ONLYFOLDERS, true);
        FileBrowserView view = activity.getView();
        tap(view, "Music");
        // In folders-only mode, files are not listed at all.
        assertEquals(Arrays.asList("..", "Abba"), rows(view));
        longPress(view, "Abba");
        // The long press opens a dialog whose first item returns the folder.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(path(music, "Abba"), shadowOf(activity).getResultIntent().getStringExtra("selected_filename"));
    }

    @Test
    public void m3uPickerListsM3uFilesAndSeesNewOnes() throws IOException {
        // With the ".m3u" filter, folders and m3u files show, while notes.txt and the audio files
        // do not.
        OpenCustomFileController activity = openCustom(OpenCustomFileController.EXTRA_FILETYPES, new String[] {".m3u"});
        FileBrowserView view = activity.getView();
        tap(view, "Music");
        assertEquals(Arrays.asList("..", "Abba", "mix.m3u"), rows(view));

        new File(music, "new.m3u").createNewFile();
        // After the looper is moved on 3 s, the list must include the file created since it was
        // first shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("..", "Abba", "mix.m3u", "new.m3u"), rows(view));

        // Unlike the open-files browser, tapping a file here returns it at once.
        tap(view, "new.m3u");
        assertEquals(path(music, "new.m3u"), shadowOf(activity).getResultIntent().getStringExtra("selected_filename"));
    }

    @Test
    public void actionButtonReturnsTheSelectedFile() throws InterruptedException {
        OpenCustomFileController activity = openCustom(OpenCustomFileController.EXTRA_FILETYPES, new String[] {".m3u"});
        FileBrowserView view = activity.getView();
        tap(view, "Music");
        ListView list = view.getListView();
        // The row is selected through the item-selected listener, so the action button returns it
        // without a tap.
        list.getOnItemSelectedListener().onItemSelected(list, null, position(view, "mix.m3u"), 0);
        view.getActionButton().performClick();
        // Idled so that work posted by the click runs before the result is read.
        AndroidSystem.idle();
        assertEquals(path(music, "mix.m3u"), shadowOf(activity).getResultIntent().getStringExtra("selected_filename"));
    }

    @Test
    public void withNoStorageTheBrowserSaysSo() throws IOException {
        // The root is emptied and storage marked removed, so the picker has nothing to show and
        // must open a dialog saying so.
        for (File file : root.listFiles()) {
            ConnectionUtils.deleteRecursively(file);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        openCustom(OpenCustomFileController.EXTRA_ONLYFOLDERS, true);
        assertEquals(Strings.OPENFILE_MOUNT_SDCARD, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
