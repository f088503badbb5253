/*
 * Turns incoming binder transactions into calls on a local IPlaybackListener implementation, and
 * gives callers the right IPlaybackListener view of a binder. A subclass supplies the callbacks.
 * The constructor registers the object under the interface descriptor, so asInterface can return
 * the object itself within the same process and otherwise wraps a foreign binder in
 * PlaybackListenerProxy. onTransact checks the token, reads the arguments in the order the proxy
 * wrote them, calls the matching callback and writes an empty success reply.
 */
package com.meizu.media.music.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meizu.media.common.utils.DlnaDevice;

public abstract class PlaybackListenerStub extends Binder implements IPlaybackListener {
    public PlaybackListenerStub() {
        // Without attachInterface, queryLocalInterface would return null, and even same-process
        // callers would be routed through a proxy and parcels.
        attachInterface(this, "com.meizu.media.music.player.IPlaybackListener");
    }

    /**
     * Returns null for a null binder, the local object when this process registered it under this
     * descriptor, and otherwise a new PlaybackListenerProxy around the binder.
     */
    public static IPlaybackListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.meizu.media.music.player.IPlaybackListener");
        if (local == null || !(local instanceof IPlaybackListener)) {
            return new PlaybackListenerProxy(binder);
        }
        return (IPlaybackListener) local;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each case number must stay in step with the code the proxy sends for the same method; a
        // mismatch calls the wrong callback with misread data.
        switch (code) {
            case 1:
                // enforceInterface consumes the token the proxy wrote first and throws
                // SecurityException when it names another interface, before any argument is read.
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onID3InfoChanged(data.readString(), data.readString(), data.readString(), data.readString(), data.readLong());
                // Reached only when the callback returns without throwing; the proxy's
                // readException then finds no exception.
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onPlaylistPositionChanged(data.readInt());
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onPlaylistChanged(data.readInt());
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onMetaDataChanged(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onPositionChanged(data.readInt());
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onAudioSessionIdChanged(data.readInt());
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onPlayStateChanged(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onTimerStateChanged(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 9:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onRadioIdChanged(data.readInt());
                reply.writeNoException();
                return true;
            case 10:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onDeviceChanged(data.readString());
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                // createTypedArrayList rebuilds each element with DlnaDevice.CREATOR and returns
                // null when the proxy sent a null list.
                onDeviceListChanged(data.createTypedArrayList(DlnaDevice.CREATOR));
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onVolumeChanged(data.readFloat());
                reply.writeNoException();
                return true;
            case 13:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onBufferStateChanged(data.readInt());
                reply.writeNoException();
                return true;
            case 14:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackListener");
                onSeekStateChanged(data.readInt());
                reply.writeNoException();
                return true;
            // Answers the standard descriptor query with the same string that enforceInterface
            // checks, without calling any callback.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.meizu.media.music.player.IPlaybackListener");
                return true;
            default:
                // Unknown codes fall through to Binder.onTransact, which handles the remaining
                // system transactions and returns false for codes it does not know.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
