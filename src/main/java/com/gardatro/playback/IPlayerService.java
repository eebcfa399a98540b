/*
 * Binder interface of the player service: transport, seeking, playlist and track selection,
 * repeat/shuffle/queue, undo and redo, sleep timer, bookmarks, audio effects and notifications.
 * Every call may throw RemoteException because the client can sit in another process.
 * PlayerService's PlayerBinder has a method for each of these signatures, and the notes below
 * describe that binder's behaviour.
 */
package com.gardatro.playback;

import com.gardatro.bookmark.SavedBookmark;
import com.gardatro.playback.idl.Bookmark;
import com.gardatro.playback.idl.PlaylistModel;
import com.gardatro.playlists.playback.PlaylistQueue;

import unnamed.PlayerCallback;

/**
 * The player service's calls, as PlayerServiceStub receives them and PlayerServiceProxy sends them.
 */
public interface IPlayerService extends android.os.IInterface {
    /**
     * Playing and paused are separate flags: after stop both are false, after pause only paused is
     * true.
     */
    boolean isPlaying() throws android.os.RemoteException;

    void stop() throws android.os.RemoteException;

    void pause() throws android.os.RemoteException;

    void play() throws android.os.RemoteException;

    /**
     * A false byUser is an automatic advance, which repeats the current track in repeat mode 2;
     * the result is false when there is no track to move to.
     */
    boolean prev(boolean byUser) throws android.os.RemoteException;

    boolean next(boolean byUser) throws android.os.RemoteException;

    /**
     * The binder clamps the target to 0 through the track's duration and records an undo step
     * first.
     */
    void seekTo(int positionMs) throws android.os.RemoteException;

    boolean isPaused() throws android.os.RemoteException;

    void resetCurrentTrack() throws android.os.RemoteException;

    /**
     * Reloads the current track at its present position (or its stored resume position if none is
     * loaded) and plays it when asked; returns whether loading worked.
     */
    boolean setup(boolean play) throws android.os.RemoteException;

    void playPause() throws android.os.RemoteException;

    PlaylistModel getPlaylist() throws android.os.RemoteException;

    String getPlaylistName() throws android.os.RemoteException;

    void registerCallback(PlayerCallback callback) throws android.os.RemoteException;

    void unregisterCallback(PlayerCallback callback) throws android.os.RemoteException;

    /**
     * The path may be a folder or a single file; a bookmark then selects its file's track and
     * position.
     */
    void setPlaylist(String path, Bookmark bookmark) throws android.os.RemoteException;

    void setPlaylistModel(PlaylistModel playlist) throws android.os.RemoteException;

    /**
     * An index outside the playlist is ignored.
     */
    void setTrackByPosition(int position) throws android.os.RemoteException;

    void setRepeatType(int repeatType) throws android.os.RemoteException;

    void setShuffle(boolean shuffle) throws android.os.RemoteException;

    void activateEqualizer() throws android.os.RemoteException;

    void activateBassBoost() throws android.os.RemoteException;

    void activateVirtualizer() throws android.os.RemoteException;

    /**
     * Stores the bookmark and shows its hint from a new thread, so the call returns at once.
     */
    void saveBookmarkInThread() throws android.os.RemoteException;

    /**
     * True while the player holds no prepared track.
     */
    boolean isUndefinedState() throws android.os.RemoteException;

    void cancelSleepTimer() throws android.os.RemoteException;

    /**
     * Minutes left, rounded up; 0 when no timer is set.
     */
    int getSleepTime() throws android.os.RemoteException;

    /**
     * Any running timer is cancelled first; 0 or less leaves none.
     */
    void setSleepTime(int minutes) throws android.os.RemoteException;

    void rebuildPlaylist() throws android.os.RemoteException;

    /**
     * undo and redo step between track/position pairs recorded by seeks and track changes.
     */
    void redo() throws android.os.RemoteException;

    void undo() throws android.os.RemoteException;

    void checkScrobbling() throws android.os.RemoteException;

    void seekForward() throws android.os.RemoteException;

    void seekBackward() throws android.os.RemoteException;

    void setSpeed(float speed) throws android.os.RemoteException;

    int getDuration() throws android.os.RemoteException;

    int getCurrentPosition() throws android.os.RemoteException;

    long getCurrentTrack() throws android.os.RemoteException;

    String getTrackName() throws android.os.RemoteException;

    int getPlaylistPosition() throws android.os.RemoteException;

    long getPlaylistId() throws android.os.RemoteException;

    long getPlaylistLastModify() throws android.os.RemoteException;

    void cancelNotification() throws android.os.RemoteException;

    void showNotification() throws android.os.RemoteException;

    void reloadOptions() throws android.os.RemoteException;

    /**
     * The binder takes the level in dB, multiplies by 100 to millibels and clamps it to the
     * device's band range.
     */
    void setEqualizer(int band, double level) throws android.os.RemoteException;

    void resetEqualizer() throws android.os.RemoteException;

    void resetBassBoost() throws android.os.RemoteException;

    void resetVirtualizer() throws android.os.RemoteException;

    void setStereo2Mono(boolean mono) throws android.os.RemoteException;

    void killProcess() throws android.os.RemoteException;

    /**
     * The track's stored resume position in milliseconds, 0 when it has none.
     */
    int getBookmarkModelPosition(long trackId) throws android.os.RemoteException;

    long getBookmarkModelCurrentTrackId() throws android.os.RemoteException;

    /**
     * The furthest position reached in the track named by getBookmarkModelCurrentTrackId.
     */
    int getBookmarkModelMaxPosition() throws android.os.RemoteException;

    void setBookmarkModelMaxPosition(int position) throws android.os.RemoteException;

    void setExperimentalMode(boolean experimental) throws android.os.RemoteException;

    /**
     * These fixed jumps seek by ±60, 120, 180 or 15 seconds from the current position, clamped to
     * the track.
     */
    void forward1min() throws android.os.RemoteException;

    void rewind1min() throws android.os.RemoteException;

    void forward2min() throws android.os.RemoteException;

    void rewind2min() throws android.os.RemoteException;

    void forward3min() throws android.os.RemoteException;

    void rewind3min() throws android.os.RemoteException;

    void forward15sec() throws android.os.RemoteException;

    void rewind15sec() throws android.os.RemoteException;

    void goTo(int positionMs) throws android.os.RemoteException;

    void beginPlayList() throws android.os.RemoteException;

    void fireRadioMetaChanged(String name, String genre, String title) throws android.os.RemoteException;

    String createSavedBookmarkAndReturnHint() throws android.os.RemoteException;

    SavedBookmark[] loadBookmarks() throws android.os.RemoteException;

    /**
     * Moves to the neighbouring playlist in the repository's list, wrapping round at both ends,
     * and keeps playing if it was.
     */
    void changePlayList(boolean forward) throws android.os.RemoteException;

    /**
     * The position is played ahead of the normal order; out-of-range positions are ignored.
     */
    void addToPlaylistQueue(int position) throws android.os.RemoteException;

    PlaylistQueue getPlaylistQueue() throws android.os.RemoteException;

    /**
     * The position in the track that was current before the last track change.
     */
    long getPrevTrackPosition() throws android.os.RemoteException;

    long getAudioId() throws android.os.RemoteException;

    boolean changeTrackTo(long trackId) throws android.os.RemoteException;

    boolean changeTrackToPath(String path) throws android.os.RemoteException;

    /**
     * Peeks at the track prev would go to without changing anything.
     */
    long getPrevTrackId(boolean byUser) throws android.os.RemoteException;

    long getNextTrackId() throws android.os.RemoteException;

    void playVideo(long trackId) throws android.os.RemoteException;

    boolean isPlayingVideo() throws android.os.RemoteException;

    /**
     * -100 plays only the left channel, 100 only the right.
     */
    void setVolumeBalance(int balance) throws android.os.RemoteException;

    int getVolumeBalance() throws android.os.RemoteException;

    /**
     * Bass boost strength from 0 to 1000; 0 also disables the effect.
     */
    void setBassEffectLevel(int level) throws android.os.RemoteException;

    int getBassEffectLevel() throws android.os.RemoteException;

    /**
     * Treble is the equalizer's top band level, in millibels.
     */
    void setTrebleEffectLevel(int level) throws android.os.RemoteException;

    int getTrebleEffectLevel() throws android.os.RemoteException;

    void setPodcastAutoRemoveOption(boolean remove) throws android.os.RemoteException;
}
