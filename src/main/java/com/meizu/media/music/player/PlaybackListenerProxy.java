/*
 * Sends IPlaybackListener callbacks across processes by packing each call into a Parcel and
 * transacting it on a remote binder. Every method follows the same sequence: obtain two pooled
 * parcels, write the interface token, write the arguments in parameter order, call transact with a
 * fixed code, then call readException on the reply, and recycle both parcels in a finally block.
 * Codes 1 to 14 and the write order must match the corresponding cases in
 * PlaybackListenerStub.onTransact, because the stub decodes purely by code and position.
 */
package com.meizu.media.music.player;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.meizu.media.common.utils.DlnaDevice;

import java.util.List;

/**
 * Package-private; instances are created by PlaybackListenerStub.asInterface when the binder
 * belongs to another process, so outside code sees only the IPlaybackListener type.
 */
class PlaybackListenerProxy implements IPlaybackListener {
    /**
     * Handle to the listener's binder in the other process; within this class it is assigned only
     * in the constructor.
     */
    private IBinder remote;

    PlaybackListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onID3InfoChanged(String title, String artist, String album, String albumArt, long audioId) throws RemoteException {
        // Both parcels come from the platform pool and must be recycled exactly once, which the
        // finally block does even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // enforceInterface on the receiving side checks this token before reading any
            // argument, so it must be the exact descriptor string the stub uses.
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeString(title);
            data.writeString(artist);
            data.writeString(album);
            data.writeString(albumArt);
            data.writeLong(audioId);
            // Code 1 must match case 1 in PlaybackListenerStub.onTransact; flag 0 makes the call
            // synchronous, so the calling thread blocks until the listener returns.
            this.remote.transact(1, data, reply, 0);
            // Rethrows on this side an exception the stub recorded in the reply; on success the
            // stub writes only the no-exception marker, so nothing more is read.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onPlaylistPositionChanged(int position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeInt(position);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onPlaylistChanged(int size) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeInt(size);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onMetaDataChanged(String name, int what, int extra) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeString(name);
            data.writeInt(what);
            data.writeInt(extra);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onPositionChanged(int position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeInt(position);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeInt(audioSessionId);
            this.remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onPlayStateChanged(int state, String message) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeInt(state);
            data.writeString(message);
            this.remote.transact(7, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onTimerStateChanged(int state, int time) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeInt(state);
            data.writeInt(time);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onRadioIdChanged(int radioId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeInt(radioId);
            this.remote.transact(9, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onDeviceChanged(String device) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeString(device);
            this.remote.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onDeviceListChanged(List<DlnaDevice> devices) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeTypedList(devices);
            this.remote.transact(11, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onVolumeChanged(float volume) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeFloat(volume);
            this.remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onBufferStateChanged(int state) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeInt(state);
            this.remote.transact(13, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onSeekStateChanged(int state) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.meizu.media.music.player.IPlaybackListener");
            data.writeInt(state);
            this.remote.transact(14, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
