/*
 * Receives remote playback calls for IPlayback over Binder and passes them to the abstract methods
 * a subclass implements. asInterface gives clients either the same-process object found by
 * descriptor or a PlaybackProxy wrapping the remote binder. onTransact reads the transaction code,
 * checks the interface token, calls the matching method, and writes a no-exception header followed
 * by the result, if there is one.
 */
package com.sonyericsson.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PlaybackStub extends Binder implements IPlayback {
    /**
     * Interface token that each incoming call must carry; onTransact checks it through
     * enforceInterface and returns it for INTERFACE_TRANSACTION.
     */
    private static final String DESCRIPTOR = "com.sonyericsson.music.IPlayback";

    /**
     * Transaction codes, one per method; a caller must send the same number for the same method,
     * so renumbering any of them changes which method a remote call reaches.
     */
    static final int TRANSACTION_isPlaying = 1;
    static final int TRANSACTION_play = 2;
    static final int TRANSACTION_pause = 3;
    static final int TRANSACTION_next = 4;
    static final int TRANSACTION_prev = 5;
    static final int TRANSACTION_getDuration = 6;
    static final int TRANSACTION_getPosition = 7;
    static final int TRANSACTION_getTrackId = 8;
    static final int TRANSACTION_getTrackName = 9;
    static final int TRANSACTION_getAlbumId = 10;
    static final int TRANSACTION_getAlbumName = 11;
    static final int TRANSACTION_getArtistId = 12;
    static final int TRANSACTION_getArtistName = 13;
    static final int TRANSACTION_getPath = 14;

    /**
     * A null binder gives null. When the binder lives in this process, queryLocalInterface returns
     * the implementation itself, so calls skip parceling; otherwise calls go through a proxy.
     */
    public static IPlayback asInterface(IBinder obj) {
        if ((obj == null))
            return null;
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IPlayback)))
            return ((IPlayback) iin);
        return new PlaybackProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Each case keeps the same order: enforceInterface before anything is read, then the call,
        // then writeNoException, then the result, because the caller reads the reply in that
        // order.
        switch (code) {
            // Answers the standard descriptor query without a token check.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_isPlaying: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.isPlaying();
                reply.writeNoException();
                // A boolean travels as an int, true as 1 and false as 0.
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_play: {
                data.enforceInterface(DESCRIPTOR);
                // Void methods reply with only the no-exception header.
                this.play();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_pause: {
                data.enforceInterface(DESCRIPTOR);
                this.pause();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_next: {
                data.enforceInterface(DESCRIPTOR);
                this.next();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_prev: {
                data.enforceInterface(DESCRIPTOR);
                this.prev();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getDuration: {
                data.enforceInterface(DESCRIPTOR);
                long _result = this.getDuration();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_getPosition: {
                data.enforceInterface(DESCRIPTOR);
                long _result = this.getPosition();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_getTrackId: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getTrackId();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getTrackName: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getTrackName();
                reply.writeNoException();
                // A null name is written as a null string, so the caller reads back null.
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getAlbumId: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getAlbumId();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getAlbumName: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getAlbumName();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getArtistId: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getArtistId();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getArtistName: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getArtistName();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getPath: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getPath();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
        }
        // Codes not listed above fall through to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
    }
}
