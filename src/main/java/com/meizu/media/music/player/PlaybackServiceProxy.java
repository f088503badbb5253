/*
 * Marshals each IPlaybackService call into a blocking binder transaction on the wrapped IBinder.
 * Every method runs the same sequence: obtain two pooled parcels, write the interface token, write
 * the arguments in parameter order, call transact with the method's fixed code and flags 0, let
 * readException rethrow whatever the service reported, read the return value if there is one, and
 * recycle both parcels in finally. The remote binder is the only state. Each call's write order
 * has to stay matched to the reads on the receiving side.
 */
package com.meizu.media.music.player;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IPlaybackService, used when the service lives in another process. Codes 1 to 33
 * and the write order of each call mirror PlaybackServiceStub's onTransact. Listeners travel as
 * their binders, so the service can call back into this process.
 */
class PlaybackServiceProxy implements IPlaybackService {
    /**
     * Binder of the service in the other process; every transact goes through it and asBinder
     * returns it unchanged.
     */
    private IBinder remote;

    PlaybackServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void setDevice(String device) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Written first in every call so the receiving side can check which interface the
            // parcel is for before it reads any argument.
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // writeString accepts null, so a null device arrives as null.
            data.writeString(device);
            // Flags 0 makes the call synchronous: transact returns only after the reply parcel has
            // been filled.
            this.remote.transact(1, data, reply, 0);
            // Even a void call reads the reply, because that is where an exception thrown by the
            // service comes back and is rethrown here.
            reply.readException();
        } finally {
            // Recycled in finally so the pooled parcels go back even when transact or
            // readException throws; neither may be used after this.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setShuffle(int mode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // The mode is sent as a plain int, and this proxy does not check its range.
            data.writeInt(mode);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getShuffle() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            // Returns the int the service wrote after its status, unchanged.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setRepeat(int mode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            data.writeInt(mode);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getRepeat() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            // Read after readException, as in every getter here, because the status precedes the
            // value in the reply.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setTimer(int mode, int time) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // Mode is written before time; for setTimer(1, 30) the parcel holds the token, then 1,
            // then 30, and the reader must take them in that order.
            data.writeInt(mode);
            data.writeInt(time);
            this.remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void seek(int position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // The position crosses as an int; this seek returns nothing, so only the status is
            // read back.
            data.writeInt(position);
            this.remote.transact(7, data, reply, 0);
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
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // Like pause, next and the two volume steps, prev carries nothing beyond the token.
            this.remote.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void play(int position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // The int position is passed through with no range check on this side.
            data.writeInt(position);
            this.remote.transact(9, data, reply, 0);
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
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(10, data, reply, 0);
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
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(11, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setVolume(float volume) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // The volume is written as a float with no clamping here.
            data.writeFloat(volume);
            this.remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public float getVolume() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(13, data, reply, 0);
            reply.readException();
            // Returns the float the service reported, without conversion.
            return reply.readFloat();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void turnVolumeUp() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(14, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void turnVolumeDown() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(15, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(16, data, reply, 0);
            reply.readException();
            // The service's boolean comes back as an int; any non-zero value counts as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void changeUserState(boolean state) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // The boolean is sent as an int, for example false becomes 0 and true becomes 1.
            data.writeInt(state ? 1 : 0);
            this.remote.transact(17, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setMediaList(long[] ids, int position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // A null array is allowed: writeLongArray records a length of -1, which
            // createLongArray on the other side turns back into null.
            data.writeLongArray(ids);
            // The position follows the whole array, so the reader must take the array first and
            // then the int.
            data.writeInt(position);
            this.remote.transact(18, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public long[] getMediaList() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(19, data, reply, 0);
            reply.readException();
            // createLongArray builds a new array from the length and values the service wrote, and
            // gives null if the service wrote a null array.
            return reply.createLongArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void removeFromList(int position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // A single int position, unlike removeIdsFromList, which sends several values as an
            // array.
            data.writeInt(position);
            this.remote.transact(20, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void removeIdsFromList(int[] ids) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // The ids go as an int array, although setMediaList and mergeMediaList use long
            // arrays, so the reading side must use the matching int array call.
            data.writeIntArray(ids);
            this.remote.transact(21, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void mergeMediaList(long[] ids) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // Only the array is sent, with no position, so the receiving side reads just one long
            // array after the token.
            data.writeLongArray(ids);
            this.remote.transact(22, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setRadioId(int radioId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            data.writeInt(radioId);
            this.remote.transact(23, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getRadioId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(24, data, reply, 0);
            reply.readException();
            // Returns the int the service reported after its status.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void addListener(IPlaybackListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // The listener crosses as its binder, so the service can call it back in this process;
            // a null listener is sent as a null binder rather than failing here.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            this.remote.transact(25, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void removeListener(IPlaybackListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // The same listener object yields the same binder each time, so the receiving side
            // sees the identity it got from addListener.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            this.remote.transact(26, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isOnlineMusic() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(27, data, reply, 0);
            reply.readException();
            // The boolean result is sent as an int; non-zero means true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isListenByGPRS() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            this.remote.transact(28, data, reply, 0);
            reply.readException();
            // Decoded the same way as isOnlineMusic: any non-zero int is true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setListenByGPRS(boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // Encoded as 1 or 0, matching how the getter at code 28 decodes its reply.
            data.writeInt(enabled ? 1 : 0);
            this.remote.transact(29, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setId3Info(String title, String artist, String album) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // Title, artist and album are written in that order and each may be null; swapping two
            // arguments would only swap the fields on the other side, with no error raised.
            data.writeString(title);
            data.writeString(artist);
            data.writeString(album);
            this.remote.transact(30, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void updateAlbumArt() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // No argument and no result, so only the status is read back.
            this.remote.transact(31, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void playByPath(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // The path is sent as a string, and null travels as null.
            data.writeString(path);
            this.remote.transact(32, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void release() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackService");
            // Code 33 is the highest this proxy sends; like every call here it waits for the reply
            // and rethrows a reported exception.
            this.remote.transact(33, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
