/*
 * Plays the current playlist with one MediaPlayer owned by the service, while PlayerBinder holds
 * all playback state and answers the IPlayerService calls, most of them synchronized on the
 * binder. Track changes go through go (which records an undo step) and change (which saves the old
 * track's resume position), and both end in load, which resolves the track's path and prepares the
 * player. The player's completion listener calls trackCompleted, which moves on by the queue,
 * order and repeat rules. A main-looper Handler drives the once-a-second progress broadcast and
 * the sleep timer. Resume positions and bookmarks live in two tables that database() creates in
 * the app's database, and state changes reach clients through broadcast to the registered
 * callbacks.
 */
package com.gardatro.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.appwidget.WidgetProvider;
import com.gardatro.bookmark.SavedBookmark;
import com.gardatro.components.options.Options;
import com.gardatro.playback.idl.Bookmark;
import com.gardatro.playback.idl.PlaylistModel;
import com.gardatro.playlists.playback.PlaylistQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CursorUtils;
import unnamed.EqualizerConfig;
import unnamed.ErrorLogger;
import unnamed.DialogUtils;
import unnamed.MusicDatabase;
import unnamed.OptionsStore;
import unnamed.PlayerCallback;
import unnamed.PlayerServiceStub;
import unnamed.PlaylistEntry;
import unnamed.PlaylistRepository;
import unnamed.TimeFormat;
import unnamed.Track;
import unnamed.TrackRepository;

/**
 * The service that plays the current playlist with a MediaPlayer and answers IPlayerService
 * calls through its binder.
 */
public class PlayerService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * The running service, null when there is none.
     */
    public static PlayerService instance;

    /** onStatusChanged: the current track's file could not be opened. */
    public static final int STATUS_CANNOT_OPEN = 1;

    /**
     * showNotification and cancelNotification use the same id, so each new notification replaces
     * the last.
     */
    static final int NOTIFICATION_ID = 1;
    /**
     * The channel is created in onCreate on Android O and later, where the notification builder
     * needs it.
     */
    static final String CHANNEL_ID = "playback";
    static final int PROGRESS_PERIOD_MS = 1000;

    final PlayerBinder binder = new PlayerBinder();
    /**
     * progressTask and sleepTask run on the main thread, not on binder threads; they call
     * synchronized binder methods, so they wait for any call in progress.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One player is reused for every track; load resets it instead of creating a new one.
     */
    MediaPlayer player;
    /**
     * Caches the last database object so the tables are ensured only when MusicDatabase returns a
     * different one.
     */
    SQLiteDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        player = new MediaPlayer();
        // Track ends reach the binder through onCompletion below.
        player.setOnCompletionListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, Strings.PLAYING, NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // Applies the saved speed, advanced mode, play order and equalizer settings before any
        // client binds.
        binder.readOptions();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        binder.trackCompleted();
    }

    @Override
    public void onDestroy() {
        // unload must run before release because it saves the resume position from the
        // still-prepared player.
        binder.unload();
        binder.cancelNotification();
        player.release();
        instance = null;
        super.onDestroy();
    }

    /** The player's equalizer, for the equalizer screen's bands; null where the device has none. */
    public Equalizer getEqualizer() {
        return binder.equalizer();
    }

    /** The player's audio session, for the equalizer screen's visualizer. */
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    /** The app's database, with the bookmark and resume tables this service keeps there. */
    SQLiteDatabase database() {
        // The field starts null, so the first call always runs the CREATE statements; IF NOT
        // EXISTS keeps repeated runs harmless.
        SQLiteDatabase current = MusicDatabase.getDatabase(this);
        if (current != database) {
            database = current;
            database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, track_id INTEGER, position INTEGER, title TEXT, created INTEGER)");
            database.execSQL("CREATE TABLE IF NOT EXISTS track_positions (track_id INTEGER PRIMARY KEY, position INTEGER)");
        }
        return database;
    }

    /**
     * The player itself: the state of the current playlist and track, and every IPlayerService call.
     */
    class PlayerBinder extends PlayerServiceStub {

        /**
         * Null until a playlist is set; most methods treat null as having no tracks.
         */
        PlaylistModel playlist;
        /** The current track's position in the playlist. */
        int index;
        /** Playlist positions in playing order: in turn, or shuffled. */
        List<Integer> order = new ArrayList<Integer>();
        /**
         * Playlist positions to play ahead of the order; nextPosition returns the head and next
         * removes it once chosen.
         */
        List<Integer> queue = new ArrayList<Integer>();
        /**
         * Each step is {playlist index, position in ms}; remember pushes onto undo and clears
         * redo.
         */
        ArrayDeque<int[]> undoSteps = new ArrayDeque<int[]>();
        ArrayDeque<int[]> redoSteps = new ArrayDeque<int[]>();
        /**
         * Copy-on-write lets broadcast remove dead callbacks while iterating, and lets
         * unsynchronized register/unregister calls run alongside.
         */
        final List<PlayerCallback> callbacks = new CopyOnWriteArrayList<PlayerCallback>();
        /**
         * True while the player holds a prepared data source; several getters fall back to stored
         * values when it is false.
         */
        boolean prepared;
        boolean playing;
        boolean paused;
        boolean experimentalMode;
        boolean mono;
        boolean podcastAutoRemove;
        float speed = 1f;
        int balance;
        long playlistModified;
        long prevTrackPosition;
        /**
         * -1 means no track is being followed for the furthest position.
         */
        long maxTrackId = -1;
        int maxPosition;
        /**
         * Uptime in milliseconds at which the sleep timer fires; 0 when none is set.
         */
        long sleepEnd;
        Equalizer equalizer;
        BassBoost bassBoost;
        Virtualizer virtualizer;

        final Runnable progressTask = new Runnable() {
            public void run() {
                // Reads position and duration, broadcasts them and reposts itself, so one chain
                // runs until halt removes it.
                final long trackId = getCurrentTrack();
                final int position = getCurrentPosition();
                final int duration = getDuration();
                updateMaxPosition();
                broadcast(cb -> cb.onProgress(trackId, position, duration));
                handler.postDelayed(this, PROGRESS_PERIOD_MS);
            }
        };

        final Runnable sleepTask = new Runnable() {
            public void run() {
                // Cleared before stopping so getSleepTime reports 0 from then on.
                sleepEnd = 0;
                stop();
            }
        };

        // ---- transport

        public synchronized boolean isPlaying() {
            return playing;
        }

        public synchronized boolean isPaused() {
            return paused;
        }

        public synchronized boolean isUndefinedState() {
            return !prepared;
        }

        public synchronized void play() {
            // Nothing plays without tracks; an unloaded track is first loaded at its resume
            // position (-1), and a failed load stops here.
            if (playlist == null || playlist.size() == 0 || (!prepared && !load(index, -1))) {
                return;
            }
            player.start();
            playing = true;
            paused = false;
            // Speed is applied after start because applySpeed acts only while playing is true.
            applySpeed();
            // Removing before posting leaves a single progress chain even when play is called
            // twice.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
            showNotification();
            broadcast(cb -> cb.onPlaybackStarted());
            broadcast(cb -> cb.onPlayStateChanged(true));
            WidgetProvider.updateAll(PlayerService.this);
        }

        public synchronized void pause() {
            if (playing) {
                player.pause();
                // halt clears playing and stops the progress chain; the resume position is saved
                // so it survives a later stop or kill.
                halt();
                paused = true;
                saveResumePosition();
                showNotification();
                broadcast(cb -> cb.onPlayStateChanged(false));
                WidgetProvider.updateAll(PlayerService.this);
            }
        }

        public synchronized void playPause() {
            if (playing) {
                pause();
            } else {
                play();
            }
        }

        /** Stops and lets the player go; the track's position is kept as its resume position. */
        public synchronized void stop() {
            unload();
            cancelNotification();
            broadcast(cb -> cb.onPlaybackStopped());
            broadcast(cb -> cb.onPlayStateChanged(false));
            WidgetProvider.updateAll(PlayerService.this);
        }

        /** Loads the current track again at its position, and plays it if asked. */
        public synchronized boolean setup(boolean play) {
            // A prepared track keeps its current position; otherwise -1 makes load use the stored
            // resume position.
            int position = prepared ? player.getCurrentPosition() : -1;
            halt();
            boolean loaded = load(index, position);
            if (loaded && play) {
                play();
            }
            return loaded;
        }

        /** Back to the start of the current track, with its resume position cleared. */
        public synchronized void resetCurrentTrack() {
            // Storing 0 deletes the track's resume row, so a later reload starts at 0.
            storeResumePosition(getCurrentTrack(), 0);
            if (prepared) {
                player.seekTo(0);
            }
            broadcast(cb -> cb.onReset());
        }

        public synchronized void killProcess() {
            stop();
            stopSelf();
            // The service is stopped and the process killed right after, so nothing after stop is
            // relied on.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // ---- position in the track

        public synchronized void seekTo(int positionMs) {
            // The undo step captures the position before the jump.
            remember();
            moveTo(positionMs);
        }

        public void goTo(int positionMs) {
            seekTo(positionMs);
        }

        public synchronized int getCurrentPosition() {
            return prepared ? player.getCurrentPosition() : getBookmarkModelPosition(getCurrentTrack());
        }

        public synchronized int getDuration() {
            return prepared ? player.getDuration() : 0;
        }

        public void seekForward() {
            forward15sec();
        }

        public void seekBackward() {
            rewind15sec();
        }

        public void forward15sec() {
            seekBy(15000);
        }

        public void rewind15sec() {
            seekBy(-15000);
        }

        public void forward1min() {
            seekBy(60000);
        }

        public void rewind1min() {
            seekBy(-60000);
        }

        public void forward2min() {
            seekBy(120000);
        }

        public void rewind2min() {
            seekBy(-120000);
        }

        public void forward3min() {
            seekBy(180000);
        }

        public void rewind3min() {
            seekBy(-180000);
        }

        synchronized void seekBy(int deltaMs) {
            // E.g. at 10,000 ms, rewind15sec asks for -5,000, which moveTo clamps to 0.
            seekTo(getCurrentPosition() + deltaMs);
        }

        /** Seeks within the track's bounds, loading the track first when the player holds none. */
        void moveTo(int positionMs) {
            // With no prepared track, the current one is loaded at 0 before seeking; if that fails
            // the seek is dropped.
            if (!prepared && !load(index, 0)) {
                return;
            }
            // E.g. a 200,000 ms track asked for 250,000 is moved to 200,000.
            player.seekTo(Math.max(0, Math.min(positionMs, player.getDuration())));
        }

        // ---- the playlist

        public synchronized PlaylistModel getPlaylist() {
            return playlist;
        }

        public synchronized String getPlaylistName() {
            return playlist == null ? null : playlist.getName();
        }

        public synchronized long getPlaylistId() {
            return playlist == null ? -1 : playlist.getId();
        }

        public synchronized long getPlaylistLastModify() {
            return playlistModified;
        }

        public synchronized int getPlaylistPosition() {
            return index;
        }

        /**
         * Takes a new playlist. The same playlist edited keeps its current track playing; any other
         * starts at its first track, not yet loaded.
         */
        public synchronized void setPlaylistModel(PlaylistModel model) {
            long current = getCurrentTrack();
            // Counts as the same playlist only when the ids match and the playing track is still
            // in the new model, e.g. after tracks were added around it.
            boolean same = playlist != null && model != null && model.getId() == playlist.getId() && model.indexOf(current) >= 0;
            if (!same) {
                // A different playlist releases the player first, saving the old track's resume
                // position.
                unload();
            }
            playlist = model;
            index = same ? model.indexOf(current) : 0;
            // Queue entries and undo steps are playlist positions, meaningless in a new or edited
            // list, so all are cleared.
            queue.clear();
            undoSteps.clear();
            redoSteps.clear();
            playlistModified = System.currentTimeMillis();
            // Built after index is set, so a shuffled order starts with the current track.
            buildOrder();
            if (!same && model != null && model.size() > 0) {
                // Clients hear a position change only for a different non-empty playlist; the same
                // one keeps its index.
                broadcast(cb -> cb.onPositionChanged(index));
            }
        }

        /** Opens a folder (or one file) as the playlist, at the bookmark's track and position if given. */
        public synchronized void setPlaylist(String path, Bookmark bookmark) {
            PlaylistRepository playlists = PlaylistRepository.getInstance();
            String name = PlaylistRepository.nameFromPath(path);
            // A folder becomes a playlist of its contents, any other path a one-track playlist.
            setPlaylistModel(new File(path).isDirectory() ? playlists.createFromFile(name, path)
                    : playlists.createPlaylistFromFile(name, Collections.singletonList(path), path));
            // The bookmark's path is resolved to a track id; moveTo then seeks without recording a
            // further undo step.
            if (bookmark != null && changeTrackToPath(bookmark.getPath())) {
                moveTo(bookmark.getPosition());
            }
        }

        /** Reads the current playlist again from the database. */
        public synchronized void rebuildPlaylist() {
            if (playlist != null) {
                setPlaylistModel(PlaylistRepository.getInstance().getPlaylist(playlist.getId()));
            }
        }

        /** Takes the playlist beside the current one in the repository's lists, round the ends. */
        public synchronized void changePlayList(boolean forward) {
            List<Long> ids = new ArrayList<Long>();
            // Ordinary playlists come first, then automatic ones; e.g. ids [5, 8, 9] with current
            // 9 forward gives (2+1) % 3 = 0, so 5.
            for (PlaylistEntry entry : PlaylistRepository.getInstance().getPlaylists()) {
                ids.add(entry.id);
            }
            for (PlaylistEntry entry : PlaylistRepository.getInstance().getAutoPlaylists()) {
                ids.add(entry.id);
            }
            if (ids.isEmpty()) {
                return;
            }
            int at = ids.indexOf(getPlaylistId());
            // A current id not found (at = -1) goes to the first list forward and the last one
            // backward.
            int target = forward ? (at + 1) % ids.size() : (at <= 0 ? ids.size() - 1 : at - 1);
            // Read before setPlaylistModel, whose unload clears playing.
            boolean wasPlaying = playing;
            setPlaylistModel(PlaylistRepository.getInstance().getPlaylist(ids.get(target)));
            if (wasPlaying) {
                play();
            }
        }

        public synchronized void beginPlayList() {
            // Starts the first position of the order at 0 ms; with shuffle on that is the track
            // buildOrder swapped to the front.
            if (go(order.isEmpty() ? 0 : order.get(0), 0)) {
                play();
            }
        }

        public synchronized void setTrackByPosition(int position) {
            go(position, -1);
        }

        public synchronized boolean changeTrackTo(long trackId) {
            // A negative index, used in setPlaylistModel as "absent", makes go return false.
            return playlist != null && go(playlist.indexOf(trackId), -1);
        }

        public synchronized boolean changeTrackToPath(String path) {
            List<Long> ids = TrackRepository.getInstance().getIdsByPath(Collections.singletonList(path));
            // Takes the first track id the repository matches to the path.
            return !ids.isEmpty() && changeTrackTo(ids.get(0));
        }

        public synchronized long getCurrentTrack() {
            // -1 when there is no playlist or the index is past its end.
            return playlist == null || index >= playlist.size() ? -1 : playlist.getTrackId(index);
        }

        public long getAudioId() {
            return getCurrentTrack();
        }

        public synchronized String getTrackName() {
            long id = getCurrentTrack();
            Track track = id < 0 ? null : TrackRepository.getInstance().getTrack(id);
            return track == null ? null : track.getFormattedName();
        }

        public synchronized long getPrevTrackPosition() {
            return prevTrackPosition;
        }

        // ---- next and previous

        public synchronized boolean next(boolean byUser) {
            int position = nextPosition(byUser);
            if (position < 0) {
                return false;
            }
            // nextPosition returns the queue head whenever the queue has entries, so the head is
            // dropped once it is actually chosen.
            if (!queue.isEmpty() && queue.get(0) == position) {
                queue.remove(0);
            }
            return go(position, -1);
        }

        public synchronized boolean prev(boolean byUser) {
            return go(prevPosition(byUser), -1);
        }

        public synchronized long getNextTrackId() {
            // Peeks with byUser false and leaves the queue untouched.
            int position = nextPosition(false);
            return position < 0 ? -1 : playlist.getTrackId(position);
        }

        public synchronized long getPrevTrackId(boolean byUser) {
            int position = prevPosition(byUser);
            return position < 0 ? -1 : playlist.getTrackId(position);
        }

        /** The queue's first entry, else the next in order; past the end only with repeat on. */
        int nextPosition(boolean byUser) {
            if (playlist == null || playlist.size() == 0) {
                return -1;
            }
            // Queued positions win over the order and over repeat-one.
            if (!queue.isEmpty()) {
                return queue.get(0);
            }
            // Repeat mode 2 replays the same track on automatic advance; a user's skip still moves
            // on.
            if (Options.repeatType == 2 && !byUser) {
                return index;
            }
            // E.g. order [3, 0, 2, 1] with index 1 gives at = 4, past the end: any repeat mode
            // above 0 wraps to 3, mode 0 returns -1.
            int at = order.indexOf(index) + 1;
            if (at >= order.size()) {
                return Options.repeatType > 0 ? order.get(0) : -1;
            }
            return order.get(at);
        }

        /**
         * Same rules as nextPosition, walking backward, but the queue plays no part.
         */
        int prevPosition(boolean byUser) {
            if (playlist == null || playlist.size() == 0) {
                return -1;
            }
            if (Options.repeatType == 2 && !byUser) {
                return index;
            }
            int at = order.indexOf(index) - 1;
            if (at < 0) {
                return Options.repeatType > 0 ? order.get(order.size() - 1) : -1;
            }
            return order.get(at);
        }

        /** The track ended: the next one plays, if there is one. */
        synchronized void trackCompleted() {
            // Captured before next changes the index, so the finished track's file can be found
            // afterwards.
            long finished = getCurrentTrack();
            if (!next(false)) {
                stop();
                // onEnd is sent only when no next track exists, after stop has already notified
                // clients.
                broadcast(cb -> cb.onEnd());
            }
            if (podcastAutoRemove) {
                // Deletion happens after moving on, so the file is no longer the loaded one.
                removePodcastFile(finished);
            }
        }

        // ---- repeat, shuffle, queue

        public synchronized void setRepeatType(int repeatType) {
            // Stored in Options and read by nextPosition and prevPosition on each call, so it
            // takes effect at once.
            Options.repeatType = repeatType;
        }

        public synchronized void setShuffle(final boolean shuffle) {
            Options.shuffle = shuffle;
            buildOrder();
            broadcast(cb -> cb.onShuffleChanged(shuffle));
        }

        void buildOrder() {
            order.clear();
            for (int i = 0; playlist != null && i < playlist.size(); i++) {
                order.add(i);
            }
            if (Options.shuffle && !order.isEmpty()) {
                Collections.shuffle(order);
                // After shuffling, the current track is swapped to the front so the shuffled run
                // continues from it.
                Collections.swap(order, 0, order.indexOf(index));
            }
        }

        public synchronized void addToPlaylistQueue(int position) {
            if (playlist != null && position >= 0 && position < playlist.size()) {
                // Duplicates are allowed; the modification time tells clients the queue changed.
                queue.add(position);
                playlistModified = System.currentTimeMillis();
            }
        }

        public synchronized PlaylistQueue getPlaylistQueue() {
            return new PlaylistQueue(queue);
        }

        // ---- undo and redo of track and position changes

        void remember() {
            // Records where playback is now and drops the redo history, as any new jump does.
            undoSteps.push(new int[] {index, getCurrentPosition()});
            redoSteps.clear();
        }

        public synchronized void undo() {
            step(undoSteps, redoSteps);
        }

        public synchronized void redo() {
            step(redoSteps, undoSteps);
        }

        void step(ArrayDeque<int[]> from, ArrayDeque<int[]> to) {
            if (from.isEmpty()) {
                return;
            }
            // The current spot is pushed onto the opposite stack so the step can be reversed:
            // after seeking on track 2 from 30 s to 90 s, undo pushes {2, 90000} onto redo and
            // returns to 30 s.
            int[] target = from.pop();
            to.push(new int[] {index, getCurrentPosition()});
            if (target[0] != index) {
                // change is used, not go, so the step itself records no new undo entry.
                change(target[0], target[1]);
            } else {
                moveTo(target[1]);
            }
        }

        // ---- loading a track

        /** A step to another track, undoable; startMs -1 starts at the track's resume position. */
        boolean go(int position, int startMs) {
            // Checked before remember, so an invalid jump leaves no undo step.
            if (playlist == null || position < 0 || position >= playlist.size()) {
                return false;
            }
            remember();
            return change(position, startMs);
        }

        boolean change(int position, int startMs) {
            boolean wasPlaying = playing;
            // The outgoing track's position is kept for getPrevTrackPosition and saved as its
            // resume position.
            prevTrackPosition = getCurrentPosition();
            saveResumePosition();
            halt();
            // A failed load leaves playback stopped while index already points at the failed
            // track.
            if (!load(position, startMs)) {
                return false;
            }
            if (wasPlaying) {
                play();
            }
            return true;
        }

        /** Prepares the track at the position; it stays current even when its file cannot be opened. */
        boolean load(int position, int startMs) {
            if (playlist == null || position < 0 || position >= playlist.size()) {
                return false;
            }
            // Set before opening the file, so a track that fails to open is still current and next
            // continues from it.
            index = position;
            WidgetProvider.updateAll(PlayerService.this);
            final long trackId = playlist.getTrackId(position);
            String path = TrackRepository.getPath(trackId);
            // reset is needed before setDataSource can be called again on the reused player.
            player.reset();
            prepared = false;
            try {
                if (path != null && path.startsWith("content://")) {
                    player.setDataSource(PlayerService.this, Uri.parse(path));
                } else {
                    player.setDataSource(path);
                }
                // prepare is synchronous and runs under the binder lock, so other calls wait for
                // it.
                player.prepare();
            } catch (IOException | RuntimeException e) {
                ErrorLogger.log(e);
                broadcast(cb -> cb.onStatusChanged(STATUS_CANNOT_OPEN));
                return false;
            }
            prepared = true;
            applyVolume();
            // E.g. startMs -1 with a stored position of 42,000 seeks to 42,000; an explicit 0
            // starts from the beginning.
            int start = startMs < 0 ? getBookmarkModelPosition(trackId) : startMs;
            if (start > 0) {
                player.seekTo(start);
            }
            // Following the furthest position restarts with each loaded track.
            maxTrackId = trackId;
            maxPosition = start;
            broadcast(cb -> cb.onPositionChanged(index));
            return true;
        }

        /** Lets the player go, keeping the track's position as its resume position. */
        void unload() {
            // saveResumePosition needs the player still prepared, so it runs before reset.
            saveResumePosition();
            halt();
            paused = false;
            player.reset();
            prepared = false;
        }

        void halt() {
            playing = false;
            handler.removeCallbacks(progressTask);
        }

        // ---- speed, options

        public synchronized void setSpeed(float speed) {
            this.speed = speed;
            applySpeed();
        }

        /** Speed takes effect in the advanced mode only, and on a playing player only. */
        void applySpeed() {
            // PlaybackParams needs Android M or later; outside the advanced mode the speed is
            // forced back to 1.
            if (playing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                player.setPlaybackParams(new PlaybackParams().setSpeed(experimentalMode ? speed : 1f));
            }
        }

        public synchronized void setExperimentalMode(boolean experimental) {
            experimentalMode = experimental;
            applySpeed();
            // Only an equalizer that already exists is re-evaluated; none is created here.
            if (equalizer != null) {
                activateEqualizer();
            }
        }

        public synchronized void reloadOptions() {
            OptionsStore.load();
            readOptions();
        }

        synchronized void readOptions() {
            speed = Options.playbackSpeed;
            // Also re-applies the speed just read.
            setExperimentalMode(Options.useExperimentalPlayerMode);
            buildOrder();
            EqualizerConfig.apply(this);
        }

        // ---- sleep timer

        public synchronized void setSleepTime(int minutes) {
            cancelSleepTimer();
            if (minutes > 0) {
                // Multiplied as long so large values cannot overflow int; e.g. 30 minutes gives
                // 1,800,000 ms.
                sleepEnd = SystemClock.uptimeMillis() + minutes * 60000L;
                // postAtTime takes the same uptime clock that sleepEnd was computed from.
                handler.postAtTime(sleepTask, sleepEnd);
            }
        }

        /** Minutes left before the sleep timer stops playback, 0 when none is set. */
        public synchronized int getSleepTime() {
            // Rounds up: 61,000 ms left gives (61,000 + 59,999) / 60,000 = 2 minutes, exactly
            // 60,000 gives 1.
            return sleepEnd == 0 ? 0 : (int) ((sleepEnd - SystemClock.uptimeMillis() + 59999) / 60000);
        }

        public synchronized void cancelSleepTimer() {
            handler.removeCallbacks(sleepTask);
            sleepEnd = 0;
        }

        // ---- bookmarks and resume positions

        public synchronized String createSavedBookmarkAndReturnHint() {
            long trackId = getCurrentTrack();
            // Without a current track no row is written and the hint is null.
            if (trackId < 0) {
                return null;
            }
            String title = getTrackName();
            int position = getCurrentPosition();
            ContentValues values = new ContentValues();
            values.put("track_id", trackId);
            values.put("position", position);
            values.put("title", title);
            values.put("created", System.currentTimeMillis());
            database().insert("bookmarks", null, values);
            return Strings.BOOKMARK_SAVED_HINT + "\n" + Strings.BOOKMARK_HINT_TITLE + title + "\n"
                    + Strings.BOOKMARK_HINT_POSITION + TimeFormat.formatDuration(position);
        }

        public synchronized SavedBookmark[] loadBookmarks() {
            Cursor cursor = database().query("bookmarks", new String[] {"_id", "track_id", "position", "title", "created"},
                    null, null, null, null, "created, _id");
            try {
                SavedBookmark[] bookmarks = new SavedBookmark[cursor.getCount()];
                // The array is sized from the cursor's count and filled in row order.
                for (int i = 0; cursor.moveToNext(); i++) {
                    bookmarks[i] = new SavedBookmark(cursor.getLong(0), cursor.getLong(1), cursor.getInt(2), cursor.getString(3), cursor.getLong(4));
                }
                return bookmarks;
            } finally {
                CursorUtils.closeQuietly(cursor);
            }
        }

        /** Stores a bookmark of the current track and position and shows its hint, off the calling thread. */
        public synchronized void saveBookmarkInThread() {
            // The new thread runs the synchronized creation, so it waits for the lock before the
            // message shows.
            new Thread(() -> DialogUtils.showMessage(createSavedBookmarkAndReturnHint(), PlayerService.this)).start();
        }

        /** A track played to its end keeps no resume position. */
        void saveResumePosition() {
            if (prepared) {
                int position = player.getCurrentPosition();
                // A position at or past the duration is stored as 0, which deletes the row; e.g.
                // 180,000 of 180,000 ms keeps nothing.
                storeResumePosition(getCurrentTrack(), position >= player.getDuration() ? 0 : position);
            }
        }

        synchronized void storeResumePosition(long trackId, int position) {
            if (trackId < 0) {
                return;
            }
            // Having no resume position means having no row, so 0 or less deletes.
            if (position <= 0) {
                database().delete("track_positions", "track_id = ?", new String[] {String.valueOf(trackId)});
                return;
            }
            ContentValues values = new ContentValues();
            values.put("track_id", trackId);
            values.put("position", position);
            // track_id is the primary key, so CONFLICT_REPLACE keeps one row per track.
            database().insertWithOnConflict("track_positions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        /** The track's resume position, 0 when it has none. */
        public synchronized int getBookmarkModelPosition(long trackId) {
            Cursor cursor = database().query("track_positions", new String[] {"position"}, "track_id = ?",
                    new String[] {String.valueOf(trackId)}, null, null, null);
            try {
                // No row gives 0, the same as no resume position.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                CursorUtils.closeQuietly(cursor);
            }
        }

        /** The track whose furthest played position getBookmarkModelMaxPosition gives. */
        public synchronized long getBookmarkModelCurrentTrackId() {
            return maxTrackId;
        }

        public synchronized int getBookmarkModelMaxPosition() {
            updateMaxPosition();
            return maxPosition;
        }

        public synchronized void setBookmarkModelMaxPosition(int position) {
            // The given position is tied to whichever track is current now.
            maxTrackId = getCurrentTrack();
            maxPosition = position;
        }

        void updateMaxPosition() {
            // Grows only while the followed track is still current and prepared; progressTask
            // calls this every second.
            if (prepared && maxTrackId == getCurrentTrack()) {
                maxPosition = Math.max(maxPosition, player.getCurrentPosition());
            }
        }

        // ---- effects and volume

        /** The equalizer acts when it is on in the options, in the advanced mode only. */
        public synchronized void activateEqualizer() {
            Equalizer eq = equalizer();
            if (eq != null) {
                // Enabled only when both the advanced mode and the equalizer option are on.
                eq.setEnabled(experimentalMode && Options.isEqualizerEnabled);
            }
        }

        public synchronized void resetEqualizer() {
            Equalizer eq = equalizer();
            // Sets every band to 0 millibels; without an equalizer the loop does nothing.
            for (short band = 0; eq != null && band < eq.getNumberOfBands(); band++) {
                eq.setBandLevel(band, (short) 0);
            }
        }

        /** Sets a band's level, in dB, within the equalizer's range. */
        public synchronized void setEqualizer(int band, double level) {
            Equalizer eq = equalizer();
            if (eq != null && band >= 0 && band < eq.getNumberOfBands()) {
                short[] range = eq.getBandLevelRange();
                // E.g. 3.5 dB becomes 350 millibels; 20 dB becomes 2,000, clamped to a range top
                // of, say, 1,500.
                eq.setBandLevel((short) band, (short) Math.max(range[0], Math.min(range[1], Math.round(level * 100))));
            }
        }

        /** The top band's level (millibels) stands for the treble. */
        public synchronized void setTrebleEffectLevel(int level) {
            Equalizer eq = equalizer();
            if (eq != null) {
                // The top band is index numberOfBands - 1; the level is taken as millibels.
                eq.setBandLevel((short) (eq.getNumberOfBands() - 1), (short) level);
            }
        }

        public synchronized int getTrebleEffectLevel() {
            Equalizer eq = equalizer();
            return eq == null ? 0 : eq.getBandLevel((short) (eq.getNumberOfBands() - 1));
        }

        public synchronized void activateBassBoost() {
            BassBoost bass = bassBoost();
            if (bass != null) {
                bass.setEnabled(true);
            }
        }

        public synchronized void resetBassBoost() {
            setBassEffectLevel(0);
        }

        /** Bass boost strength, 0 to 1000; 0 turns it off. */
        public synchronized void setBassEffectLevel(int level) {
            BassBoost bass = bassBoost();
            if (bass != null) {
                bass.setStrength((short) level);
                // Enabled only for a positive level, so 0 both sets and disables.
                bass.setEnabled(level > 0);
            }
        }

        public synchronized int getBassEffectLevel() {
            BassBoost bass = bassBoost();
            return bass == null ? 0 : bass.getRoundedStrength();
        }

        public synchronized void activateVirtualizer() {
            Virtualizer virt = virtualizer();
            if (virt != null) {
                // 1000 is the virtualizer's full strength.
                virt.setStrength((short) 1000);
                virt.setEnabled(true);
            }
        }

        public synchronized void resetVirtualizer() {
            Virtualizer virt = virtualizer();
            if (virt != null) {
                virt.setStrength((short) 0);
                virt.setEnabled(false);
            }
        }

        /** The effects act on the player's audio session; null where the device has none. */
        Equalizer equalizer() {
            // Created lazily on the player's session; a failure is logged and null returned, and
            // the next call tries again since the field stays null.
            try {
                if (equalizer == null) {
                    equalizer = new Equalizer(0, player.getAudioSessionId());
                }
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            return equalizer;
        }

        BassBoost bassBoost() {
            try {
                if (bassBoost == null) {
                    bassBoost = new BassBoost(0, player.getAudioSessionId());
                }
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            return bassBoost;
        }

        Virtualizer virtualizer() {
            try {
                if (virtualizer == null) {
                    virtualizer = new Virtualizer(0, player.getAudioSessionId());
                }
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            return virtualizer;
        }

        /** Balance from -100 (left only) to 100 (right only). */
        public synchronized void setVolumeBalance(int balance) {
            this.balance = balance;
            applyVolume();
        }

        public synchronized int getVolumeBalance() {
            return balance;
        }

        /** Mono plays both channels at one level, the mean of the balanced ones. */
        public synchronized void setStereo2Mono(boolean mono) {
            this.mono = mono;
            applyVolume();
        }

        void applyVolume() {
            // E.g. balance 40 gives left 0.6 and right 1.0; with mono both become 0.8.
            float left = balance > 0 ? (100 - balance) / 100f : 1f;
            float right = balance < 0 ? (100 + balance) / 100f : 1f;
            if (mono) {
                left = right = (left + right) / 2;
            }
            player.setVolume(left, right);
        }

        // ---- notification, callbacks, other clients

        public synchronized void showNotification() {
            // Android O and later need the channel id created in onCreate.
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(PlayerService.this, CHANNEL_ID)
                    : new Notification.Builder(PlayerService.this);
            Intent open = new Intent(PlayerService.this, MainActivity.class);
            // The icon and ongoing flag follow playing, so a paused or stopped notification can be
            // swiped away.
            builder.setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                    .setContentTitle(getTrackName())
                    .setContentText(getPlaylistName())
                    .setOngoing(playing)
                    .setContentIntent(PendingIntent.getActivity(PlayerService.this, 0, open, PendingIntent.FLAG_IMMUTABLE));
            getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, builder.build());
        }

        public void cancelNotification() {
            getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
        }

        public void registerCallback(PlayerCallback callback) {
            // Null is ignored; registering the same callback twice adds it twice.
            if (callback != null) {
                callbacks.add(callback);
            }
        }

        /** Drops the registration of the same binder; a proxy made anew for it is another object. */
        public void unregisterCallback(PlayerCallback callback) {
            for (PlayerCallback registered : callbacks) {
                // Binder identity matches the registration even when the client passes a newly
                // made proxy object.
                if (callback != null && registered.asBinder() == callback.asBinder()) {
                    callbacks.remove(registered);
                }
            }
        }

        public void fireRadioMetaChanged(final String name, final String genre, final String title) {
            broadcast(cb -> cb.onRadioMetaChanged(name, genre, title));
        }

        /** Tells scrobbling apps the current track and state, by the broadcast they listen to. */
        public synchronized void checkScrobbling() {
            long trackId = getCurrentTrack();
            Track track = trackId < 0 ? null : TrackRepository.getInstance().getTrack(trackId);
            if (track != null) {
                // Sends the current track, duration, position and playing flag as extras of the
                // play-state broadcast that scrobbling apps receive.
                sendBroadcast(new Intent("com.android.music.playstatechanged").putExtra("id", trackId)
                        .putExtra("artist", track.getArtist()).putExtra("album", track.getAlbum())
                        .putExtra("track", track.getTitle()).putExtra("duration", (long) getDuration())
                        .putExtra("position", (long) getCurrentPosition()).putExtra("playing", playing));
            }
        }

        public synchronized void playVideo(long trackId) {
            if (changeTrackTo(trackId)) {
                play();
            }
        }

        /** Playing a file whose type is a video one. */
        public synchronized boolean isPlayingVideo() {
            long trackId = getCurrentTrack();
            String path = trackId < 0 ? null : TrackRepository.getPath(trackId);
            // The type comes from the path's extension; only a video/ type while playing counts.
            String type = path == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
            return playing && type != null && type.startsWith("video/");
        }

        public synchronized void setPodcastAutoRemoveOption(boolean remove) {
            podcastAutoRemove = remove;
        }

        /** With the option on (the podcast player sets it), a finished episode's file is deleted. */
        void removePodcastFile(long trackId) {
            String path = trackId < 0 ? null : TrackRepository.getPath(trackId);
            // A failed delete is logged, not thrown, so track completion continues.
            if (path != null && !new File(path).delete()) {
                ErrorLogger.log(new IOException("Cannot delete " + path));
            }
        }

        /** Calls every registered callback; one whose client is gone is dropped. */
        void broadcast(Event event) {
            // A callback that throws RemoteException is removed; copy-on-write keeps the loop
            // valid during removal.
            for (PlayerCallback callback : callbacks) {
                try {
                    event.send(callback);
                } catch (RemoteException e) {
                    callbacks.remove(callback);
                }
            }
        }
    }

    /** One call to a callback. */
    interface Event {
        /**
         * Lets broadcast wrap each callback call in one RemoteException handler.
         */
        void send(PlayerCallback callback) throws RemoteException;
    }
}
