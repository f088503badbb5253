/*
 * Receives binder calls for a music player service and turns each numbered transaction into a call
 * on an abstract method that a subclass supplies. Each handled case follows the same steps: check
 * the interface token, read the arguments in the order the sender wrote them, call the method,
 * write the no-exception header, then write any result. asInterface is the entry point for
 * clients. For a binder in the same process it returns the implementation itself, and for any
 * other binder it wraps the binder in a proxy that sends the transactions decoded here. The class
 * keeps no state of its own, so all playback state lives in the subclass and each transaction
 * stands alone.
 */
package com.sec.android.app.music;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Server side of the ICorePlayerServiceNew binder interface. A subclass supplies every method, and
 * onTransact only unpacks each call and packs its result. The numeric codes and the field order
 * inside each case are a wire contract shared with CorePlayerServiceNewProxy. A code or argument
 * order changed here must change there in the same way, or calls reach the wrong method or read
 * the wrong fields.
 */
public abstract class CorePlayerServiceNewStub extends Binder implements ICorePlayerServiceNew {
    /**
     * Both sides check this name with enforceInterface; it is not the Java interface name. It must
     * match the token the sender writes. Changing it makes every call from an unchanged client
     * fail with a SecurityException.
     */
    private static final String DESCRIPTOR = "com.sec.android.app.music.ICorePlayerService";

    /**
     * Turns a raw binder into something callers can use through ICorePlayerServiceNew, either the
     * implementation itself or a proxy around the binder. A remote binder gets a new proxy object
     * on every call, so two results for the same binder are not the same instance even though both
     * reach the same service.
     */
    public static ICorePlayerServiceNew asInterface(IBinder obj) {
        // A null binder gives null rather than a proxy, so callers must check the result.
        if (obj == null) {
            return null;
        }
        // queryLocalInterface returns an object only when this binder lives in the same process
        // and was registered under DESCRIPTOR. Calls then go straight to that object without any
        // parceling.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A local object of any other interface type also falls through to the proxy, so the cast
        // below cannot fail.
        if (iin == null || !(iin instanceof ICorePlayerServiceNew)) {
            // This branch covers a binder from another process, or a local object that does not
            // implement ICorePlayerServiceNew. The proxy keeps obj and sends each method call as a
            // transaction that onTransact below decodes by its code.
            return new CorePlayerServiceNewProxy(obj);
        }
        // In the same-process case the caller holds the subclass instance, so its calls are plain
        // Java method calls and never pass through onTransact or any Parcel.
        return (ICorePlayerServiceNew) iin;
    }

    /**
     * Binder runs this once for each incoming transaction, and the code picks the method. flags is
     * passed on only in the default branch, so every handled case behaves the same for one-way and
     * two-way calls. Returning true tells Binder that the reply is complete.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // All boolean-returning cases share this variable. Each case assigns it before use, so no
        // value carries over from one call to the next.
        boolean _result;
        // The handled codes run from 1 to 107 with no gaps. Any other value, including 0 or 108,
        // reaches the default branch.
        switch (code) {
            // The framework asks for the descriptor with this code. The reply carries only the
            // name, with no exception header and no enforceInterface check.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1:
                // The sender writes the interface token before any argument, so enforceInterface
                // must run first in every case. If it ran later, the argument reads would start at
                // the token's position and pick up the wrong values. A token mismatch throws
                // before any subclass method is called.
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so these reads run in parcel order: a
                // long array, then an int, then an int taken as a boolean. If they are split into
                // locals, that order must be kept.
                open(data.createLongArray(), data.readInt(), data.readInt() != 0);
                // Every reply starts with writeNoException because the caller reads the exception
                // header before any result value. If the implementation throws, this line is
                // skipped and no result is written.
                reply.writeNoException();
                // The reply for a call with no result holds only the exception header, so the
                // caller reads nothing after it.
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                // createLongArray returns null when the sender wrote a null array (length -1). So
                // open, reorderQueueItem, enqueue, downloadDlnaContent and directDMC can all
                // receive null. An empty array arrives with length 0.
                reorderQueueItem(data.createLongArray(), data.readInt());
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                // The int is read before the string because that is the order the sender wrote
                // them. readString gives null when the sender wrote a null string, so setListFrom
                // can receive null.
                setListFrom(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                // Each getter runs before writeNoException. If the getter throws, the reply stays
                // empty instead of holding a header with no result after it.
                int _result2 = getTabFrom();
                reply.writeNoException();
                reply.writeInt(_result2);
                return true;
            case 5:
                data.enforceInterface(DESCRIPTOR);
                // A null keyword is written with writeString and read back as null, so callers of
                // getKeyWord must allow null. The same holds for every String result in this
                // switch.
                String _result3 = getKeyWord();
                reply.writeNoException();
                reply.writeString(_result3);
                return true;
            case 6:
                data.enforceInterface(DESCRIPTOR);
                // An int result always follows the header directly, so the reply holds a header
                // and exactly one int.
                int _result4 = getQueuePosition();
                reply.writeNoException();
                reply.writeInt(_result4);
                return true;
            case 7:
                data.enforceInterface(DESCRIPTOR);
                _result = isPlaying();
                reply.writeNoException();
                // Booleans travel as the int 1 or 0. The readers in this switch treat any non-zero
                // int as true.
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 8:
                data.enforceInterface(DESCRIPTOR);
                _result = isPausedByTransientLossOfFocus();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 9:
                data.enforceInterface(DESCRIPTOR);
                _result = wasPlaying();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            // Cases 10 to 17 take no arguments and return nothing. The request carries only the
            // token, and the reply carries only the exception header.
            case 10:
                data.enforceInterface(DESCRIPTOR);
                stop();
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface(DESCRIPTOR);
                pause();
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface(DESCRIPTOR);
                pauseIgnoreTransientLoss();
                reply.writeNoException();
                return true;
            case 13:
                data.enforceInterface(DESCRIPTOR);
                play();
                reply.writeNoException();
                return true;
            case 14:
                data.enforceInterface(DESCRIPTOR);
                prev();
                reply.writeNoException();
                return true;
            case 15:
                data.enforceInterface(DESCRIPTOR);
                playTop();
                reply.writeNoException();
                return true;
            case 16:
                data.enforceInterface(DESCRIPTOR);
                playBottom();
                reply.writeNoException();
                return true;
            case 17:
                data.enforceInterface(DESCRIPTOR);
                next();
                reply.writeNoException();
                return true;
            case 18:
                data.enforceInterface(DESCRIPTOR);
                // For a duration of 5000 the reply holds the header from writeNoException, then
                // the long 5000. The caller must read the header first and then one long.
                long _result5 = duration();
                reply.writeNoException();
                reply.writeLong(_result5);
                return true;
            case 19:
                data.enforceInterface(DESCRIPTOR);
                // position uses the same header-then-long layout as duration. Writing an int here
                // instead would leave a caller that reads a long with a wrong value.
                long _result6 = position();
                reply.writeNoException();
                reply.writeLong(_result6);
                return true;
            case 20:
                data.enforceInterface(DESCRIPTOR);
                // Both the argument and the result are longs, so both sides must use readLong and
                // writeLong. Reading it as an int would shift every later field.
                long _result7 = seek(data.readLong());
                reply.writeNoException();
                reply.writeLong(_result7);
                return true;
            case 21:
                data.enforceInterface(DESCRIPTOR);
                String _result8 = getTrackName();
                reply.writeNoException();
                reply.writeString(_result8);
                return true;
            case 22:
                data.enforceInterface(DESCRIPTOR);
                String _result9 = getAlbumName();
                reply.writeNoException();
                reply.writeString(_result9);
                return true;
            case 23:
                data.enforceInterface(DESCRIPTOR);
                int _result10 = getAlbumId();
                reply.writeNoException();
                reply.writeInt(_result10);
                return true;
            case 24:
                data.enforceInterface(DESCRIPTOR);
                String _result11 = getArtistName();
                reply.writeNoException();
                reply.writeString(_result11);
                return true;
            case 25:
                data.enforceInterface(DESCRIPTOR);
                // The layout is the same as case 2, a long array followed by an int. Only the code
                // tells enqueue apart from reorderQueueItem, so a sender using the wrong code
                // would still parse without error and call the wrong method.
                enqueue(data.createLongArray(), data.readInt());
                reply.writeNoException();
                return true;
            case 26:
                data.enforceInterface(DESCRIPTOR);
                long[] _result12 = getQueue();
                reply.writeNoException();
                // writeLongArray(null) writes length -1, and the reader turns that back into null.
                // A null queue therefore survives the trip and is not replaced by an empty array.
                reply.writeLongArray(_result12);
                return true;
            case 27:
                data.enforceInterface(DESCRIPTOR);
                // The count and the array from case 26 come from separate transactions. Nothing
                // here ties them into one snapshot, so the count may not match the length of a
                // queue fetched in a different call.
                int _result13 = getQueueCount();
                reply.writeNoException();
                reply.writeInt(_result13);
                return true;
            case 28:
                data.enforceInterface(DESCRIPTOR);
                // The first int becomes moveQueueItem's first parameter and the second int its
                // second.
                moveQueueItem(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 29:
                data.enforceInterface(DESCRIPTOR);
                // The path string may be null, as with every String result.
                String _result14 = getPath();
                reply.writeNoException();
                reply.writeString(_result14);
                return true;
            case 30:
                data.enforceInterface(DESCRIPTOR);
                long _result15 = getCurrentId();
                reply.writeNoException();
                reply.writeLong(_result15);
                return true;
            case 31:
                data.enforceInterface(DESCRIPTOR);
                long _result16 = getAudioId();
                reply.writeNoException();
                reply.writeLong(_result16);
                return true;
            case 32:
                data.enforceInterface(DESCRIPTOR);
                // No range check happens here. Any int the sender wrote, negative or large,
                // reaches setShuffleMode, so the implementation owns validation.
                setShuffleMode(data.readInt());
                reply.writeNoException();
                return true;
            case 33:
                data.enforceInterface(DESCRIPTOR);
                int _result17 = getShuffleMode();
                reply.writeNoException();
                reply.writeInt(_result17);
                return true;
            case 34:
                data.enforceInterface(DESCRIPTOR);
                // Same rule: the two ints keep their sender order as the first and second
                // parameters, and the int result follows the exception header.
                int _result18 = removeTracks(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(_result18);
                return true;
            case 35:
                data.enforceInterface(DESCRIPTOR);
                // createIntArray also returns null for a null array, so removeTracksSelectedList
                // and the SoundAlive setters must handle null as well as empty input.
                int _result19 = removeTracksSelectedList(data.createIntArray());
                reply.writeNoException();
                reply.writeInt(_result19);
                return true;
            case 36:
                data.enforceInterface(DESCRIPTOR);
                // Unlike removeTracks, removeTrack reads one long from the request and still
                // writes one int after the header.
                int _result20 = removeTrack(data.readLong());
                reply.writeNoException();
                reply.writeInt(_result20);
                return true;
            case 37:
                data.enforceInterface(DESCRIPTOR);
                // As with the shuffle mode, the repeat mode int is passed through without any
                // check.
                setRepeatMode(data.readInt());
                reply.writeNoException();
                return true;
            case 38:
                data.enforceInterface(DESCRIPTOR);
                int _result21 = getRepeatMode();
                reply.writeNoException();
                reply.writeInt(_result21);
                return true;
            case 39:
                data.enforceInterface(DESCRIPTOR);
                // The count arrives as one int after the header.
                int _result22 = getMediaMountedCount();
                reply.writeNoException();
                reply.writeInt(_result22);
                return true;
            case 40:
                data.enforceInterface(DESCRIPTOR);
                int _result23 = getAudioSessionId();
                reply.writeNoException();
                reply.writeInt(_result23);
                return true;
            case 41:
                data.enforceInterface(DESCRIPTOR);
                String _result24 = getCurrentAudioGenre();
                reply.writeNoException();
                reply.writeString(_result24);
                return true;
            case 42:
                data.enforceInterface(DESCRIPTOR);
                // playSeek takes the same long argument as seek in case 20 but returns nothing.
                // Its reply holds only the header, with no long to read back.
                playSeek(data.readLong());
                reply.writeNoException();
                return true;
            case 43:
                data.enforceInterface(DESCRIPTOR);
                String _result25 = getCurrentMedia();
                reply.writeNoException();
                reply.writeString(_result25);
                return true;
            case 44:
                data.enforceInterface(DESCRIPTOR);
                String _result26 = getCurrentFilePath();
                reply.writeNoException();
                reply.writeString(_result26);
                return true;
            case 45:
                data.enforceInterface(DESCRIPTOR);
                int _result27 = getIndexOfPlayList();
                reply.writeNoException();
                reply.writeInt(_result27);
                return true;
            case 46:
                data.enforceInterface(DESCRIPTOR);
                // getTotalMediaCount and getIndexOfPlayList are separate transactions. Nothing
                // here ties them together as one consistent pair.
                int _result28 = getTotalMediaCount();
                reply.writeNoException();
                reply.writeInt(_result28);
                return true;
            case 47:
                data.enforceInterface(DESCRIPTOR);
                _result = isStop();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 48:
                data.enforceInterface(DESCRIPTOR);
                _result = isInitialized();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            // Cases 49 to 51 take no arguments and return nothing, so each request carries only
            // the token and each reply only the header.
            case 49:
                data.enforceInterface(DESCRIPTOR);
                showNotificationInfo();
                reply.writeNoException();
                return true;
            case 50:
                data.enforceInterface(DESCRIPTOR);
                hideNotificationInfo();
                reply.writeNoException();
                return true;
            case 51:
                data.enforceInterface(DESCRIPTOR);
                cancelhideNotificationAlarm();
                reply.writeNoException();
                return true;
            case 52:
                data.enforceInterface(DESCRIPTOR);
                Uri _result29 = getPrev();
                reply.writeNoException();
                // A nullable Uri is sent as a presence int: 1 followed by the Uri, or 0 alone. The
                // flag passed to writeToParcel marks this as a return value.
                if (_result29 != null) {
                    reply.writeInt(1);
                    _result29.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 53:
                data.enforceInterface(DESCRIPTOR);
                Uri _result30 = getPrevUri();
                reply.writeNoException();
                if (_result30 != null) {
                    reply.writeInt(1);
                    _result30.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 54:
                data.enforceInterface(DESCRIPTOR);
                // The boolean argument is read before getNext runs. The reply uses the same
                // presence int as cases 52 and 53, so a null Uri gives a reply of the header
                // followed by 0 alone.
                Uri _result31 = getNext(data.readInt() != 0);
                reply.writeNoException();
                if (_result31 != null) {
                    reply.writeInt(1);
                    _result31.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 55:
                data.enforceInterface(DESCRIPTOR);
                Uri _result32 = getNextUri();
                reply.writeNoException();
                if (_result32 != null) {
                    reply.writeInt(1);
                    _result32.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 56:
                data.enforceInterface(DESCRIPTOR);
                Uri _arg0;
                // This mirrors the Uri reply format. A 0 means the caller passed null, so playIt
                // must accept a null Uri.
                if (data.readInt() != 0) {
                    // Uri.CREATOR reads the Uri fields that follow the presence int of 1. It must
                    // match the Uri the sender wrote with writeToParcel, or the read lands on the
                    // wrong data.
                    _arg0 = Uri.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                // playIt receives either the rebuilt Uri or null.
                playIt(_arg0);
                reply.writeNoException();
                return true;
            case 57:
                data.enforceInterface(DESCRIPTOR);
                // Reads the int first, then a second int taken as the boolean.
                setSoundAlive(data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 58:
                data.enforceInterface(DESCRIPTOR);
                // An array the sender wrote as {1, 2, 3} arrives as a new int array of length 3
                // holding the same values, created from the parcel.
                setSoundAliveUserEQ(data.createIntArray());
                reply.writeNoException();
                return true;
            case 59:
                data.enforceInterface(DESCRIPTOR);
                setSoundAliveUserExt(data.createIntArray());
                reply.writeNoException();
                return true;
            case 60:
                data.enforceInterface(DESCRIPTOR);
                // The speed travels as a float. NaN, zero or negative values are passed through
                // unchanged because no check happens here.
                setPlaySpeed(data.readFloat());
                reply.writeNoException();
                return true;
            case 61:
                data.enforceInterface(DESCRIPTOR);
                // Cases 61 and 62 form a save and load pair over one string. The string is not
                // parsed here, so its format is whatever the implementation uses, and it may be
                // null.
                savePlaySpeedPreference(data.readString());
                reply.writeNoException();
                return true;
            case 62:
                data.enforceInterface(DESCRIPTOR);
                String _result33 = loadPlaySpeedPreference();
                reply.writeNoException();
                reply.writeString(_result33);
                return true;
            case 63:
                data.enforceInterface(DESCRIPTOR);
                // Cases 63 and 64 pair up the same way as the play speed strings, one string saved
                // and one string loaded, with no parsing in this class.
                saveSoundAlivePreferences(data.readString());
                reply.writeNoException();
                return true;
            case 64:
                data.enforceInterface(DESCRIPTOR);
                String _result34 = loadSoundAlivePreferences();
                reply.writeNoException();
                reply.writeString(_result34);
                return true;
            case 65:
                data.enforceInterface(DESCRIPTOR);
                // The first array read becomes the first parameter and the second array the
                // second. Reading them back takes two separate calls, cases 66 and 67.
                saveSoundAliveUserPreferences(data.createIntArray(), data.createIntArray());
                reply.writeNoException();
                return true;
            case 66:
                data.enforceInterface(DESCRIPTOR);
                int[] _result35 = loadSoundAliveUserEQ();
                reply.writeNoException();
                // Same null rule for int arrays. A null from the load method reaches the caller as
                // null, not as a zero-length array.
                reply.writeIntArray(_result35);
                return true;
            case 67:
                data.enforceInterface(DESCRIPTOR);
                int[] _result36 = loadSoundAliveUserExt();
                reply.writeNoException();
                // As in case 66, a null array from loadSoundAliveUserExt reaches the caller as
                // null.
                reply.writeIntArray(_result36);
                return true;
            case 68:
                data.enforceInterface(DESCRIPTOR);
                _result = isExistDms();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 69:
                data.enforceInterface(DESCRIPTOR);
                _result = isAllSharePlayList();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 70:
                data.enforceInterface(DESCRIPTOR);
                // The first string read becomes the first parameter. Both values are strings, so
                // the compiler cannot catch a swapped order.
                _result = setSelectedDMSNameAndId(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 71:
                data.enforceInterface(DESCRIPTOR);
                // The DMS name and id are set together in case 70 but read back through separate
                // calls here and in case 72, and each may be null.
                String _result37 = getSelectedDMSName();
                reply.writeNoException();
                reply.writeString(_result37);
                return true;
            case 72:
                data.enforceInterface(DESCRIPTOR);
                String _result38 = getSelectedDMSId();
                reply.writeNoException();
                reply.writeString(_result38);
                return true;
            case 73:
                data.enforceInterface(DESCRIPTOR);
                // Reads an int, a string, then a string array. createStringArray returns null when
                // a null array was sent.
                changeDMR(data.readInt(), data.readString(), data.createStringArray());
                reply.writeNoException();
                return true;
            case 74:
                data.enforceInterface(DESCRIPTOR);
                _result = isAVPlayerMode();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 75:
                data.enforceInterface(DESCRIPTOR);
                String _result39 = getSelectedDMRId();
                reply.writeNoException();
                reply.writeString(_result39);
                return true;
            case 76:
                data.enforceInterface(DESCRIPTOR);
                // The volume int is passed through unchanged, with no range check here.
                setAVPlayerVolume(data.readInt());
                reply.writeNoException();
                return true;
            case 77:
                data.enforceInterface(DESCRIPTOR);
                // The boolean comes first and the int second. The sender must write them in that
                // order.
                refresh(data.readInt() != 0, data.readInt());
                reply.writeNoException();
                return true;
            case 78:
                data.enforceInterface(DESCRIPTOR);
                int _result40 = getNumberOfDMR();
                reply.writeNoException();
                reply.writeInt(_result40);
                return true;
            case 79:
                data.enforceInterface(DESCRIPTOR);
                // toggleMute takes no arguments and returns nothing, so the reply holds only the
                // header.
                toggleMute();
                reply.writeNoException();
                return true;
            case 80:
                data.enforceInterface(DESCRIPTOR);
                int _result41 = getBufferingPercent();
                reply.writeNoException();
                reply.writeInt(_result41);
                return true;
            case 81:
                data.enforceInterface(DESCRIPTOR);
                int _result42 = getMediaPlayerState();
                reply.writeNoException();
                reply.writeInt(_result42);
                return true;
            case 82:
                data.enforceInterface(DESCRIPTOR);
                // The long array may be null, and the boolean result goes back as 1 or 0 after the
                // header.
                _result = downloadDlnaContent(data.createLongArray());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 83:
                data.enforceInterface(DESCRIPTOR);
                _result = isAvailableASF();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 84:
                data.enforceInterface(DESCRIPTOR);
                releaseAVPlayerMode();
                reply.writeNoException();
                return true;
            case 85:
                data.enforceInterface(DESCRIPTOR);
                // Reads a long array, an int and a string, in that order. The array may be null,
                // as with the other createLongArray reads.
                directDMC(data.createLongArray(), data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            case 86:
                data.enforceInterface(DESCRIPTOR);
                // The position long comes first, then the boolean. The int result follows the
                // exception header in the reply.
                int _result43 = setABRepeat(data.readLong(), data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(_result43);
                return true;
            case 87:
                data.enforceInterface(DESCRIPTOR);
                setABRepeatID(data.readLong());
                reply.writeNoException();
                return true;
            // Cases 86 to 91 share the AB repeat data. Cases 86 and 87 set it, and cases 88 to 91
            // read back the state, A, B and ID, each as its own transaction. A caller reading both
            // A and B therefore makes two calls, and nothing here makes them one snapshot.
            case 88:
                data.enforceInterface(DESCRIPTOR);
                int _result44 = getABRepeatState();
                reply.writeNoException();
                reply.writeInt(_result44);
                return true;
            case 89:
                data.enforceInterface(DESCRIPTOR);
                long _result45 = getABRepeatA();
                reply.writeNoException();
                reply.writeLong(_result45);
                return true;
            case 90:
                data.enforceInterface(DESCRIPTOR);
                // B is read as a long, just like A in case 89, so both sides must use readLong and
                // writeLong.
                long _result46 = getABRepeatB();
                reply.writeNoException();
                reply.writeLong(_result46);
                return true;
            case 91:
                data.enforceInterface(DESCRIPTOR);
                long _result47 = getABRepeatID();
                reply.writeNoException();
                reply.writeLong(_result47);
                return true;
            case 92:
                data.enforceInterface(DESCRIPTOR);
                // resetAutoOff takes no arguments and returns only the header.
                resetAutoOff();
                reply.writeNoException();
                return true;
            case 93:
                data.enforceInterface(DESCRIPTOR);
                _result = needToShowLoading();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 94:
                data.enforceInterface(DESCRIPTOR);
                _result = isBtConnected();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 95:
                data.enforceInterface(DESCRIPTOR);
                // The preset int is passed through unchecked. Case 100 reads it back through a
                // separate transaction.
                setNewSoundAliveUsePreset(data.readInt());
                reply.writeNoException();
                return true;
            case 96:
                data.enforceInterface(DESCRIPTOR);
                // Like the other int array setters, this one can receive null or an empty array.
                setNewSoundAliveSquarePosition(data.createIntArray());
                reply.writeNoException();
                return true;
            case 97:
                data.enforceInterface(DESCRIPTOR);
                setNewSoundAliveBandLevel(data.createIntArray());
                reply.writeNoException();
                return true;
            case 98:
                data.enforceInterface(DESCRIPTOR);
                // The two ints map to the two parameters in the order they were written.
                setNewSoundAliveStrength(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 99:
                data.enforceInterface(DESCRIPTOR);
                // Reads one int, three int arrays and one boolean, in that order. Swapping two
                // createIntArray calls would still compile but would hand each array to the wrong
                // parameter.
                saveNewSoundAlivePreferences(data.readInt(), data.createIntArray(), data.createIntArray(), data.createIntArray(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 100:
                data.enforceInterface(DESCRIPTOR);
                // The preset comes back as a single int after the header.
                int _result48 = loadNewSoundAliveUsePreset();
                reply.writeNoException();
                reply.writeInt(_result48);
                return true;
            case 101:
                data.enforceInterface(DESCRIPTOR);
                int[] _result49 = loadNewSoundAliveSquarePosition();
                reply.writeNoException();
                reply.writeIntArray(_result49);
                return true;
            case 102:
                data.enforceInterface(DESCRIPTOR);
                int[] _result50 = loadNewSoundAliveBandLevel();
                reply.writeNoException();
                reply.writeIntArray(_result50);
                return true;
            case 103:
                data.enforceInterface(DESCRIPTOR);
                // The strength is set as two separate ints in case 98 but read back here as one
                // int array. The array's length and order are up to the implementation, and a null
                // array stays null.
                int[] _result51 = loadNewSoundAliveStrength();
                reply.writeNoException();
                reply.writeIntArray(_result51);
                return true;
            case 104:
                data.enforceInterface(DESCRIPTOR);
                // The boolean result goes back as 1 or 0.
                _result = loadNewSoundAliveAuto();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 105:
                data.enforceInterface(DESCRIPTOR);
                // The one int argument is read before the call, and one int result follows the
                // header.
                int _result52 = getBandLevel(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result52);
                return true;
            case 106:
                data.enforceInterface(DESCRIPTOR);
                int _result53 = getRoundedStrength(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result53);
                return true;
            case 107:
                data.enforceInterface(DESCRIPTOR);
                // This is the last handled code. A code above 107 goes to the default branch.
                _result = isDlnaPlaylist();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            default:
                // Any code not handled here goes to Binder, which answers its own system codes and
                // returns false for unknown ones. A false result tells the caller the transaction
                // was not handled.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
