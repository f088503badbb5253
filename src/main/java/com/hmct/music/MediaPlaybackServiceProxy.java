/*
 * Maps each IMediaPlaybackService call onto one synchronous binder transaction on the wrapped
 * IBinder. It writes the interface token and any argument into a pooled data Parcel, sends it with
 * flags 0 so transact waits for the reply, lets readException rethrow a failure the service
 * reported, and only then reads the result. MediaPlaybackServiceStub.asInterface builds an
 * instance when the binder has no local object.
 */
package com.hmct.music;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IMediaPlaybackService, used when the service lives in another process. It uses
 * MediaPlaybackServiceStub's transaction codes, so both sides stay numbered alike.
 */
class MediaPlaybackServiceProxy implements IMediaPlaybackService {
    /**
     * The service's binder in the other process; asBinder hands back this same reference.
     */
    private IBinder remote;

    MediaPlaybackServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Must match the stub's DESCRIPTOR, or enforceInterface on the receiving side rejects
            // the call.
            data.writeInterfaceToken("com.hmct.music.IMediaPlaybackService");
            this.remote.transact(MediaPlaybackServiceStub.TRANSACTION_isPlaying, data, reply, 0);
            // Reads the status written by writeNoException, or rethrows the service's exception,
            // so it has to come before the result is read.
            reply.readException();
            // The boolean travels as an int, 1 for true and 0 for false.
            return reply.readInt() != 0;
        } finally {
            // In finally so both pooled parcels go back even when transact or readException
            // throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public long duration() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hmct.music.IMediaPlaybackService");
            this.remote.transact(MediaPlaybackServiceStub.TRANSACTION_duration, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public long position() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hmct.music.IMediaPlaybackService");
            this.remote.transact(MediaPlaybackServiceStub.TRANSACTION_position, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public long seek(long pos) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hmct.music.IMediaPlaybackService");
            // Follows the token because the stub reads this long immediately after
            // enforceInterface.
            data.writeLong(pos);
            this.remote.transact(MediaPlaybackServiceStub.TRANSACTION_seek, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getTrackName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hmct.music.IMediaPlaybackService");
            this.remote.transact(MediaPlaybackServiceStub.TRANSACTION_getTrackName, data, reply, 0);
            reply.readException();
            // May be null, because a null string written by the stub reads back as null.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
