/*
 * Receives Binder transactions for the player service and turns each into a call on the abstract
 * IPlayerService methods a subclass implements. onTransact switches on the integer code, checks
 * the interface token, reads arguments from the data parcel in a fixed order, calls the method,
 * then writes a no-exception header and any result into the reply. asInterface is the entry point
 * for clients: it returns the local object when the binder lives in the same process and otherwise
 * wraps it in PlayerServiceProxy. Codes, argument order and the null flags for objects must match
 * what the sending side writes, or values are read from the wrong offsets.
 */
package unnamed;

public abstract class PlayerServiceStub extends android.os.Binder implements com.gardatro.playback.IPlayerService {
   /**
    * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, which is 1, so isPlaying is 1,
    * setup is 10 and setPodcastAutoRemoveOption is 87. A caller sends these same numbers, so
    * inserting or reordering an entry shifts every later code and sends a caller built against the
    * old numbering to the wrong case; new codes belong at the end.
    */
   static final int TRANSACTION_isPlaying = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
   static final int TRANSACTION_stop = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
   static final int TRANSACTION_pause = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;
   static final int TRANSACTION_play = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;
   static final int TRANSACTION_prev = android.os.IBinder.FIRST_CALL_TRANSACTION + 4;
   static final int TRANSACTION_next = android.os.IBinder.FIRST_CALL_TRANSACTION + 5;
   static final int TRANSACTION_seekTo = android.os.IBinder.FIRST_CALL_TRANSACTION + 6;
   static final int TRANSACTION_isPaused = android.os.IBinder.FIRST_CALL_TRANSACTION + 7;
   static final int TRANSACTION_resetCurrentTrack = android.os.IBinder.FIRST_CALL_TRANSACTION + 8;
   static final int TRANSACTION_setup = android.os.IBinder.FIRST_CALL_TRANSACTION + 9;
   static final int TRANSACTION_playPause = android.os.IBinder.FIRST_CALL_TRANSACTION + 10;
   static final int TRANSACTION_getPlaylist = android.os.IBinder.FIRST_CALL_TRANSACTION + 11;
   static final int TRANSACTION_getPlaylistName = android.os.IBinder.FIRST_CALL_TRANSACTION + 12;
   static final int TRANSACTION_registerCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 13;
   static final int TRANSACTION_unregisterCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 14;
   static final int TRANSACTION_setPlaylist = android.os.IBinder.FIRST_CALL_TRANSACTION + 15;
   static final int TRANSACTION_setPlaylistModel = android.os.IBinder.FIRST_CALL_TRANSACTION + 16;
   static final int TRANSACTION_setTrackByPosition = android.os.IBinder.FIRST_CALL_TRANSACTION + 17;
   static final int TRANSACTION_setRepeatType = android.os.IBinder.FIRST_CALL_TRANSACTION + 18;
   static final int TRANSACTION_setShuffle = android.os.IBinder.FIRST_CALL_TRANSACTION + 19;
   static final int TRANSACTION_activateEqualizer = android.os.IBinder.FIRST_CALL_TRANSACTION + 20;
   static final int TRANSACTION_activateBassBoost = android.os.IBinder.FIRST_CALL_TRANSACTION + 21;
   static final int TRANSACTION_activateVirtualizer = android.os.IBinder.FIRST_CALL_TRANSACTION + 22;
   static final int TRANSACTION_saveBookmarkInThread = android.os.IBinder.FIRST_CALL_TRANSACTION + 23;
   static final int TRANSACTION_isUndefinedState = android.os.IBinder.FIRST_CALL_TRANSACTION + 24;
   static final int TRANSACTION_cancelSleepTimer = android.os.IBinder.FIRST_CALL_TRANSACTION + 25;
   static final int TRANSACTION_getSleepTime = android.os.IBinder.FIRST_CALL_TRANSACTION + 26;
   static final int TRANSACTION_setSleepTime = android.os.IBinder.FIRST_CALL_TRANSACTION + 27;
   static final int TRANSACTION_rebuildPlaylist = android.os.IBinder.FIRST_CALL_TRANSACTION + 28;
   static final int TRANSACTION_redo = android.os.IBinder.FIRST_CALL_TRANSACTION + 29;
   static final int TRANSACTION_undo = android.os.IBinder.FIRST_CALL_TRANSACTION + 30;
   static final int TRANSACTION_checkScrobbling = android.os.IBinder.FIRST_CALL_TRANSACTION + 31;
   static final int TRANSACTION_seekForward = android.os.IBinder.FIRST_CALL_TRANSACTION + 32;
   static final int TRANSACTION_seekBackward = android.os.IBinder.FIRST_CALL_TRANSACTION + 33;
   static final int TRANSACTION_setSpeed = android.os.IBinder.FIRST_CALL_TRANSACTION + 34;
   static final int TRANSACTION_getDuration = android.os.IBinder.FIRST_CALL_TRANSACTION + 35;
   static final int TRANSACTION_getCurrentPosition = android.os.IBinder.FIRST_CALL_TRANSACTION + 36;
   static final int TRANSACTION_getCurrentTrack = android.os.IBinder.FIRST_CALL_TRANSACTION + 37;
   static final int TRANSACTION_getTrackName = android.os.IBinder.FIRST_CALL_TRANSACTION + 38;
   static final int TRANSACTION_getPlaylistPosition = android.os.IBinder.FIRST_CALL_TRANSACTION + 39;
   static final int TRANSACTION_getPlaylistId = android.os.IBinder.FIRST_CALL_TRANSACTION + 40;
   static final int TRANSACTION_getPlaylistLastModify = android.os.IBinder.FIRST_CALL_TRANSACTION + 41;
   static final int TRANSACTION_cancelNotification = android.os.IBinder.FIRST_CALL_TRANSACTION + 42;
   static final int TRANSACTION_showNotification = android.os.IBinder.FIRST_CALL_TRANSACTION + 43;
   static final int TRANSACTION_reloadOptions = android.os.IBinder.FIRST_CALL_TRANSACTION + 44;
   static final int TRANSACTION_setEqualizer = android.os.IBinder.FIRST_CALL_TRANSACTION + 45;
   static final int TRANSACTION_resetEqualizer = android.os.IBinder.FIRST_CALL_TRANSACTION + 46;
   static final int TRANSACTION_resetBassBoost = android.os.IBinder.FIRST_CALL_TRANSACTION + 47;
   static final int TRANSACTION_resetVirtualizer = android.os.IBinder.FIRST_CALL_TRANSACTION + 48;
   static final int TRANSACTION_setStereo2Mono = android.os.IBinder.FIRST_CALL_TRANSACTION + 49;
   static final int TRANSACTION_killProcess = android.os.IBinder.FIRST_CALL_TRANSACTION + 50;
   static final int TRANSACTION_getBookmarkModelPosition = android.os.IBinder.FIRST_CALL_TRANSACTION + 51;
   static final int TRANSACTION_getBookmarkModelCurrentTrackId = android.os.IBinder.FIRST_CALL_TRANSACTION + 52;
   static final int TRANSACTION_getBookmarkModelMaxPosition = android.os.IBinder.FIRST_CALL_TRANSACTION + 53;
   static final int TRANSACTION_setBookmarkModelMaxPosition = android.os.IBinder.FIRST_CALL_TRANSACTION + 54;
   static final int TRANSACTION_setExperimentalMode = android.os.IBinder.FIRST_CALL_TRANSACTION + 55;
   static final int TRANSACTION_forward1min = android.os.IBinder.FIRST_CALL_TRANSACTION + 56;
   static final int TRANSACTION_rewind1min = android.os.IBinder.FIRST_CALL_TRANSACTION + 57;
   static final int TRANSACTION_forward2min = android.os.IBinder.FIRST_CALL_TRANSACTION + 58;
   static final int TRANSACTION_rewind2min = android.os.IBinder.FIRST_CALL_TRANSACTION + 59;
   static final int TRANSACTION_forward3min = android.os.IBinder.FIRST_CALL_TRANSACTION + 60;
   static final int TRANSACTION_rewind3min = android.os.IBinder.FIRST_CALL_TRANSACTION + 61;
   static final int TRANSACTION_forward15sec = android.os.IBinder.FIRST_CALL_TRANSACTION + 62;
   static final int TRANSACTION_rewind15sec = android.os.IBinder.FIRST_CALL_TRANSACTION + 63;
   static final int TRANSACTION_goTo = android.os.IBinder.FIRST_CALL_TRANSACTION + 64;
   static final int TRANSACTION_beginPlayList = android.os.IBinder.FIRST_CALL_TRANSACTION + 65;
   static final int TRANSACTION_fireRadioMetaChanged = android.os.IBinder.FIRST_CALL_TRANSACTION + 66;
   static final int TRANSACTION_createSavedBookmarkAndReturnHint = android.os.IBinder.FIRST_CALL_TRANSACTION + 67;
   static final int TRANSACTION_loadBookmarks = android.os.IBinder.FIRST_CALL_TRANSACTION + 68;
   static final int TRANSACTION_changePlayList = android.os.IBinder.FIRST_CALL_TRANSACTION + 69;
   static final int TRANSACTION_addToPlaylistQueue = android.os.IBinder.FIRST_CALL_TRANSACTION + 70;
   static final int TRANSACTION_getPlaylistQueue = android.os.IBinder.FIRST_CALL_TRANSACTION + 71;
   static final int TRANSACTION_getPrevTrackPosition = android.os.IBinder.FIRST_CALL_TRANSACTION + 72;
   static final int TRANSACTION_getAudioId = android.os.IBinder.FIRST_CALL_TRANSACTION + 73;
   static final int TRANSACTION_changeTrackTo = android.os.IBinder.FIRST_CALL_TRANSACTION + 74;
   static final int TRANSACTION_changeTrackToPath = android.os.IBinder.FIRST_CALL_TRANSACTION + 75;
   static final int TRANSACTION_getPrevTrackId = android.os.IBinder.FIRST_CALL_TRANSACTION + 76;
   static final int TRANSACTION_getNextTrackId = android.os.IBinder.FIRST_CALL_TRANSACTION + 77;
   static final int TRANSACTION_playVideo = android.os.IBinder.FIRST_CALL_TRANSACTION + 78;
   static final int TRANSACTION_isPlayingVideo = android.os.IBinder.FIRST_CALL_TRANSACTION + 79;
   static final int TRANSACTION_setVolumeBalance = android.os.IBinder.FIRST_CALL_TRANSACTION + 80;
   static final int TRANSACTION_getVolumeBalance = android.os.IBinder.FIRST_CALL_TRANSACTION + 81;
   static final int TRANSACTION_setBassEffectLevel = android.os.IBinder.FIRST_CALL_TRANSACTION + 82;
   static final int TRANSACTION_getBassEffectLevel = android.os.IBinder.FIRST_CALL_TRANSACTION + 83;
   static final int TRANSACTION_setTrebleEffectLevel = android.os.IBinder.FIRST_CALL_TRANSACTION + 84;
   static final int TRANSACTION_getTrebleEffectLevel = android.os.IBinder.FIRST_CALL_TRANSACTION + 85;
   /**
    * Highest code handled here; any larger code falls through to super.onTransact.
    */
   static final int TRANSACTION_setPodcastAutoRemoveOption = android.os.IBinder.FIRST_CALL_TRANSACTION + 86;

   /**
    * Interface token: checked by enforceInterface at the start of each method case, returned for
    * INTERFACE_TRANSACTION, and used as the key for attachInterface and queryLocalInterface, so
    * all these uses must see the same string.
    */
   private static final String DESCRIPTOR = "com.gardatro.playback.IPlayerService";

   /** Construct the stub at attach it to the interface. */
   public PlayerServiceStub() {
      // Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
      // find it, so same-process callers get this object directly instead of a proxy.
      this.attachInterface(this, DESCRIPTOR);
   }

   /**
    * Cast an IBinder object into an com.gardatro.playback.IPlayerService interface,
    * generating a proxy if needed.
    */
   public static com.gardatro.playback.IPlayerService asInterface(android.os.IBinder obj) {
      // A null binder yields null, so callers must check the result before use.
      if ((obj == null)) {
         return null;
      }
      // queryLocalInterface returns an object only when the binder was registered in this process
      // under DESCRIPTOR; for a remote binder it gives null.
      android.os.IInterface iin = (android.os.IInterface)obj.queryLocalInterface(DESCRIPTOR);
      // The instanceof check guards the cast in case another type was attached under the same
      // descriptor.
      if (((iin != null) && (iin instanceof com.gardatro.playback.IPlayerService))) {
         return ((com.gardatro.playback.IPlayerService)iin);
      }
      // Remote case: a new PlayerServiceProxy is created on each call, wrapping the binder for
      // outgoing transactions.
      return new PlayerServiceProxy(obj);
   }

   /**
    * The stub is itself the binder, so no separate object is kept.
    */
   @Override public android.os.IBinder asBinder() {
      return this;
   }

   /**
    * Each handled case returns true to report the code was recognised. For remote callers this
    * runs on a Binder thread, so the implementing methods can be entered from several threads at
    * once.
    */
   @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      switch (code) {
         // Answered without enforceInterface, handing back the descriptor so a caller can learn
         // which interface this binder serves.
         case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
         }
         case TRANSACTION_isPlaying: {
            // enforceInterface consumes the token at the head of the parcel and throws
            // SecurityException when it differs from DESCRIPTOR, so it must run before any
            // argument is read.
            data.enforceInterface(DESCRIPTOR);
            boolean _result = this.isPlaying();
            // Reached only when the call returned normally; the header must come before the result
            // because the reading side checks it first.
            reply.writeNoException();
            // Booleans travel as ints: true becomes 1, false becomes 0.
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
         }
         case TRANSACTION_stop: {
            data.enforceInterface(DESCRIPTOR);
            // Void calls without arguments still write the no-exception header, so the reply for
            // these codes is never empty.
            this.stop();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_pause: {
            data.enforceInterface(DESCRIPTOR);
            this.pause();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_play: {
            data.enforceInterface(DESCRIPTOR);
            this.play();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_prev: {
            data.enforceInterface(DESCRIPTOR);
            boolean _arg0;
            // Any nonzero int reads as true, so a sender writing 2 still gets prev(true).
            _arg0 = (0 != data.readInt());
            boolean _result = this.prev(_arg0);
            reply.writeNoException();
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
         }
         case TRANSACTION_next: {
            data.enforceInterface(DESCRIPTOR);
            boolean _arg0;
            // Same boolean decoding as prev; the returned boolean is encoded back as 1 or 0.
            _arg0 = (0 != data.readInt());
            boolean _result = this.next(_arg0);
            reply.writeNoException();
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
         }
         case TRANSACTION_seekTo: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            // The int reaches seekTo exactly as sent; no range check happens here, so a negative
            // or oversized value arrives unchanged.
            _arg0 = data.readInt();
            this.seekTo(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_isPaused: {
            data.enforceInterface(DESCRIPTOR);
            boolean _result = this.isPaused();
            reply.writeNoException();
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
         }
         case TRANSACTION_resetCurrentTrack: {
            data.enforceInterface(DESCRIPTOR);
            this.resetCurrentTrack();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setup: {
            data.enforceInterface(DESCRIPTOR);
            boolean _arg0;
            _arg0 = (0 != data.readInt());
            // Boolean in and boolean out: an incoming 0 calls setup(false), and a true result is
            // written back as 1.
            boolean _result = this.setup(_arg0);
            reply.writeNoException();
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
         }
         case TRANSACTION_playPause: {
            data.enforceInterface(DESCRIPTOR);
            this.playPause();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_getPlaylist: {
            data.enforceInterface(DESCRIPTOR);
            // The result may be null, which is handled below with a presence flag.
            com.gardatro.playback.idl.PlaylistModel _result = this.getPlaylist();
            reply.writeNoException();
            // A nullable parcelable is sent as a flag int then the body: 1 followed by the
            // writeToParcel output, or just 0 for null.
            if ((_result != null)) {
               reply.writeInt(1);
               // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a return
               // value.
               _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
            else {
               reply.writeInt(0);
            }
            return true;
         }
         case TRANSACTION_getPlaylistName: {
            data.enforceInterface(DESCRIPTOR);
            String _result = this.getPlaylistName();
            reply.writeNoException();
            // writeString accepts null, so a null name reaches the caller as null.
            reply.writeString(_result);
            return true;
         }
         case TRANSACTION_registerCallback: {
            data.enforceInterface(DESCRIPTOR);
            // The callback arrives as a binder; PlayerCallbackStub.asInterface converts it to a
            // PlayerCallback before registration.
            this.registerCallback(PlayerCallbackStub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_unregisterCallback: {
            data.enforceInterface(DESCRIPTOR);
            // The binder is read and converted again here rather than looked up, so matching it
            // against registered callbacks is left to the implementation.
            this.unregisterCallback(PlayerCallbackStub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setPlaylist: {
            data.enforceInterface(DESCRIPTOR);
            String _arg0;
            // The string is read first, then the bookmark's presence flag; swapping this order
            // would misread both.
            _arg0 = data.readString();
            com.gardatro.playback.idl.Bookmark _arg1;
            // Flag 0 means the sender passed no bookmark and setPlaylist receives null; otherwise
            // Bookmark.CREATOR rebuilds it from the bytes that follow.
            if ((0 != data.readInt())) {
               _arg1 = (com.gardatro.playback.idl.Bookmark) com.gardatro.playback.idl.Bookmark.CREATOR.createFromParcel(data);
            }
            else {
               _arg1 = null;
            }
            this.setPlaylist(_arg0, _arg1);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setPlaylistModel: {
            data.enforceInterface(DESCRIPTOR);
            com.gardatro.playback.idl.PlaylistModel _arg0;
            // Same flag scheme as the bookmark above: 0 passes a null model to setPlaylistModel.
            if ((0 != data.readInt())) {
               _arg0 = (com.gardatro.playback.idl.PlaylistModel) com.gardatro.playback.idl.PlaylistModel.CREATOR.createFromParcel(data);
            }
            else {
               _arg0 = null;
            }
            this.setPlaylistModel(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setTrackByPosition: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            this.setTrackByPosition(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setRepeatType: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            // The repeat type is forwarded as a raw int; no check on its value happens here.
            _arg0 = data.readInt();
            this.setRepeatType(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setShuffle: {
            data.enforceInterface(DESCRIPTOR);
            boolean _arg0;
            _arg0 = (0 != data.readInt());
            this.setShuffle(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_activateEqualizer: {
            data.enforceInterface(DESCRIPTOR);
            this.activateEqualizer();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_activateBassBoost: {
            data.enforceInterface(DESCRIPTOR);
            this.activateBassBoost();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_activateVirtualizer: {
            data.enforceInterface(DESCRIPTOR);
            this.activateVirtualizer();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_saveBookmarkInThread: {
            data.enforceInterface(DESCRIPTOR);
            this.saveBookmarkInThread();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_isUndefinedState: {
            data.enforceInterface(DESCRIPTOR);
            boolean _result = this.isUndefinedState();
            reply.writeNoException();
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
         }
         case TRANSACTION_cancelSleepTimer: {
            data.enforceInterface(DESCRIPTOR);
            this.cancelSleepTimer();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_getSleepTime: {
            data.enforceInterface(DESCRIPTOR);
            // getSleepTime and setSleepTime exchange the same plain int with no conversion in
            // either direction.
            int _result = this.getSleepTime();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case TRANSACTION_setSleepTime: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            this.setSleepTime(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_rebuildPlaylist: {
            data.enforceInterface(DESCRIPTOR);
            this.rebuildPlaylist();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_redo: {
            data.enforceInterface(DESCRIPTOR);
            this.redo();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_undo: {
            data.enforceInterface(DESCRIPTOR);
            this.undo();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_checkScrobbling: {
            data.enforceInterface(DESCRIPTOR);
            this.checkScrobbling();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_seekForward: {
            data.enforceInterface(DESCRIPTOR);
            this.seekForward();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_seekBackward: {
            data.enforceInterface(DESCRIPTOR);
            this.seekBackward();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setSpeed: {
            data.enforceInterface(DESCRIPTOR);
            float _arg0;
            // Speed is the only float argument and must be read with readFloat; readInt would
            // reinterpret the same four bytes as an integer.
            _arg0 = data.readFloat();
            this.setSpeed(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_getDuration: {
            data.enforceInterface(DESCRIPTOR);
            int _result = this.getDuration();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case TRANSACTION_getCurrentPosition: {
            data.enforceInterface(DESCRIPTOR);
            int _result = this.getCurrentPosition();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case TRANSACTION_getCurrentTrack: {
            data.enforceInterface(DESCRIPTOR);
            // getCurrentTrack, getPlaylistId and getPlaylistLastModify return longs written with
            // writeLong, while getDuration and getCurrentPosition return ints; the reader must use
            // the matching width.
            long _result = this.getCurrentTrack();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case TRANSACTION_getTrackName: {
            data.enforceInterface(DESCRIPTOR);
            String _result = this.getTrackName();
            reply.writeNoException();
            reply.writeString(_result);
            return true;
         }
         case TRANSACTION_getPlaylistPosition: {
            data.enforceInterface(DESCRIPTOR);
            int _result = this.getPlaylistPosition();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case TRANSACTION_getPlaylistId: {
            data.enforceInterface(DESCRIPTOR);
            long _result = this.getPlaylistId();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case TRANSACTION_getPlaylistLastModify: {
            data.enforceInterface(DESCRIPTOR);
            long _result = this.getPlaylistLastModify();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case TRANSACTION_cancelNotification: {
            data.enforceInterface(DESCRIPTOR);
            this.cancelNotification();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_showNotification: {
            data.enforceInterface(DESCRIPTOR);
            this.showNotification();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_reloadOptions: {
            data.enforceInterface(DESCRIPTOR);
            this.reloadOptions();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setEqualizer: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            // Two arguments, an int then a double, read in that order; for setEqualizer(3, 1.5)
            // the parcel holds the int 3 followed by the double 1.5.
            _arg0 = data.readInt();
            double _arg1;
            _arg1 = data.readDouble();
            this.setEqualizer(_arg0, _arg1);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_resetEqualizer: {
            data.enforceInterface(DESCRIPTOR);
            this.resetEqualizer();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_resetBassBoost: {
            data.enforceInterface(DESCRIPTOR);
            this.resetBassBoost();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_resetVirtualizer: {
            data.enforceInterface(DESCRIPTOR);
            this.resetVirtualizer();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setStereo2Mono: {
            data.enforceInterface(DESCRIPTOR);
            boolean _arg0;
            _arg0 = (0 != data.readInt());
            this.setStereo2Mono(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_killProcess: {
            data.enforceInterface(DESCRIPTOR);
            // The reply header is written only after killProcess returns; if the method ends the
            // process first, no reply is written.
            this.killProcess();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_getBookmarkModelPosition: {
            data.enforceInterface(DESCRIPTOR);
            long _arg0;
            // The only case that takes a long and returns an int.
            _arg0 = data.readLong();
            int _result = this.getBookmarkModelPosition(_arg0);
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case TRANSACTION_getBookmarkModelCurrentTrackId: {
            data.enforceInterface(DESCRIPTOR);
            long _result = this.getBookmarkModelCurrentTrackId();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case TRANSACTION_getBookmarkModelMaxPosition: {
            data.enforceInterface(DESCRIPTOR);
            int _result = this.getBookmarkModelMaxPosition();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         // Mirrors getBookmarkModelMaxPosition above, passing the int through unchanged.
         case TRANSACTION_setBookmarkModelMaxPosition: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            this.setBookmarkModelMaxPosition(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setExperimentalMode: {
            data.enforceInterface(DESCRIPTOR);
            boolean _arg0;
            _arg0 = (0 != data.readInt());
            this.setExperimentalMode(_arg0);
            reply.writeNoException();
            return true;
         }
         // The fixed-step seek calls from here to rewind15sec take no arguments; the step is
         // chosen by which code is sent, not by a parameter.
         case TRANSACTION_forward1min: {
            data.enforceInterface(DESCRIPTOR);
            this.forward1min();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_rewind1min: {
            data.enforceInterface(DESCRIPTOR);
            this.rewind1min();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_forward2min: {
            data.enforceInterface(DESCRIPTOR);
            this.forward2min();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_rewind2min: {
            data.enforceInterface(DESCRIPTOR);
            this.rewind2min();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_forward3min: {
            data.enforceInterface(DESCRIPTOR);
            this.forward3min();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_rewind3min: {
            data.enforceInterface(DESCRIPTOR);
            this.rewind3min();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_forward15sec: {
            data.enforceInterface(DESCRIPTOR);
            this.forward15sec();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_rewind15sec: {
            data.enforceInterface(DESCRIPTOR);
            this.rewind15sec();
            reply.writeNoException();
            return true;
         }
         // Like seekTo, the int is forwarded without any range check.
         case TRANSACTION_goTo: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            this.goTo(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_beginPlayList: {
            data.enforceInterface(DESCRIPTOR);
            this.beginPlayList();
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_fireRadioMetaChanged: {
            data.enforceInterface(DESCRIPTOR);
            String _arg0;
            // The three strings are read in the order they are passed to fireRadioMetaChanged;
            // each may be null, since readString returns null for a string written as null.
            _arg0 = data.readString();
            String _arg1;
            _arg1 = data.readString();
            String _arg2;
            _arg2 = data.readString();
            this.fireRadioMetaChanged(_arg0, _arg1, _arg2);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_createSavedBookmarkAndReturnHint: {
            data.enforceInterface(DESCRIPTOR);
            // A String result, possibly null, written with writeString.
            String _result = this.createSavedBookmarkAndReturnHint();
            reply.writeNoException();
            reply.writeString(_result);
            return true;
         }
         case TRANSACTION_loadBookmarks: {
            data.enforceInterface(DESCRIPTOR);
            // writeTypedArray writes the length and then each element with its own null flag; a
            // null array is written as length -1.
            com.gardatro.bookmark.SavedBookmark[] _result = this.loadBookmarks();
            reply.writeNoException();
            reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }
         case TRANSACTION_changePlayList: {
            data.enforceInterface(DESCRIPTOR);
            boolean _arg0;
            _arg0 = (0 != data.readInt());
            this.changePlayList(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_addToPlaylistQueue: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            // Takes an int position and returns nothing, so only the header follows.
            _arg0 = data.readInt();
            this.addToPlaylistQueue(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_getPlaylistQueue: {
            data.enforceInterface(DESCRIPTOR);
            // Same presence-flag encoding as getPlaylist; a 0 tells the reader the queue is null.
            com.gardatro.playlists.playback.PlaylistQueue _result = this.getPlaylistQueue();
            reply.writeNoException();
            if ((_result != null)) {
               reply.writeInt(1);
               _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
            else {
               reply.writeInt(0);
            }
            return true;
         }
         case TRANSACTION_getPrevTrackPosition: {
            data.enforceInterface(DESCRIPTOR);
            long _result = this.getPrevTrackPosition();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case TRANSACTION_getAudioId: {
            data.enforceInterface(DESCRIPTOR);
            long _result = this.getAudioId();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case TRANSACTION_changeTrackTo: {
            data.enforceInterface(DESCRIPTOR);
            long _arg0;
            _arg0 = data.readLong();
            // changeTrackTo and changeTrackToPath report success as a boolean encoded as 1 or 0.
            boolean _result = this.changeTrackTo(_arg0);
            reply.writeNoException();
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
         }
         case TRANSACTION_changeTrackToPath: {
            data.enforceInterface(DESCRIPTOR);
            String _arg0;
            _arg0 = data.readString();
            boolean _result = this.changeTrackToPath(_arg0);
            reply.writeNoException();
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
         }
         case TRANSACTION_getPrevTrackId: {
            data.enforceInterface(DESCRIPTOR);
            boolean _arg0;
            // Boolean in, long out: an incoming 0 calls getPrevTrackId(false).
            _arg0 = (0 != data.readInt());
            long _result = this.getPrevTrackId(_arg0);
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         case TRANSACTION_getNextTrackId: {
            data.enforceInterface(DESCRIPTOR);
            long _result = this.getNextTrackId();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         // Takes a long and returns nothing, so only the header is written.
         case TRANSACTION_playVideo: {
            data.enforceInterface(DESCRIPTOR);
            long _arg0;
            _arg0 = data.readLong();
            this.playVideo(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_isPlayingVideo: {
            data.enforceInterface(DESCRIPTOR);
            boolean _result = this.isPlayingVideo();
            reply.writeNoException();
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
         }
         // Balance and the bass and treble levels are plain ints passed through unchanged in both
         // directions; no range check happens here.
         case TRANSACTION_setVolumeBalance: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            this.setVolumeBalance(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_getVolumeBalance: {
            data.enforceInterface(DESCRIPTOR);
            int _result = this.getVolumeBalance();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case TRANSACTION_setBassEffectLevel: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            this.setBassEffectLevel(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_getBassEffectLevel: {
            data.enforceInterface(DESCRIPTOR);
            int _result = this.getBassEffectLevel();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case TRANSACTION_setTrebleEffectLevel: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            this.setTrebleEffectLevel(_arg0);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_getTrebleEffectLevel: {
            data.enforceInterface(DESCRIPTOR);
            int _result = this.getTrebleEffectLevel();
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         }
         case TRANSACTION_setPodcastAutoRemoveOption: {
            data.enforceInterface(DESCRIPTOR);
            boolean _arg0;
            // Last code in the table; a new method needs a new constant after this one and a
            // matching case here.
            _arg0 = (0 != data.readInt());
            this.setPodcastAutoRemoveOption(_arg0);
            reply.writeNoException();
            return true;
         }
      }
      // Codes not matched above go to Binder's default handling, which returns false for codes it
      // does not know.
      return super.onTransact(code, data, reply, flags);
   }

}
