/*
 * Decodes transactions sent to a playback service binder and dispatches them to the abstract
 * IPlaybackService methods that a subclass implements. asInterface gives a client an
 * IPlaybackService: the local object when the binder's local interface is one, otherwise a
 * PlaybackServiceProxy. Each onTransact case checks the interface token, reads the arguments in
 * call order, calls the method, then writes a success marker followed by any return value.
 * Listener arguments arrive as binders and are converted through PlaybackListenerStub.asInterface,
 * which is how callbacks reach the client.
 */
package com.meizu.media.music.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PlaybackServiceStub extends Binder implements IPlaybackService {
    /**
     * A null binder gives null; any non-null binder yields an IPlaybackService, either the local
     * object or a proxy.
     */
    public static IPlaybackService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.meizu.media.music.player.IPlaybackService");
        // local is used only when it is an IPlaybackService; anything else, including null, leads
        // to a new proxy on every call.
        if (local == null || !(local instanceof IPlaybackService)) {
            return new PlaybackServiceProxy(binder);
        }
        return (IPlaybackService) local;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Case numbers form the wire contract with the client-side proxy: codes 1 to 33 each map
        // to one method, and renumbering a case breaks every client that sends the old number.
        switch (code) {
            case 1:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                setDevice(data.readString());
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                setShuffle(data.readInt());
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                // Getters call the method first, then write the no-exception marker, then the
                // result; the client reads the marker before the value, so this order is fixed.
                int shuffle = getShuffle();
                reply.writeNoException();
                reply.writeInt(shuffle);
                return true;
            case 4:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                setRepeat(data.readInt());
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                int repeat = getRepeat();
                reply.writeNoException();
                reply.writeInt(repeat);
                return true;
            case 6:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                setTimer(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                seek(data.readInt());
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                prev();
                reply.writeNoException();
                return true;
            case 9:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                play(data.readInt());
                reply.writeNoException();
                return true;
            case 10:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                pause();
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                next();
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                setVolume(data.readFloat());
                reply.writeNoException();
                return true;
            case 13:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                float volume = getVolume();
                reply.writeNoException();
                reply.writeFloat(volume);
                return true;
            case 14:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                turnVolumeUp();
                reply.writeNoException();
                return true;
            case 15:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                turnVolumeDown();
                reply.writeNoException();
                return true;
            case 16:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                boolean isPlaying = isPlaying();
                reply.writeNoException();
                // Booleans travel as ints, 1 for true and 0 for false.
                reply.writeInt(isPlaying ? 1 : 0);
                return true;
            case 17:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                // value is declared in case 17, but the whole switch is one scope, so case 29
                // reuses it; each case assigns it before reading, which satisfies the compiler's
                // definite-assignment rule.
                boolean value;
                // Any nonzero int decodes as true, so a sender writing 1 or -1 gets the same
                // result; only 0 is false.
                if (data.readInt() != 0) {
                    value = true;
                } else {
                    value = false;
                }
                changeUserState(value);
                reply.writeNoException();
                return true;
            case 18:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                // The id array is read before the position because arguments are evaluated left to
                // right; createLongArray returns null when the sender wrote length -1.
                setMediaList(data.createLongArray(), data.readInt());
                reply.writeNoException();
                return true;
            case 19:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                long[] mediaList = getMediaList();
                reply.writeNoException();
                // writeLongArray writes the length and then the elements, and writes -1 when
                // getMediaList returns null.
                reply.writeLongArray(mediaList);
                return true;
            case 20:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                removeFromList(data.readInt());
                reply.writeNoException();
                return true;
            case 21:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                // Unlike the long ids used by setMediaList and mergeMediaList, this list arrives
                // as an int array, so the sender must write ints.
                removeIdsFromList(data.createIntArray());
                reply.writeNoException();
                return true;
            case 22:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                mergeMediaList(data.createLongArray());
                reply.writeNoException();
                return true;
            case 23:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                setRadioId(data.readInt());
                reply.writeNoException();
                return true;
            case 24:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                int radioId = getRadioId();
                reply.writeNoException();
                reply.writeInt(radioId);
                return true;
            case 25:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                // readStrongBinder yields the client's listener binder. asInterface wraps it in
                // PlaybackListenerProxy when it comes from another process, so later callbacks
                // cross back over binder, and it passes null through when no binder was sent.
                addListener(PlaybackListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 26:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                // For a remote listener, asInterface builds a new proxy on each call, so the
                // object passed here is a different instance from the one given to addListener for
                // the same binder.
                removeListener(PlaybackListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 27:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                boolean isOnlineMusic = isOnlineMusic();
                reply.writeNoException();
                reply.writeInt(isOnlineMusic ? 1 : 0);
                return true;
            case 28:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                boolean isListenByGPRS = isListenByGPRS();
                reply.writeNoException();
                reply.writeInt(isListenByGPRS ? 1 : 0);
                return true;
            case 29:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                if (data.readInt() != 0) {
                    value = true;
                } else {
                    value = false;
                }
                setListenByGPRS(value);
                reply.writeNoException();
                return true;
            case 30:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                // Three strings are read in title, artist, album order; a null string sent by the
                // client arrives as null.
                setId3Info(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 31:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                updateAlbumArt();
                reply.writeNoException();
                return true;
            case 32:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                playByPath(data.readString());
                reply.writeNoException();
                return true;
            case 33:
                data.enforceInterface("com.meizu.media.music.player.IPlaybackService");
                release();
                reply.writeNoException();
                return true;
            // Descriptor query from the platform; the reply carries only the descriptor, with no
            // exception marker.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.meizu.media.music.player.IPlaybackService");
                return true;
            default:
                // Codes outside 1 to 33 go to Binder.onTransact, which returns false for codes it
                // does not handle.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
