package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.PlayerService;
import com.gardatro.playback.idl.Bookmark;
import com.gardatro.playback.idl.PlaylistModel;

/**
 * The screens' way to the player: static calls on the bound PlayerService, and its track changes
 * handed to the PlaybackListener that is set.
 */
public class PlaybackEngine {

    private static IPlayerService service;
    private static PlaybackListener listener;
    private static Context context;
    private static String pendingMessage;

    private static final ServiceConnection CONNECTION = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IPlayerService bound = PlayerServiceStub.asInterface(binder);
            try {
                bound.registerCallback(CALLBACK);
                service = bound;
            } catch (RemoteException e) {
                ErrorLogger.log(e);
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    /** The service's events, passed on to the listener. */
    private static final PlayerCallbackStub CALLBACK = new PlayerCallbackStub() {
        public void onPositionChanged(int position) {
            PlaybackListener target = listener;
            if (target != null) {
                target.positionChanged(getPlaylistId(), position, getCurrentTrackId());
            }
        }

        public void onReset() {
            trackChanged();
        }

        public void onRadioMetaChanged(String name, String genre, String title) {
            trackChanged();
        }

        public void onStatusChanged(int status) {
            if (status == PlayerService.STATUS_CANNOT_OPEN) {
                pendingMessage = Strings.CANNOT_OPEN_FILE;
            }
        }

        public int getPlaylistSize() {
            PlaylistModel playlist = getPlaylist();
            return playlist == null ? 0 : playlist.size();
        }

        public void setRepeatEnabled(boolean enabled) {
            Options.repeatType = enabled ? 1 : 0;
        }

        public void setShuffleEnabled(boolean enabled) {
            Options.shuffle = enabled;
        }

        public boolean isShuffleEnabled() {
            return Options.shuffle;
        }

        /** A seek through the engine is over when its call returns, so none is ever under way. */
        public boolean isSeeking() {
            return false;
        }

        public int getVolume() {
            return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        public boolean isPrepared() {
            return isReady();
        }

        public void onPlaybackStarted() {
        }

        public void onProgress(long audioId, int playerPosition, long duration) {
        }

        public void onPlayStateChanged(boolean isPlaying) {
            playStateChanged();
        }

        public void onPlaybackStopped() {
            playStateChanged();
        }

        public void onShuffleChanged(boolean isShuffleActive) {
        }

        public void onEnd() {
            playStateChanged();
        }
    };

    /** The screen shows the play state again, from its own thread. */
    private static void playStateChanged() {
        final PlaybackListener target = listener;
        if (target instanceof MainController) {
            new UiHandler().post(new Runnable() {
                public void run() {
                    ((MainController) target).updatePlayState();
                }
            });
        }
    }

    static void trackChanged() {
        PlaybackListener target = listener;
        if (target != null) {
            target.trackChanged();
        }
    }

    /** A call on the service; a missing or failing service leaves a message and the fallback. */
    private interface Call<T> {
        T on(IPlayerService service) throws RemoteException;
    }

    private static <T> T call(Call<T> call, T fallback) {
        IPlayerService bound = service;
        if (bound != null) {
            try {
                return call.on(bound);
            } catch (RemoteException e) {
                ErrorLogger.log(e);
            }
        }
        pendingMessage = Strings.CANNOT_CONNECT_TO_SERVICE;
        return fallback;
    }

    /** Binds the player service; isReady tells when it is there. */
    public static void bind(Context from) {
        context = from.getApplicationContext();
        context.bindService(new Intent(context, PlayerService.class), CONNECTION, Context.BIND_AUTO_CREATE);
    }

    public static boolean isReady() {
        return service != null;
    }

    /** The bound service, null before binding, for the calls this facade has no name for. */
    public static IPlayerService getService() {
        return service;
    }

    /** The screen that shows the track changes, or null. */
    public static void setListener(PlaybackListener target) {
        listener = target;
    }

    /** The message waiting to be shown, once; null when there is none. */
    public static String getPendingMessage() {
        String message = pendingMessage;
        pendingMessage = null;
        return message;
    }

    public static boolean isPlaying() {
        return call(s -> s.isPlaying(), false);
    }

    public static void play() {
        call(s -> { s.play(); return null; }, null);
    }

    public static void stop() {
        call(s -> { s.stop(); return null; }, null);
    }

    /** Back to the start of the current track. */
    public static void reset() {
        call(s -> { s.resetCurrentTrack(); return null; }, null);
    }

    public static void seekTo(int positionMs) {
        call(s -> { s.seekTo(positionMs); return null; }, null);
    }

    /** The position in the current track, ms. */
    public static int getPosition() {
        return call(s -> s.getCurrentPosition(), 0);
    }

    /** The current track's id, -1 when there is none. */
    public static long getCurrentTrackId() {
        return call(s -> s.getCurrentTrack(), -1L);
    }

    public static PlaylistModel getPlaylist() {
        return call(s -> s.getPlaylist(), null);
    }

    public static long getPlaylistId() {
        return call(s -> s.getPlaylistId(), -1L);
    }

    public static void setPlaylist(PlaylistModel playlist) {
        call(s -> { s.setPlaylistModel(playlist); return null; }, null);
    }

    /** Makes the track at this position of the playlist the current one. */
    public static void setPosition(int position) {
        call(s -> { s.setTrackByPosition(position); return null; }, null);
    }

    /** Plays a folder (or a file) as the playlist, at the bookmark if one is given. */
    public static void openFolder(String path, Bookmark bookmark) {
        call(s -> { s.setPlaylist(path, bookmark); s.play(); return null; }, null);
    }

    public static void setSpeed(float speed) {
        call(s -> { s.setSpeed(speed); return null; }, null);
    }

    /** The advanced player mode, in which speed and equalizer apply. */
    public static void setAdvancedMode(boolean advanced) {
        call(s -> { s.setExperimentalMode(advanced); return null; }, null);
    }

    /** Loads the current track again, as it was playing or not. */
    public static void reinitialize() {
        call(s -> s.setup(s.isPlaying()), false);
    }

    /** New files in the library: the current playlist is read again. */
    public static void notifyLibraryChanged() {
        call(s -> { s.rebuildPlaylist(); return null; }, null);
    }

    /** Whether the current track comes from the network. */
    public static boolean isStreaming() {
        long trackId = getCurrentTrackId();
        String path = trackId < 0 ? null : TrackRepository.getPath(trackId);
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** The track whose furthest played position getMaxProgress gives. */
    public static long getProgressTrackId() {
        return call(s -> s.getBookmarkModelCurrentTrackId(), -1L);
    }

    public static int getMaxProgress() {
        return call(s -> s.getBookmarkModelMaxPosition(), 0);
    }

    /** Moves the current track's furthest played position on to this one. */
    public static void setMaxProgress(int position) {
        call(s -> { s.setBookmarkModelMaxPosition(position); return null; }, null);
    }
}
