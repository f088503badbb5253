/*
 * Receives binder transactions and dispatches them to abstract playback methods implemented by a
 * subclass. Each handled case checks the token, calls the method, then writes a no-exception
 * status followed by the result, in the order MediaPlaybackServiceProxy reads them. A client with
 * only an IBinder gets an IMediaPlaybackService from asInterface.
 */
package com.htc.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of IMediaPlaybackService. Only the five calls the players make are decoded. Their
 * codes follow com.android.music's service, which this player derives from, so the numbering has
 * gaps.
 */
public abstract class MediaPlaybackServiceStub extends Binder implements IMediaPlaybackService {
    /**
     * The token the proxy writes first; onTransact checks it and asInterface uses it to look for a
     * local object.
     */
    private static final String DESCRIPTOR = "com.htc.music.IMediaPlaybackService";

    /**
     * These codes are the wire contract with MediaPlaybackServiceProxy.
     */
    static final int TRANSACTION_isPlaying = 4;
    static final int TRANSACTION_duration = 10;
    static final int TRANSACTION_position = 11;
    static final int TRANSACTION_seek = 12;
    static final int TRANSACTION_getTrackName = 13;

    /**
     * A binder in this process returns its local object; a remote one is wrapped in a
     * MediaPlaybackServiceProxy. Null input gives null.
     */
    public static IMediaPlaybackService asInterface(IBinder obj) {
        if (obj == null)
            return null;
        // A local object of the right type is returned directly, sparing in-process calls any
        // marshalling; anything else gets a proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && iin instanceof IMediaPlaybackService)
            return (IMediaPlaybackService) iin;
        return new MediaPlaybackServiceProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            // Binder's built-in query for the interface name, answered with the descriptor and
            // without a token check.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_isPlaying: {
                // Reads and checks the token the proxy wrote; a mismatch throws before isPlaying
                // runs.
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.isPlaying();
                // The status is written first because the proxy calls readException before it
                // reads the value.
                reply.writeNoException();
                // For example true goes out as 1, and the proxy's != 0 test turns it back into
                // true.
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_duration: {
                data.enforceInterface(DESCRIPTOR);
                long _result = this.duration();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_position: {
                data.enforceInterface(DESCRIPTOR);
                long _result = this.position();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_seek: {
                data.enforceInterface(DESCRIPTOR);
                // The long argument is read immediately after the token, matching the proxy's
                // write order.
                long _result = this.seek(data.readLong());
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
        }
        // Codes not listed here, including the gaps in the numbering, fall to Binder.onTransact,
        // which returns false for codes it does not handle.
        return super.onTransact(code, data, reply, flags);
    }
}
