/*
 * Turns each call on the player-service interface into one blocking Binder transaction on a single
 * remote IBinder supplied at construction. Every method follows the same sequence. It takes a
 * request and a reply Parcel from the pool and writes the interface token, then the arguments in
 * declaration order. It transacts with a method-specific code and flag 0, rethrows any exception
 * the receiver reported, decodes the result, and recycles both Parcels in a finally block. The
 * binder is the only shared state; the Parcels are local to each call, so concurrent calls from
 * different threads never share buffers. Booleans travel as int 1 or 0, and Uri values as a
 * presence int followed by the Uri's own encoding.
 */
package com.sec.android.app.music;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of ICorePlayerServiceNew, the later service generation. Codes 1 to 107 and the
 * write order of each call mirror CorePlayerServiceNewStub's onTransact; from code 12 on they differ
 * from CorePlayerServiceProxy's although both write the same token.
 */
class CorePlayerServiceNewProxy implements ICorePlayerServiceNew {
    /**
     * Every request goes to this binder. The constructor sets it once and asBinder returns it
     * unchanged, so all methods talk to the same remote object. It is not final, but nothing in
     * this class reassigns it.
     */
    private IBinder remote;

    /**
     * Stores the binder without checking it. A null argument only shows up on the first call, when
     * transact is invoked on it and throws NullPointerException.
     */
    CorePlayerServiceNewProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Returns the wrapped binder rather than this proxy, so callers get the remote object itself,
     * not the wrapper.
     */
    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * The request is the token, the long array (length, then elements), position, then play as an
     * int. For list {5, 9}, position 1 and play true, the receiver reads 2, 5, 9, 1, 1 after the
     * token. A null list is written as length -1, which the reading side sees as null rather than
     * as an empty array.
     */
    @Override
    public void open(long[] list, int position, boolean play) throws RemoteException {
        // Both Parcels come from a shared pool and must be returned through recycle. The finally
        // block below ensures this even when writing, transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token is the first value in every request. Any argument written before it would
            // shift every later sequential read on the receiving side.
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeLongArray(list);
            data.writeInt(position);
            data.writeInt(play ? 1 : 0);
            // Flag 0 makes this a two-way call, so the calling thread blocks until the receiver
            // has filled reply. If the remote process has died, the call fails here with a
            // RemoteException. The boolean transact returns is not checked.
            this.remote.transact(1, data, reply, 0);
            // This must run before any result is read, because the reply begins with an exception
            // header. If the receiver reported a failure, it is rethrown here as the matching
            // exception type.
            reply.readException();
        } finally {
            // Recycled in reverse order of obtaining. Neither Parcel may be used after this point,
            // which is why every method decodes its result fully inside the try.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the whole list and one source index under code 2. Only the exception header comes
     * back, so success shows only as the absence of a thrown exception.
     */
    @Override
    public void reorderQueueItem(long[] list, int srcPos) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeLongArray(list);
            data.writeInt(srcPos);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes listType before keyWord, and this order is part of the wire layout. keyWord may be
     * null, because writeString encodes null so that it is read back as null.
     */
    @Override
    public void setListFrom(int listType, String keyWord) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(listType);
            data.writeString(keyWord);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends nothing but the token. The int result is read only after readException has consumed
     * the header, and it is decoded before the finally block recycles reply.
     */
    @Override
    public int getTabFrom() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Returns whatever string the receiver wrote, including null. readString builds a new String,
     * so the value stays valid after reply is recycled.
     */
    @Override
    public String getKeyWord() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Reads one int for code 6. Nothing is cached locally, so every call is a fresh blocking round
     * trip to the remote object.
     */
    @Override
    public int getQueuePosition() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The boolean arrives as an int, and any nonzero value counts as true. A receiver writing 2
     * therefore still yields true here.
     */
    @Override
    public boolean isPlaying() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(7, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Uses the same int-to-boolean decoding as isPlaying under code 8. Only the transaction code
     * tells the two apart on the wire.
     */
    @Override
    public boolean isPausedByTransientLossOfFocus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(8, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query under code 9, decoded as a boolean from a single int in the same way.
     */
    @Override
    public boolean wasPlaying() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(9, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 10. Because the flag is 0, the method returns only after the
     * receiver has replied, not merely once the request is queued.
     */
    @Override
    public void stop() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 11. The reply carries nothing beyond the exception header.
     */
    @Override
    public void pause() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(11, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 12, shaped exactly like pause. The two differ only in the code they
     * send.
     */
    @Override
    public void pauseIgnoreTransientLoss() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Codes 13 to 17 are all token-only commands. Swapping two of these codes would silently
     * trigger the other command, because there is no argument layout whose mismatch could fail.
     */
    @Override
    public void play() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(13, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 14, with no result beyond the exception header.
     */
    @Override
    public void prev() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(14, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 15. Like the neighbouring playback commands, it blocks until the
     * receiver replies.
     */
    @Override
    public void playTop() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(15, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 16, with the same empty reply as playTop.
     */
    @Override
    public void playBottom() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(16, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 17, the last of the argument-free playback commands.
     */
    @Override
    public void next() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(17, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Reads the result with readLong, a 64-bit value. Reading it as an int instead would take only
     * part of the value and return a wrong number.
     */
    @Override
    public long duration() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(18, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 19. The long result is read only after the exception header.
     */
    @Override
    public long position() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(19, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the target as a long and returns the long the receiver writes back. That value need
     * not equal the request: seek(30000) returns whatever the receiver reports, not 30000 by
     * construction.
     */
    @Override
    public long seek(long position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeLong(position);
            this.remote.transact(20, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 21, returning a string that may be null.
     */
    @Override
    public String getTrackName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(21, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 22, decoded like getTrackName.
     */
    @Override
    public String getAlbumName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(22, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Reads the id as an int, whereas getCurrentId and getAudioId read longs. Changing the width
     * on only one side of the wire would misread the reply.
     */
    @Override
    public int getAlbumId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(23, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 24, returning a possibly null string.
     */
    @Override
    public String getArtistName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(24, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the long array and then the action int under code 25, using the same array encoding as
     * open. A list {7} with action 2 goes out as 1, 7, 2 after the token.
     */
    @Override
    public void enqueue(long[] list, int action) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeLongArray(list);
            data.writeInt(action);
            this.remote.transact(25, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * createLongArray allocates a fresh array from the reply's length prefix and returns null when
     * the receiver wrote a null array. Callers must therefore handle null as well as an empty
     * array.
     */
    @Override
    public long[] getQueue() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(26, data, reply, 0);
            reply.readException();
            return reply.createLongArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Fetched in its own transaction, separate from getQueue. The count and the array can disagree
     * if the queue changes between the two calls.
     */
    @Override
    public int getQueueCount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(27, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes from before to. For moveQueueItem(3, 0) the receiver reads 3 then 0, so swapping the
     * two writes would reverse the move. No range check is made locally.
     */
    @Override
    public void moveQueueItem(int from, int to) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(from);
            data.writeInt(to);
            this.remote.transact(28, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 29, returning a possibly null string.
     */
    @Override
    public String getPath() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(29, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Reads a 64-bit id under code 30 after the exception header.
     */
    @Override
    public long getCurrentId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(30, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same request and reply shape as getCurrentId. Only code 31 distinguishes the two.
     */
    @Override
    public long getAudioId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(31, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends a single int under code 32. The value is passed through unchecked, so any int reaches
     * the receiver.
     */
    @Override
    public void setShuffleMode(int shufflemode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(shufflemode);
            this.remote.transact(32, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 33, returning one int.
     */
    @Override
    public int getShuffleMode() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(33, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes first, then last, and returns the receiver's int. Nothing is validated locally, so
     * removeTracks(5, 2) is sent exactly as given.
     */
    @Override
    public int removeTracks(int first, int last) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(first);
            data.writeInt(last);
            this.remote.transact(34, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the positions as an int array with a length prefix. {0, 4} goes out as 2, 0, 4, and a
     * null array goes out as -1.
     */
    @Override
    public int removeTracksSelectedList(int[] selectedItemPositions) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeIntArray(selectedItemPositions);
            this.remote.transact(35, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Takes a long id, unlike the int positions of removeTracks. The request is the token followed
     * by one long.
     */
    @Override
    public int removeTrack(long audioId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeLong(audioId);
            this.remote.transact(36, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends one int under code 37, with no local range check.
     */
    @Override
    public void setRepeatMode(int repeatmode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(repeatmode);
            this.remote.transact(37, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 38, returning one int.
     */
    @Override
    public int getRepeatMode() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(38, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 39, returning one int.
     */
    @Override
    public int getMediaMountedCount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(39, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 40. The int is read after the exception header and returned
     * unchanged.
     */
    @Override
    public int getAudioSessionId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(40, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 41, returning a possibly null string.
     */
    @Override
    public String getCurrentAudioGenre() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(41, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the position as a long like seek, but under code 42, and reads nothing after the
     * exception header.
     */
    @Override
    public void playSeek(long position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeLong(position);
            this.remote.transact(42, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 43, returning a possibly null string.
     */
    @Override
    public String getCurrentMedia() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(43, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 44, decoded like getCurrentMedia.
     */
    @Override
    public String getCurrentFilePath() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(44, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 45, returning one int.
     */
    @Override
    public int getIndexOfPlayList() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(45, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 46, returning one int.
     */
    @Override
    public int getTotalMediaCount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(46, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 47, with nonzero decoded as true.
     */
    @Override
    public boolean isStop() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(47, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 48, using the same int-to-boolean decoding.
     */
    @Override
    public boolean isInitialized() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(48, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 49, with an empty reply apart from the exception header.
     */
    @Override
    public void showNotificationInfo() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(49, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 50, shaped exactly like showNotificationInfo.
     */
    @Override
    public void hideNotificationInfo() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(50, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 51. As with every method here, the call blocks until the receiver
     * replies.
     */
    @Override
    public void cancelhideNotificationAlarm() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(51, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The reply starts with a presence int. A zero yields null without reading further; a nonzero
     * value means Uri.CREATOR decodes the Uri that follows.
     */
    @Override
    public Uri getPrev() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(52, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same presence-int Uri decoding as getPrev, under code 53.
     */
    @Override
    public Uri getPrevUri() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(53, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The force flag goes out as int 1 or 0. The reply uses the same presence-int Uri decoding as
     * getPrev, so null is a possible result.
     */
    @Override
    public Uri getNext(boolean force) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(force ? 1 : 0);
            this.remote.transact(54, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 55, decoding an optional Uri in the same way as getNext.
     */
    @Override
    public Uri getNextUri() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(55, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * A non-null uri is sent as 1 followed by its own Parcel encoding, and null is sent as a lone
     * 0. The presence int must be written first, because it tells the reader whether a Uri body
     * follows.
     */
    @Override
    public void playIt(Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            if (uri != null) {
                data.writeInt(1);
                uri.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(56, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes mode, then isDifferent as int 1 or 0, under code 57.
     */
    @Override
    public void setSoundAlive(int mode, boolean isDifferent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(mode);
            data.writeInt(isDifferent ? 1 : 0);
            this.remote.transact(57, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends one int array with a length prefix. A null array is encoded as length -1.
     */
    @Override
    public void setSoundAliveUserEQ(int[] eq) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeIntArray(eq);
            this.remote.transact(58, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same array encoding as setSoundAliveUserEQ, under code 59.
     */
    @Override
    public void setSoundAliveUserExt(int[] ext) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeIntArray(ext);
            this.remote.transact(59, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The speed is written with writeFloat as a 32-bit float, so 1.5f travels exactly and is not
     * rounded to an int.
     */
    @Override
    public void setPlaySpeed(float speed) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeFloat(speed);
            this.remote.transact(60, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends one possibly null string under code 61, with no reply body.
     */
    @Override
    public void savePlaySpeedPreference(String pref) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeString(pref);
            this.remote.transact(61, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 62, returning a possibly null string.
     */
    @Override
    public String loadPlaySpeedPreference() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(62, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends one string under code 63. It is shaped like savePlaySpeedPreference and differs only
     * in the code.
     */
    @Override
    public void saveSoundAlivePreferences(String pref) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeString(pref);
            this.remote.transact(63, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 64, returning a possibly null string.
     */
    @Override
    public String loadSoundAlivePreferences() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(64, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes two int arrays, each with its own length prefix, eqExt first. For {1, 2} and {3} the
     * receiver reads 2, 1, 2, 1, 3 after the token.
     */
    @Override
    public void saveSoundAliveUserPreferences(int[] eqExt, int[] priority) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeIntArray(eqExt);
            data.writeIntArray(priority);
            this.remote.transact(65, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * createIntArray returns a freshly allocated array, or null when the receiver wrote a null
     * array.
     */
    @Override
    public int[] loadSoundAliveUserEQ() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(66, data, reply, 0);
            reply.readException();
            return reply.createIntArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 67, decoding an int array that may be null.
     */
    @Override
    public int[] loadSoundAliveUserExt() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(67, data, reply, 0);
            reply.readException();
            return reply.createIntArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 68, with nonzero decoded as true.
     */
    @Override
    public boolean isExistDms() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(68, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 69, decoded as a boolean from one int.
     */
    @Override
    public boolean isAllSharePlayList() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(69, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes dmsName, then dmsId; either may be null. It returns true for any nonzero int the
     * receiver writes back.
     */
    @Override
    public boolean setSelectedDMSNameAndId(String dmsName, String dmsId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeString(dmsName);
            data.writeString(dmsId);
            this.remote.transact(70, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 71, returning a possibly null string.
     */
    @Override
    public String getSelectedDMSName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(71, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 72, shaped like getSelectedDMSName.
     */
    @Override
    public String getSelectedDMSId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(72, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes an int, a string and a string array in that order. The array carries its own length
     * prefix, so {"a", "b"} adds 2 and then both strings.
     */
    @Override
    public void changeDMR(int indexDMR, String ipAddress, String[] modelName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(indexDMR);
            data.writeString(ipAddress);
            data.writeStringArray(modelName);
            this.remote.transact(73, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 74, decoded as a boolean.
     */
    @Override
    public boolean isAVPlayerMode() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(74, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 75, returning a possibly null string.
     */
    @Override
    public String getSelectedDMRId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(75, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the volume as one int. No range is enforced locally.
     */
    @Override
    public void setAVPlayerVolume(int volume) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(volume);
            this.remote.transact(76, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes moveIndex as int 1 or 0 before action. refresh(true, 3) therefore goes out as 1, 3
     * after the token.
     */
    @Override
    public void refresh(boolean moveIndex, int action) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(moveIndex ? 1 : 0);
            data.writeInt(action);
            this.remote.transact(77, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 78, returning one int.
     */
    @Override
    public int getNumberOfDMR() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(78, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 79. No state is sent, so two calls send two identical requests.
     */
    @Override
    public void toggleMute() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(79, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 80. The int is returned as received, with no clamping to a percentage
     * range.
     */
    @Override
    public int getBufferingPercent() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(80, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 81, returning one int.
     */
    @Override
    public int getMediaPlayerState() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(81, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends a long array with a length prefix and decodes the reply int as a boolean, where any
     * nonzero value is true.
     */
    @Override
    public boolean downloadDlnaContent(long[] list) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeLongArray(list);
            this.remote.transact(82, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 83, decoded as a boolean.
     */
    @Override
    public boolean isAvailableASF() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(83, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 84, with an empty reply apart from the exception header.
     */
    @Override
    public void releaseAVPlayerMode() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(84, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes the long array, then the index int, then the possibly null sourcePath string.
     * Reordering any of these would misalign the receiver's reads.
     */
    @Override
    public void directDMC(long[] list, int index, String sourcePath) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeLongArray(list);
            data.writeInt(index);
            data.writeString(sourcePath);
            this.remote.transact(85, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes the position as a long, then isSetAB as int 1 or 0, and returns the receiver's int
     * unchanged.
     */
    @Override
    public int setABRepeat(long position, boolean isSetAB) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeLong(position);
            data.writeInt(isSetAB ? 1 : 0);
            this.remote.transact(86, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends one long under code 87, with no reply body.
     */
    @Override
    public void setABRepeatID(long id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeLong(id);
            this.remote.transact(87, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 88, returning one int.
     */
    @Override
    public int getABRepeatState() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(88, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 89, read as a 64-bit long.
     */
    @Override
    public long getABRepeatA() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(89, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same shape as getABRepeatA, under code 90.
     */
    @Override
    public long getABRepeatB() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(90, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Read as a long, the same width that setABRepeatID writes.
     */
    @Override
    public long getABRepeatID() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(91, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only command, code 92, with no reply body.
     */
    @Override
    public void resetAutoOff() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(92, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 93, with nonzero decoded as true.
     */
    @Override
    public boolean needToShowLoading() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(93, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 94, decoded as a boolean.
     */
    @Override
    public boolean isBtConnected() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(94, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends one int under code 95, with no local validation.
     */
    @Override
    public void setNewSoundAliveUsePreset(int user_preset) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(user_preset);
            this.remote.transact(95, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends one int array with a length prefix. A two-element {x, y} goes out as 2, x, y.
     */
    @Override
    public void setNewSoundAliveSquarePosition(int[] xy) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeIntArray(xy);
            this.remote.transact(96, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same int array encoding as setNewSoundAliveSquarePosition, under code 97.
     */
    @Override
    public void setNewSoundAliveBandLevel(int[] EQ) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeIntArray(EQ);
            this.remote.transact(97, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes value before mode, both as ints. Swapping the two writes would exchange their meaning
     * on the receiving side.
     */
    @Override
    public void setNewSoundAliveStrength(int value, int mode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(value);
            data.writeInt(mode);
            this.remote.transact(98, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes five values in a fixed order: EQstep, the Strength, UsePreset and Drag arrays, then
     * AutoEQ as int 1 or 0. With EQstep 4, {1}, {}, null and true, the request is 4, 1, 1, 0, -1,
     * 1.
     */
    @Override
    public void saveNewSoundAlivePreferences(int EQstep, int[] Strength, int[] UsePreset, int[] Drag, boolean AutoEQ) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(EQstep);
            data.writeIntArray(Strength);
            data.writeIntArray(UsePreset);
            data.writeIntArray(Drag);
            data.writeInt(AutoEQ ? 1 : 0);
            this.remote.transact(99, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 100, returning one int.
     */
    @Override
    public int loadNewSoundAliveUsePreset() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(100, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 101, decoding an int array that may be null.
     */
    @Override
    public int[] loadNewSoundAliveSquarePosition() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(101, data, reply, 0);
            reply.readException();
            return reply.createIntArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same array decoding as loadNewSoundAliveSquarePosition, under code 102.
     */
    @Override
    public int[] loadNewSoundAliveBandLevel() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(102, data, reply, 0);
            reply.readException();
            return reply.createIntArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 103, decoding an int array that may be null.
     */
    @Override
    public int[] loadNewSoundAliveStrength() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(103, data, reply, 0);
            reply.readException();
            return reply.createIntArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query, code 104. A nonzero int is decoded as true.
     */
    @Override
    public boolean loadNewSoundAliveAuto() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(104, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends one int operation and returns one int, both passed through without local checks.
     */
    @Override
    public int getBandLevel(int operation) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(operation);
            this.remote.transact(105, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same request and reply shape as getBandLevel. Only code 106 tells them apart.
     */
    @Override
    public int getRoundedStrength(int operation) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            data.writeInt(operation);
            this.remote.transact(106, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only query under code 107, the highest code this proxy sends, decoded as a boolean.
     */
    @Override
    public boolean isDlnaPlaylist() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.app.music.ICorePlayerService");
            this.remote.transact(107, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
