package unnamed;

import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Watches folders for files that are added, removed or changed: it looks at each watched folder
 * at the interval its listener asked for and tells the listener, on the main thread, when the
 * folder's contents differ from the last look.
 */
public class FolderWatcher {

    private static FolderWatcher instance;

    private final Handler handler = new UiHandler();
    private final List<Watch> watches = new ArrayList<Watch>();

    public static synchronized FolderWatcher getInstance() {
        if (instance == null) {
            instance = new FolderWatcher();
        }
        return instance;
    }

    public synchronized void addListener(FolderChangeListener listener, String folder, long interval)
            throws FileNotFoundException {
        if (folder == null || !new File(folder).isDirectory()) {
            throw new FileNotFoundException(folder);
        }
        Watch watch = new Watch(listener, folder, interval);
        watches.add(watch);
        handler.postDelayed(watch, interval);
    }

    public synchronized void removeListener(FolderChangeListener listener, String folder) {
        for (int i = watches.size() - 1; i >= 0; i--) {
            Watch watch = watches.get(i);
            if (watch.listener == listener && watch.folder.equals(folder)) {
                handler.removeCallbacks(watch);
                watches.remove(i);
            }
        }
    }

    private synchronized boolean isWatching(Watch watch) {
        return watches.contains(watch);
    }

    /** The folder's entries with their sizes and times, in name order. */
    static String contents(String folder) {
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return "";
        }
        Arrays.sort(files);
        StringBuilder text = new StringBuilder();
        for (File file : files) {
            text.append(file.getName()).append('/').append(file.length()).append('/')
                    .append(file.lastModified()).append('\n');
        }
        return text.toString();
    }

    /** One listener on one folder. */
    private class Watch implements Runnable {
        final FolderChangeListener listener;
        final String folder;
        final long interval;
        String contents;

        Watch(FolderChangeListener listener, String folder, long interval) {
            this.listener = listener;
            this.folder = folder;
            this.interval = interval;
            this.contents = contents(folder);
        }

        @Override
        public void run() {
            String now = contents(folder);
            if (!now.equals(contents)) {
                contents = now;
                listener.onFolderChanged(folder);
            }
            if (isWatching(this)) {
                handler.postDelayed(this, interval);
            }
        }
    }
}
