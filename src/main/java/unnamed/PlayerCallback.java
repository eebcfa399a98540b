/*
 * Declares the calls a playback listener exposes through Binder: notifications about playback
 * events, progress, metadata, shuffle and state, plus getters and setters the service side can
 * invoke. Every method may throw RemoteException because the implementation can live in another
 * process, where a call can fail in transit.
 */
package unnamed;

public interface PlayerCallback extends android.os.IInterface {
   public void onPlaybackStarted() throws android.os.RemoteException;

   public void onPositionChanged(int position) throws android.os.RemoteException;

   /**
    * Pairs audioId with the position and duration, so a listener can tell which item a progress
    * tick belongs to.
    */
   public void onProgress(long audioId, int playerPosition, long duration) throws android.os.RemoteException;

   public void onRadioMetaChanged(String name, String genre, String title) throws android.os.RemoteException;

   public void onPlayStateChanged(boolean isPlaying) throws android.os.RemoteException;

   public void onPlaybackStopped() throws android.os.RemoteException;

   public void onStatusChanged(int streamUpdateAction) throws android.os.RemoteException;

   public void onShuffleChanged(boolean isShuffleActive) throws android.os.RemoteException;

   /**
    * Unlike the on-prefixed notifications, these methods return values, so the calling side has to
    * wait for the implementation to answer.
    */
   public int getPlaylistSize() throws android.os.RemoteException;

   public void setRepeatEnabled(boolean isRepeatEnabled) throws android.os.RemoteException;

   public void setShuffleEnabled(boolean isShuffleEnabled) throws android.os.RemoteException;

   public boolean isShuffleEnabled() throws android.os.RemoteException;

   public boolean isSeeking() throws android.os.RemoteException;

   public int getVolume() throws android.os.RemoteException;

   public void onEnd() throws android.os.RemoteException;

   public void onReset() throws android.os.RemoteException;

   public boolean isPrepared() throws android.os.RemoteException;
}
