/*
 * Carries the PlayerCallback calls over Android's binder in both directions. A receiver extends
 * this class: onTransact reads an incoming parcel, checks its interface token and calls the
 * matching method. A sender gets a PlayerCallback from asInterface, which returns the receiver
 * itself within the same process or otherwise a Proxy. The Proxy writes the token and the
 * arguments into a parcel and makes a blocking call. Both ends must agree on the transaction
 * codes, the DESCRIPTOR string and the order and types of each argument and result. Booleans
 * travel as ints, where any value other than 0 reads as true.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder end of PlayerCallback: a client extends it to receive the player service's events, and
 * asInterface gives the service a PlayerCallback for the binder it was handed.
 */
public abstract class PlayerCallbackStub extends Binder implements PlayerCallback {

    /**
     * Written as the interface token by Proxy.start and checked by enforceInterface on receipt. It
     * is also the key under which attachInterface registers the local object, so the two ends must
     * use the same string.
     */
    private static final String DESCRIPTOR = "unnamed.PlayerCallback";

    /**
     * Consecutive codes from FIRST_CALL_TRANSACTION. The number of each call must match on both
     * ends. onTransact checks the token only up to TRANSACTION_isPrepared, so a code added after
     * it needs that bound moved.
     */
    static final int TRANSACTION_onPlaybackStarted = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_onPositionChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_onRadioMetaChanged = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_onPlayStateChanged = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_onPlaybackStopped = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_onStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_onShuffleChanged = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_getPlaylistSize = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_setRepeatEnabled = IBinder.FIRST_CALL_TRANSACTION + 9;
    static final int TRANSACTION_setShuffleEnabled = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int TRANSACTION_isShuffleEnabled = IBinder.FIRST_CALL_TRANSACTION + 11;
    static final int TRANSACTION_isSeeking = IBinder.FIRST_CALL_TRANSACTION + 12;
    static final int TRANSACTION_getVolume = IBinder.FIRST_CALL_TRANSACTION + 13;
    static final int TRANSACTION_onEnd = IBinder.FIRST_CALL_TRANSACTION + 14;
    static final int TRANSACTION_onReset = IBinder.FIRST_CALL_TRANSACTION + 15;
    static final int TRANSACTION_isPrepared = IBinder.FIRST_CALL_TRANSACTION + 16;

    /**
     * Registers this object under DESCRIPTOR, so that queryLocalInterface in the same process
     * returns it and asInterface needs no Proxy.
     */
    public PlayerCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /** The local object itself in this process, a proxy for a binder in another; null for null. */
    public static PlayerCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder from this process returns the registered stub, and calls then run directly
        // without parcels. A binder from another process returns null here, so a Proxy wraps it.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof PlayerCallback) {
            return (PlayerCallback) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The standard descriptor query is answered with DESCRIPTOR before any token check.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // The token comes first in the parcel, so it must be read before the arguments. Codes
        // outside the range skip the check and reach super.onTransact.
        if (code >= FIRST_CALL_TRANSACTION && code <= TRANSACTION_isPrepared) {
            data.enforceInterface(DESCRIPTOR);
        }
        switch (code) {
            // Every case writes the exception header with writeNoException. Proxy.call reads that
            // header with readException before anything else.
            case TRANSACTION_onPlaybackStarted:
                this.onPlaybackStarted();
                reply.writeNoException();
                return true;
            case TRANSACTION_onPositionChanged:
                this.onPositionChanged(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onProgress:
                // The reads must follow the Proxy's write order, long, int, long. A different
                // order would decode the bytes into the wrong fields.
                this.onProgress(data.readLong(), data.readInt(), data.readLong());
                reply.writeNoException();
                return true;
            case TRANSACTION_onRadioMetaChanged:
                // The three strings are read in the order name, genre, title; readString gives
                // back a null that was written.
                this.onRadioMetaChanged(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onPlayStateChanged:
                // The Proxy sends 1 for true and 0 for false; any nonzero value counts as true.
                this.onPlayStateChanged(0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onPlaybackStopped:
                this.onPlaybackStopped();
                reply.writeNoException();
                return true;
            case TRANSACTION_onStatusChanged:
                this.onStatusChanged(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onShuffleChanged:
                this.onShuffleChanged(0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_getPlaylistSize:
                // The result is written after the exception header, which is where
                // Proxy.getPlaylistSize reads it after call().
                int playlistSize = this.getPlaylistSize();
                reply.writeNoException();
                reply.writeInt(playlistSize);
                return true;
            case TRANSACTION_setRepeatEnabled:
                this.setRepeatEnabled(0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_setShuffleEnabled:
                this.setShuffleEnabled(0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_isShuffleEnabled:
                boolean shuffleEnabled = this.isShuffleEnabled();
                reply.writeNoException();
                reply.writeInt(shuffleEnabled ? 1 : 0);
                return true;
            case TRANSACTION_isSeeking:
                boolean seeking = this.isSeeking();
                reply.writeNoException();
                reply.writeInt(seeking ? 1 : 0);
                return true;
            case TRANSACTION_getVolume:
                int volume = this.getVolume();
                reply.writeNoException();
                reply.writeInt(volume);
                return true;
            case TRANSACTION_onEnd:
                this.onEnd();
                reply.writeNoException();
                return true;
            case TRANSACTION_onReset:
                this.onReset();
                reply.writeNoException();
                return true;
            case TRANSACTION_isPrepared:
                boolean prepared = this.isPrepared();
                reply.writeNoException();
                reply.writeInt(prepared ? 1 : 0);
                return true;
        }
        // Other codes go to Binder's default handling, which covers the platform's built-in codes
        // and returns false for the rest.
        return super.onTransact(code, data, reply, flags);
    }

    /** Calling end for a callback binder in another process. */
    private static class Proxy implements PlayerCallback {

        /**
         * The other process's binder; every call goes through transact on it.
         */
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Takes a parcel from the pool and writes the token first, so that enforceInterface on the
         * other end finds it before the arguments.
         */
        private static Parcel start() {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            return data;
        }

        /**
         * Flags 0 make a two-way call that blocks until the receiver returns. On success the
         * caller owns the reply and must recycle it after reading any result. The data parcel is
         * always recycled here, so callers must not use it after this call.
         */
        private Parcel call(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                // Rethrows an exception that the receiver wrote into the reply; when there is
                // none, the reply's position moves past the header to the result.
                reply.readException();
                return reply;
            } catch (RuntimeException | RemoteException e) {
                // On failure no caller will see the reply, so it is returned to the pool here
                // before the exception propagates.
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        }

        @Override
        public void onPlaybackStarted() throws RemoteException {
            Parcel data = start();
            Parcel reply = call(TRANSACTION_onPlaybackStarted, data);
            // The reply holds only the exception header, so it is recycled without being read.
            reply.recycle();
        }

        @Override
        public void onPositionChanged(int position) throws RemoteException {
            Parcel data = start();
            data.writeInt(position);
            Parcel reply = call(TRANSACTION_onPositionChanged, data);
            reply.recycle();
        }

        @Override
        public void onProgress(long audioId, int playerPosition, long duration) throws RemoteException {
            Parcel data = start();
            // Writes the same long, int, long order that onTransact reads for
            // TRANSACTION_onProgress.
            data.writeLong(audioId);
            data.writeInt(playerPosition);
            data.writeLong(duration);
            Parcel reply = call(TRANSACTION_onProgress, data);
            reply.recycle();
        }

        @Override
        public void onRadioMetaChanged(String name, String genre, String title) throws RemoteException {
            Parcel data = start();
            // Any of the strings may be null, because writeString and readString carry null
            // through.
            data.writeString(name);
            data.writeString(genre);
            data.writeString(title);
            Parcel reply = call(TRANSACTION_onRadioMetaChanged, data);
            reply.recycle();
        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) throws RemoteException {
            Parcel data = start();
            // The boolean travels as 1 or 0, because onTransact reads an int and compares it with
            // 0.
            data.writeInt(isPlaying ? 1 : 0);
            Parcel reply = call(TRANSACTION_onPlayStateChanged, data);
            reply.recycle();
        }

        @Override
        public void onPlaybackStopped() throws RemoteException {
            Parcel data = start();
            Parcel reply = call(TRANSACTION_onPlaybackStopped, data);
            reply.recycle();
        }

        @Override
        public void onStatusChanged(int streamUpdateAction) throws RemoteException {
            Parcel data = start();
            data.writeInt(streamUpdateAction);
            Parcel reply = call(TRANSACTION_onStatusChanged, data);
            reply.recycle();
        }

        @Override
        public void onShuffleChanged(boolean isShuffleActive) throws RemoteException {
            Parcel data = start();
            data.writeInt(isShuffleActive ? 1 : 0);
            Parcel reply = call(TRANSACTION_onShuffleChanged, data);
            reply.recycle();
        }

        @Override
        public int getPlaylistSize() throws RemoteException {
            Parcel data = start();
            Parcel reply = call(TRANSACTION_getPlaylistSize, data);
            // The value is read after call() has consumed the exception header, and is read before
            // the reply is recycled.
            int value = reply.readInt();
            reply.recycle();
            return value;
        }

        @Override
        public void setRepeatEnabled(boolean isRepeatEnabled) throws RemoteException {
            Parcel data = start();
            data.writeInt(isRepeatEnabled ? 1 : 0);
            Parcel reply = call(TRANSACTION_setRepeatEnabled, data);
            reply.recycle();
        }

        @Override
        public void setShuffleEnabled(boolean isShuffleEnabled) throws RemoteException {
            Parcel data = start();
            data.writeInt(isShuffleEnabled ? 1 : 0);
            Parcel reply = call(TRANSACTION_setShuffleEnabled, data);
            reply.recycle();
        }

        @Override
        public boolean isShuffleEnabled() throws RemoteException {
            Parcel data = start();
            Parcel reply = call(TRANSACTION_isShuffleEnabled, data);
            // The receiver sends 1 or 0, and any nonzero int reads as true.
            boolean value = 0 != reply.readInt();
            reply.recycle();
            return value;
        }

        @Override
        public boolean isSeeking() throws RemoteException {
            Parcel data = start();
            Parcel reply = call(TRANSACTION_isSeeking, data);
            boolean value = 0 != reply.readInt();
            reply.recycle();
            return value;
        }

        @Override
        public int getVolume() throws RemoteException {
            Parcel data = start();
            Parcel reply = call(TRANSACTION_getVolume, data);
            // The int is read back the same way as getPlaylistSize: exception header first, then
            // the value.
            int value = reply.readInt();
            reply.recycle();
            return value;
        }

        @Override
        public void onEnd() throws RemoteException {
            Parcel data = start();
            Parcel reply = call(TRANSACTION_onEnd, data);
            reply.recycle();
        }

        @Override
        public void onReset() throws RemoteException {
            Parcel data = start();
            Parcel reply = call(TRANSACTION_onReset, data);
            reply.recycle();
        }

        @Override
        public boolean isPrepared() throws RemoteException {
            Parcel data = start();
            Parcel reply = call(TRANSACTION_isPrepared, data);
            boolean value = 0 != reply.readInt();
            reply.recycle();
            // Returns the receiver's answer only after the reply has gone back to the pool,
            // because the value was copied out first.
            return value;
        }
    }
}
