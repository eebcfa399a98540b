/*
 * Turns every IPlayerService method into one synchronous Binder transaction. The call order is
 * always the same: start() takes a parcel and writes the interface token, the method writes its
 * arguments in a fixed order, and call() sends it under the method's transaction code. If the
 * remote side threw, call() rethrows; otherwise it returns the reply positioned at the result. A
 * read helper then takes one value and recycles the reply, or done() just recycles it. Booleans
 * travel as ints (1 or 0), and nullable parcelables carry an int flag before their body, in both
 * directions.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.gardatro.bookmark.SavedBookmark;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.idl.Bookmark;
import com.gardatro.playback.idl.PlaylistModel;
import com.gardatro.playlists.playback.PlaylistQueue;

/**
 * Calling end of IPlayerService for a binder in another process: each call is written in the
 * codes, descriptor and argument order that PlayerServiceStub reads.
 */
public class PlayerServiceProxy implements IPlayerService {

    /**
     * Written as the interface token at the head of every request by start(); in the Binder
     * convention the receiving end checks it before reading any arguments, so it has to match the
     * name the stub uses.
     */
    private static final String DESCRIPTOR = "com.gardatro.playback.IPlayerService";

    /**
     * The binder every transaction goes to; the proxy keeps no other state, so one instance can
     * serve any number of calls.
     */
    private final IBinder remote;

    public PlayerServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Hands back the remote binder itself, not a local object, so two proxies for the same service
     * return the same binder.
     */
    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Every request starts here so the token always comes first; arguments must be written after
     * it, in the order the stub reads them.
     */
    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends the request and returns the reply, past its exception header. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        // On success the reply leaves this method still open, and the caller owns it: it must go
        // through done() or one of the read helpers, which recycle it.
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the transaction synchronous: the calling thread waits until the remote
            // handler has run and filled the reply. A dead or unreachable process surfaces here as
            // a RemoteException.
            remote.transact(code, data, reply, 0);
            // Reads the exception header the stub wrote first. If the remote handler threw, the
            // same kind of exception is rethrown here; otherwise the read position moves past the
            // header, so the next read gets the method's result.
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            // The reply is recycled only on failure, because no caller will ever see it; the
            // exception is rethrown unchanged, so callers get the original type.
            reply.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, success or failure, so a caller must not
            // touch its data parcel after handing it to call().
            data.recycle();
        }
    }

    /** A nullable parcelable: flag 1 and its body, or flag 0. */
    private static void writeOptional(Parcel data, Parcelable value) {
        // The flag lets the reader tell null from an object. A null bookmark is written as the
        // single int 0; a non-null one as 1 followed by its own fields. readPlaylist and readQueue
        // expect the same layout in replies.
        if (value != null) {
            data.writeInt(1);
            // Flags 0 is the plain write used for arguments, not the return-value variant.
            value.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
    }

    /**
     * Used for calls whose reply carries nothing after the exception header; it still has to be
     * recycled, or the parcel is never returned to the pool.
     */
    private static void done(Parcel reply) {
        reply.recycle();
    }

    /**
     * Decodes the int form used for booleans: any non-zero value is true, so 1 gives true and 0
     * gives false.
     */
    private static boolean readBoolean(Parcel reply) {
        return readInt(reply) != 0;
    }

    /**
     * Like all the read helpers, this reads exactly one value and then recycles the reply, so the
     * reply cannot be read again afterwards.
     */
    private static int readInt(Parcel reply) {
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    /**
     * Reads 8 bytes, so it must be used only where the stub wrote a long; reading an int slot this
     * way would misalign the result.
     */
    private static long readLong(Parcel reply) {
        long value = reply.readLong();
        reply.recycle();
        return value;
    }

    /**
     * Returns null when the stub wrote a null string, so callers such as getTrackName may get
     * null.
     */
    private static String readString(Parcel reply) {
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    /**
     * Reads the flag first and builds the playlist from the parcel only when the flag is non-zero;
     * a 0 flag yields null.
     */
    private static PlaylistModel readPlaylist(Parcel reply) {
        PlaylistModel value = reply.readInt() != 0 ? PlaylistModel.CREATOR.createFromParcel(reply) : null;
        reply.recycle();
        return value;
    }

    private static SavedBookmark[] readBookmarks(Parcel reply) {
        // createTypedArray reads a count first, and a negative count gives a null array. Each
        // element then carries its own null flag before its fields, so the array may hold null
        // entries.
        SavedBookmark[] value = reply.createTypedArray(SavedBookmark.CREATOR);
        reply.recycle();
        return value;
    }

    private static PlaylistQueue readQueue(Parcel reply) {
        // Same flag-then-body layout as readPlaylist: with flag 0 the result is null and nothing
        // more is read.
        PlaylistQueue value = reply.readInt() != 0 ? PlaylistQueue.CREATOR.createFromParcel(reply) : null;
        reply.recycle();
        return value;
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        // A request with no arguments holds only the interface token.
        return readBoolean(call(PlayerServiceStub.TRANSACTION_isPlaying, start()));
    }

    @Override
    public void stop() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_stop, start()));
    }

    @Override
    public void pause() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_pause, start()));
    }

    @Override
    public void play() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_play, start()));
    }

    @Override
    public boolean prev(boolean byUser) throws RemoteException {
        Parcel data = start();
        // byUser is sent as 1 or 0 after the token; the returned boolean comes back the same way
        // through readBoolean.
        data.writeInt(byUser ? 1 : 0);
        return readBoolean(call(PlayerServiceStub.TRANSACTION_prev, data));
    }

    @Override
    public boolean next(boolean byUser) throws RemoteException {
        Parcel data = start();
        data.writeInt(byUser ? 1 : 0);
        return readBoolean(call(PlayerServiceStub.TRANSACTION_next, data));
    }

    @Override
    public void seekTo(int positionMs) throws RemoteException {
        Parcel data = start();
        // The position is sent as a single int of milliseconds, with no range check on this side.
        data.writeInt(positionMs);
        done(call(PlayerServiceStub.TRANSACTION_seekTo, data));
    }

    @Override
    public boolean isPaused() throws RemoteException {
        return readBoolean(call(PlayerServiceStub.TRANSACTION_isPaused, start()));
    }

    @Override
    public void resetCurrentTrack() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_resetCurrentTrack, start()));
    }

    @Override
    public boolean setup(boolean play) throws RemoteException {
        Parcel data = start();
        // play is sent as 1 or 0, and the boolean result is decoded by readBoolean.
        data.writeInt(play ? 1 : 0);
        return readBoolean(call(PlayerServiceStub.TRANSACTION_setup, data));
    }

    @Override
    public void playPause() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_playPause, start()));
    }

    @Override
    public PlaylistModel getPlaylist() throws RemoteException {
        return readPlaylist(call(PlayerServiceStub.TRANSACTION_getPlaylist, start()));
    }

    @Override
    public String getPlaylistName() throws RemoteException {
        return readString(call(PlayerServiceStub.TRANSACTION_getPlaylistName, start()));
    }

    @Override
    public void registerCallback(PlayerCallback callback) throws RemoteException {
        Parcel data = start();
        // Only the callback's binder crosses the process boundary, not the object itself; a null
        // callback writes a null binder instead of failing here.
        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        done(call(PlayerServiceStub.TRANSACTION_registerCallback, data));
    }

    @Override
    public void unregisterCallback(PlayerCallback callback) throws RemoteException {
        Parcel data = start();
        // Written exactly as in registerCallback, so the remote side receives the same binder for
        // the same callback object.
        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        done(call(PlayerServiceStub.TRANSACTION_unregisterCallback, data));
    }

    @Override
    public void setPlaylist(String path, Bookmark bookmark) throws RemoteException {
        Parcel data = start();
        // The path goes first and the flag-prefixed bookmark after it; swapping the two writes
        // would make the stub read the bookmark flag as part of the string.
        data.writeString(path);
        writeOptional(data, bookmark);
        done(call(PlayerServiceStub.TRANSACTION_setPlaylist, data));
    }

    @Override
    public void setPlaylistModel(PlaylistModel playlist) throws RemoteException {
        Parcel data = start();
        // A null playlist is sent as the flag 0 alone and is not rejected on this side.
        writeOptional(data, playlist);
        done(call(PlayerServiceStub.TRANSACTION_setPlaylistModel, data));
    }

    @Override
    public void setTrackByPosition(int position) throws RemoteException {
        Parcel data = start();
        data.writeInt(position);
        done(call(PlayerServiceStub.TRANSACTION_setTrackByPosition, data));
    }

    @Override
    public void setRepeatType(int repeatType) throws RemoteException {
        Parcel data = start();
        data.writeInt(repeatType);
        done(call(PlayerServiceStub.TRANSACTION_setRepeatType, data));
    }

    @Override
    public void setShuffle(boolean shuffle) throws RemoteException {
        Parcel data = start();
        data.writeInt(shuffle ? 1 : 0);
        done(call(PlayerServiceStub.TRANSACTION_setShuffle, data));
    }

    @Override
    public void activateEqualizer() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_activateEqualizer, start()));
    }

    @Override
    public void activateBassBoost() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_activateBassBoost, start()));
    }

    @Override
    public void activateVirtualizer() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_activateVirtualizer, start()));
    }

    @Override
    public void saveBookmarkInThread() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_saveBookmarkInThread, start()));
    }

    @Override
    public boolean isUndefinedState() throws RemoteException {
        return readBoolean(call(PlayerServiceStub.TRANSACTION_isUndefinedState, start()));
    }

    @Override
    public void cancelSleepTimer() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_cancelSleepTimer, start()));
    }

    @Override
    public int getSleepTime() throws RemoteException {
        return readInt(call(PlayerServiceStub.TRANSACTION_getSleepTime, start()));
    }

    @Override
    public void setSleepTime(int minutes) throws RemoteException {
        Parcel data = start();
        data.writeInt(minutes);
        done(call(PlayerServiceStub.TRANSACTION_setSleepTime, data));
    }

    @Override
    public void rebuildPlaylist() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_rebuildPlaylist, start()));
    }

    @Override
    public void redo() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_redo, start()));
    }

    @Override
    public void undo() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_undo, start()));
    }

    @Override
    public void checkScrobbling() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_checkScrobbling, start()));
    }

    @Override
    public void seekForward() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_seekForward, start()));
    }

    @Override
    public void seekBackward() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_seekBackward, start()));
    }

    @Override
    public void setSpeed(float speed) throws RemoteException {
        Parcel data = start();
        // Sent as a 4-byte float; the stub must read it with readFloat, not readDouble.
        data.writeFloat(speed);
        done(call(PlayerServiceStub.TRANSACTION_setSpeed, data));
    }

    @Override
    public int getDuration() throws RemoteException {
        return readInt(call(PlayerServiceStub.TRANSACTION_getDuration, start()));
    }

    @Override
    public int getCurrentPosition() throws RemoteException {
        return readInt(call(PlayerServiceStub.TRANSACTION_getCurrentPosition, start()));
    }

    @Override
    public long getCurrentTrack() throws RemoteException {
        // The track id comes back as a long, so it is read with readLong.
        return readLong(call(PlayerServiceStub.TRANSACTION_getCurrentTrack, start()));
    }

    @Override
    public String getTrackName() throws RemoteException {
        return readString(call(PlayerServiceStub.TRANSACTION_getTrackName, start()));
    }

    @Override
    public int getPlaylistPosition() throws RemoteException {
        return readInt(call(PlayerServiceStub.TRANSACTION_getPlaylistPosition, start()));
    }

    @Override
    public long getPlaylistId() throws RemoteException {
        return readLong(call(PlayerServiceStub.TRANSACTION_getPlaylistId, start()));
    }

    @Override
    public long getPlaylistLastModify() throws RemoteException {
        return readLong(call(PlayerServiceStub.TRANSACTION_getPlaylistLastModify, start()));
    }

    @Override
    public void cancelNotification() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_cancelNotification, start()));
    }

    @Override
    public void showNotification() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_showNotification, start()));
    }

    @Override
    public void reloadOptions() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_reloadOptions, start()));
    }

    @Override
    public void setEqualizer(int band, double level) throws RemoteException {
        Parcel data = start();
        // The band index comes first as an int, then the level as a double; this order is part of
        // the wire format.
        data.writeInt(band);
        data.writeDouble(level);
        done(call(PlayerServiceStub.TRANSACTION_setEqualizer, data));
    }

    @Override
    public void resetEqualizer() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_resetEqualizer, start()));
    }

    @Override
    public void resetBassBoost() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_resetBassBoost, start()));
    }

    @Override
    public void resetVirtualizer() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_resetVirtualizer, start()));
    }

    @Override
    public void setStereo2Mono(boolean mono) throws RemoteException {
        Parcel data = start();
        data.writeInt(mono ? 1 : 0);
        done(call(PlayerServiceStub.TRANSACTION_setStereo2Mono, data));
    }

    @Override
    public void killProcess() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_killProcess, start()));
    }

    @Override
    public int getBookmarkModelPosition(long trackId) throws RemoteException {
        Parcel data = start();
        data.writeLong(trackId);
        // A long track id goes in, and an int position comes back.
        return readInt(call(PlayerServiceStub.TRANSACTION_getBookmarkModelPosition, data));
    }

    @Override
    public long getBookmarkModelCurrentTrackId() throws RemoteException {
        return readLong(call(PlayerServiceStub.TRANSACTION_getBookmarkModelCurrentTrackId, start()));
    }

    @Override
    public int getBookmarkModelMaxPosition() throws RemoteException {
        return readInt(call(PlayerServiceStub.TRANSACTION_getBookmarkModelMaxPosition, start()));
    }

    @Override
    public void setBookmarkModelMaxPosition(int position) throws RemoteException {
        Parcel data = start();
        data.writeInt(position);
        done(call(PlayerServiceStub.TRANSACTION_setBookmarkModelMaxPosition, data));
    }

    @Override
    public void setExperimentalMode(boolean experimental) throws RemoteException {
        Parcel data = start();
        data.writeInt(experimental ? 1 : 0);
        done(call(PlayerServiceStub.TRANSACTION_setExperimentalMode, data));
    }

    @Override
    public void forward1min() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_forward1min, start()));
    }

    @Override
    public void rewind1min() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_rewind1min, start()));
    }

    @Override
    public void forward2min() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_forward2min, start()));
    }

    @Override
    public void rewind2min() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_rewind2min, start()));
    }

    @Override
    public void forward3min() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_forward3min, start()));
    }

    @Override
    public void rewind3min() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_rewind3min, start()));
    }

    @Override
    public void forward15sec() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_forward15sec, start()));
    }

    @Override
    public void rewind15sec() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_rewind15sec, start()));
    }

    @Override
    public void goTo(int positionMs) throws RemoteException {
        Parcel data = start();
        data.writeInt(positionMs);
        done(call(PlayerServiceStub.TRANSACTION_goTo, data));
    }

    @Override
    public void beginPlayList() throws RemoteException {
        done(call(PlayerServiceStub.TRANSACTION_beginPlayList, start()));
    }

    @Override
    public void fireRadioMetaChanged(String name, String genre, String title) throws RemoteException {
        Parcel data = start();
        // Three strings in the fixed order name, genre, title; each may be null, since writeString
        // accepts null.
        data.writeString(name);
        data.writeString(genre);
        data.writeString(title);
        done(call(PlayerServiceStub.TRANSACTION_fireRadioMetaChanged, data));
    }

    @Override
    public String createSavedBookmarkAndReturnHint() throws RemoteException {
        return readString(call(PlayerServiceStub.TRANSACTION_createSavedBookmarkAndReturnHint, start()));
    }

    @Override
    public SavedBookmark[] loadBookmarks() throws RemoteException {
        // The result may be null as well as empty, depending on what the stub wrote (see
        // readBookmarks).
        return readBookmarks(call(PlayerServiceStub.TRANSACTION_loadBookmarks, start()));
    }

    @Override
    public void changePlayList(boolean forward) throws RemoteException {
        Parcel data = start();
        data.writeInt(forward ? 1 : 0);
        done(call(PlayerServiceStub.TRANSACTION_changePlayList, data));
    }

    @Override
    public void addToPlaylistQueue(int position) throws RemoteException {
        Parcel data = start();
        data.writeInt(position);
        done(call(PlayerServiceStub.TRANSACTION_addToPlaylistQueue, data));
    }

    @Override
    public PlaylistQueue getPlaylistQueue() throws RemoteException {
        // Returns null when the stub's flag is 0, so callers must handle a missing queue.
        return readQueue(call(PlayerServiceStub.TRANSACTION_getPlaylistQueue, start()));
    }

    @Override
    public long getPrevTrackPosition() throws RemoteException {
        return readLong(call(PlayerServiceStub.TRANSACTION_getPrevTrackPosition, start()));
    }

    @Override
    public long getAudioId() throws RemoteException {
        return readLong(call(PlayerServiceStub.TRANSACTION_getAudioId, start()));
    }

    @Override
    public boolean changeTrackTo(long trackId) throws RemoteException {
        Parcel data = start();
        // The id is written as a long, and the boolean answer comes back through readBoolean.
        data.writeLong(trackId);
        return readBoolean(call(PlayerServiceStub.TRANSACTION_changeTrackTo, data));
    }

    @Override
    public boolean changeTrackToPath(String path) throws RemoteException {
        Parcel data = start();
        data.writeString(path);
        return readBoolean(call(PlayerServiceStub.TRANSACTION_changeTrackToPath, data));
    }

    @Override
    public long getPrevTrackId(boolean byUser) throws RemoteException {
        Parcel data = start();
        // Unlike getNextTrackId, this one sends a byUser flag (1 or 0) before expecting a long in
        // reply.
        data.writeInt(byUser ? 1 : 0);
        return readLong(call(PlayerServiceStub.TRANSACTION_getPrevTrackId, data));
    }

    @Override
    public long getNextTrackId() throws RemoteException {
        return readLong(call(PlayerServiceStub.TRANSACTION_getNextTrackId, start()));
    }

    @Override
    public void playVideo(long trackId) throws RemoteException {
        Parcel data = start();
        data.writeLong(trackId);
        // Sends the track id as a long; the reply carries no value.
        done(call(PlayerServiceStub.TRANSACTION_playVideo, data));
    }

    @Override
    public boolean isPlayingVideo() throws RemoteException {
        return readBoolean(call(PlayerServiceStub.TRANSACTION_isPlayingVideo, start()));
    }

    @Override
    public void setVolumeBalance(int balance) throws RemoteException {
        Parcel data = start();
        data.writeInt(balance);
        done(call(PlayerServiceStub.TRANSACTION_setVolumeBalance, data));
    }

    @Override
    public int getVolumeBalance() throws RemoteException {
        return readInt(call(PlayerServiceStub.TRANSACTION_getVolumeBalance, start()));
    }

    @Override
    public void setBassEffectLevel(int level) throws RemoteException {
        Parcel data = start();
        data.writeInt(level);
        done(call(PlayerServiceStub.TRANSACTION_setBassEffectLevel, data));
    }

    @Override
    public int getBassEffectLevel() throws RemoteException {
        return readInt(call(PlayerServiceStub.TRANSACTION_getBassEffectLevel, start()));
    }

    @Override
    public void setTrebleEffectLevel(int level) throws RemoteException {
        Parcel data = start();
        data.writeInt(level);
        done(call(PlayerServiceStub.TRANSACTION_setTrebleEffectLevel, data));
    }

    @Override
    public int getTrebleEffectLevel() throws RemoteException {
        return readInt(call(PlayerServiceStub.TRANSACTION_getTrebleEffectLevel, start()));
    }

    @Override
    public void setPodcastAutoRemoveOption(boolean remove) throws RemoteException {
        Parcel data = start();
        // The option is written as 1 or 0, like every other boolean argument.
        data.writeInt(remove ? 1 : 0);
        done(call(PlayerServiceStub.TRANSACTION_setPodcastAutoRemoveOption, data));
    }
}
