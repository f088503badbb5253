/*
 * Turns each IPlayback call into one binder transaction on the remote IBinder, and each method
 * follows the same fixed steps. It obtains a request and a reply Parcel, writes the interface
 * token, and calls transact with the matching PlaybackStub code. Then it reads the exception
 * header and, for getters, the one return value. Both parcels go back to the pool in a finally
 * block. The proxy keeps no state besides the binder, so it holds no cache: every getter asks the
 * service again and can return a different answer from one call to the next.
 */
package com.sonyericsson.music;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IPlayback, used when the service lives in another process. It uses
 * PlaybackStub's transaction codes, so both sides stay numbered alike.
 */
class PlaybackProxy implements IPlayback {
    /**
     * The binder all transactions go through, handed in at construction and also returned by
     * asBinder.
     */
    private IBinder remote;

    PlaybackProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Returns the wrapped binder, so the proxy and the stub on the far side resolve to the same
     * remote object.
     */
    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        // Parcels come from a shared pool, which is why both are recycled in the finally block,
        // even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must match the descriptor the receiving side checks, so this string has to
            // stay identical to the one PlaybackStub uses.
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            // Flag 0 makes this a blocking two-way call: transact returns only after the service
            // has filled reply.
            this.remote.transact(PlaybackStub.TRANSACTION_isPlaying, data, reply, 0);
            // Must come before any value is read, because the reply opens with an exception
            // header; an exception the service wrote there is rethrown here.
            reply.readException();
            // The boolean travels as an int, so any non-zero value reads as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void play() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            // Even with no return value, the call waits for the reply so that an exception thrown
            // in the service still reaches the caller.
            this.remote.transact(PlaybackStub.TRANSACTION_play, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void pause() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_pause, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void next() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_next, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void prev() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_prev, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public long getDuration() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_getDuration, data, reply, 0);
            reply.readException();
            // The reads must match the stub's writes in type and order; a long read where an int
            // was written would misread the reply.
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public long getPosition() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_getPosition, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getTrackId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_getTrackId, data, reply, 0);
            reply.readException();
            return reply.readInt();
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
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_getTrackName, data, reply, 0);
            reply.readException();
            // readString returns whatever the service wrote, so a null track name arrives here as
            // null.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getAlbumId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_getAlbumId, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getAlbumName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_getAlbumName, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getArtistId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_getArtistId, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getArtistName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_getArtistName, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getPath() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sonyericsson.music.IPlayback");
            this.remote.transact(PlaybackStub.TRANSACTION_getPath, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
