/*
 * Unpacks incoming binder calls on the player-service interface, dispatches them to abstract
 * methods that a concrete subclass supplies, and lets clients obtain an ICorePlayerService from an
 * IBinder. asInterface hands back the object itself when the binder is in the same process, and
 * otherwise wraps the binder in CorePlayerServiceProxy. onTransact maps each transaction code from
 * 1 to 88 to one interface method. For each code it checks the interface token, reads the
 * arguments from the data parcel in a fixed order, calls the method, then writes an empty
 * exception header and any result into the reply. The sender must use the same code numbers and
 * the same argument order, because nothing in the parcel names the fields.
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
 * Binder subclass that receives the calls; being abstract, it leaves the ICorePlayerService
 * methods to a subclass, so the playback behaviour lives there and this class only unpacks
 * arguments and packs results.
 */
public abstract class CorePlayerServiceStub extends Binder implements ICorePlayerService {
    /**
     * Interface token checked by enforceInterface in each numbered case and returned for
     * INTERFACE_TRANSACTION; the calling side must write exactly this string first, or every
     * numbered call is rejected.
     */
    private static final String DESCRIPTOR = "com.sec.android.app.music.ICorePlayerService";

    // Returns the local implementation when in-process, otherwise a proxy for the remote binder.
    public static ICorePlayerService asInterface(IBinder binder) {
        ICorePlayerService service;
        // A null binder yields null rather than a proxy, so callers must handle a missing service
        // themselves.
        if (binder == null) {
            service = null;
        } else {
            // queryLocalInterface looks up an object attached under this descriptor in the current
            // process; a hit lets calls skip parceling and go straight to the implementation.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // An object is returned directly only when it really implements ICorePlayerService; a
            // null lookup, which is what a binder from another process gives, is wrapped so that
            // each call goes through transact.
            service = localInterface != null && localInterface instanceof ICorePlayerService
                    ? (ICorePlayerService) localInterface
                    : new CorePlayerServiceProxy(binder);
        }
        return service;
    }

    /**
     * Runs for each incoming call: code selects the method, data holds the arguments the caller
     * wrote, and reply receives the exception header followed by the result. Returning true marks
     * the code as handled.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes are positional: each case number must stay bound to the same method on both sides,
        // or calls are routed to the wrong method with misread arguments.
        switch (code) {
            case 1:
                // enforceInterface reads the token the caller wrote ahead of the arguments and
                // throws SecurityException on a mismatch, so no argument is read for a foreign
                // interface; the same guard opens each numbered case.
                data.enforceInterface(DESCRIPTOR);
                // createLongArray reads a length prefix, then that many longs; a length of -1
                // yields null, so open can receive a null array.
                long[] _arg0 = data.createLongArray();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                // Booleans travel as ints, and any nonzero value means true: a third int of 2
                // opens with the flag set, while 0 clears it.
                open(_arg0, _arg1, _arg2 != 0);
                // writeNoException puts the empty exception header into the reply ahead of any
                // data; if open throws, this line is never reached.
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                long[] _arg02 = data.createLongArray();
                int _arg12 = data.readInt();
                // The array is read before the int, matching the order in which the caller must
                // have written them.
                reorderQueueItem(_arg02, _arg12);
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                int _arg03 = data.readInt();
                // readString gives null when the caller wrote a null string, and setListFrom
                // receives that value unchanged.
                String _arg13 = data.readString();
                setListFrom(_arg03, _arg13);
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                int _result = getTabFrom();
                reply.writeNoException();
                // The result goes after the exception header, so the caller must read the header
                // first and then one int.
                reply.writeInt(_result);
                return true;
            case 5:
                data.enforceInterface(DESCRIPTOR);
                String _result2 = getKeyWord();
                reply.writeNoException();
                reply.writeString(_result2);
                return true;
            case 6:
                data.enforceInterface(DESCRIPTOR);
                int _result3 = getQueuePosition();
                reply.writeNoException();
                reply.writeInt(_result3);
                return true;
            case 7:
                data.enforceInterface(DESCRIPTOR);
                boolean _result4 = isPlaying();
                reply.writeNoException();
                // Boolean results are sent as 1 for true and 0 for false, the same encoding that
                // boolean arguments are read with.
                reply.writeInt(_result4 ? 1 : 0);
                return true;
            case 8:
                data.enforceInterface(DESCRIPTOR);
                boolean _result5 = isPausedByTransientLossOfFocus();
                reply.writeNoException();
                reply.writeInt(_result5 ? 1 : 0);
                return true;
            case 9:
                data.enforceInterface(DESCRIPTOR);
                boolean _result6 = wasPlaying();
                reply.writeNoException();
                reply.writeInt(_result6 ? 1 : 0);
                return true;
            case 10:
                data.enforceInterface(DESCRIPTOR);
                // Commands with no arguments and no result still write the exception header, so
                // the caller detects completion and failure in the same way.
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
                play();
                reply.writeNoException();
                return true;
            case 13:
                data.enforceInterface(DESCRIPTOR);
                prev();
                reply.writeNoException();
                return true;
            case 14:
                data.enforceInterface(DESCRIPTOR);
                playTop();
                reply.writeNoException();
                return true;
            case 15:
                data.enforceInterface(DESCRIPTOR);
                playBottom();
                reply.writeNoException();
                return true;
            case 16:
                data.enforceInterface(DESCRIPTOR);
                next();
                reply.writeNoException();
                return true;
            case 17:
                data.enforceInterface(DESCRIPTOR);
                long _result7 = duration();
                reply.writeNoException();
                reply.writeLong(_result7);
                return true;
            case 18:
                data.enforceInterface(DESCRIPTOR);
                long _result8 = position();
                reply.writeNoException();
                reply.writeLong(_result8);
                return true;
            case 19:
                data.enforceInterface(DESCRIPTOR);
                long _arg04 = data.readLong();
                // The requested position is read as a long, and seek's own long return value is
                // sent back rather than the argument, so the caller gets whatever position the
                // implementation reports.
                long _result9 = seek(_arg04);
                reply.writeNoException();
                reply.writeLong(_result9);
                return true;
            case 20:
                data.enforceInterface(DESCRIPTOR);
                String _result10 = getTrackName();
                reply.writeNoException();
                reply.writeString(_result10);
                return true;
            case 21:
                data.enforceInterface(DESCRIPTOR);
                String _result11 = getAlbumName();
                reply.writeNoException();
                reply.writeString(_result11);
                return true;
            case 22:
                data.enforceInterface(DESCRIPTOR);
                int _result12 = getAlbumId();
                reply.writeNoException();
                reply.writeInt(_result12);
                return true;
            case 23:
                data.enforceInterface(DESCRIPTOR);
                String _result13 = getArtistName();
                reply.writeNoException();
                reply.writeString(_result13);
                return true;
            case 24:
                data.enforceInterface(DESCRIPTOR);
                long[] _arg05 = data.createLongArray();
                int _arg14 = data.readInt();
                enqueue(_arg05, _arg14);
                reply.writeNoException();
                return true;
            case 25:
                data.enforceInterface(DESCRIPTOR);
                long[] _result14 = getQueue();
                reply.writeNoException();
                // writeLongArray writes a length prefix and then the elements; a null queue is
                // written as length -1, which createLongArray on the reading side turns back into
                // null.
                reply.writeLongArray(_result14);
                return true;
            case 26:
                data.enforceInterface(DESCRIPTOR);
                int _result15 = getQueueCount();
                reply.writeNoException();
                reply.writeInt(_result15);
                return true;
            case 27:
                data.enforceInterface(DESCRIPTOR);
                int _arg06 = data.readInt();
                int _arg15 = data.readInt();
                // The two ints are read in sequence and passed positionally; if the caller wrote
                // them in the other order, the two arguments would arrive swapped.
                moveQueueItem(_arg06, _arg15);
                reply.writeNoException();
                return true;
            case 28:
                data.enforceInterface(DESCRIPTOR);
                String _result16 = getPath();
                reply.writeNoException();
                reply.writeString(_result16);
                return true;
            case 29:
                data.enforceInterface(DESCRIPTOR);
                long _result17 = getAudioId();
                reply.writeNoException();
                reply.writeLong(_result17);
                return true;
            case 30:
                data.enforceInterface(DESCRIPTOR);
                int _arg07 = data.readInt();
                setShuffleMode(_arg07);
                reply.writeNoException();
                return true;
            case 31:
                data.enforceInterface(DESCRIPTOR);
                int _result18 = getShuffleMode();
                reply.writeNoException();
                reply.writeInt(_result18);
                return true;
            case 32:
                data.enforceInterface(DESCRIPTOR);
                int _arg08 = data.readInt();
                int _arg16 = data.readInt();
                // Two ints go in, and the int that removeTracks returns is written after the
                // exception header.
                int _result19 = removeTracks(_arg08, _arg16);
                reply.writeNoException();
                reply.writeInt(_result19);
                return true;
            case 33:
                data.enforceInterface(DESCRIPTOR);
                // createIntArray follows the same length-prefix rule as the long arrays, so a
                // length of -1 hands removeTracksSelectedList a null array.
                int[] _arg09 = data.createIntArray();
                int _result20 = removeTracksSelectedList(_arg09);
                reply.writeNoException();
                reply.writeInt(_result20);
                return true;
            case 34:
                data.enforceInterface(DESCRIPTOR);
                long _arg010 = data.readLong();
                // The single argument is a long, not an int, so the caller must write eight bytes
                // here; the int result comes back as usual.
                int _result21 = removeTrack(_arg010);
                reply.writeNoException();
                reply.writeInt(_result21);
                return true;
            case 35:
                data.enforceInterface(DESCRIPTOR);
                int _arg011 = data.readInt();
                setRepeatMode(_arg011);
                reply.writeNoException();
                return true;
            case 36:
                data.enforceInterface(DESCRIPTOR);
                int _result22 = getRepeatMode();
                reply.writeNoException();
                reply.writeInt(_result22);
                return true;
            case 37:
                data.enforceInterface(DESCRIPTOR);
                int _result23 = getMediaMountedCount();
                reply.writeNoException();
                reply.writeInt(_result23);
                return true;
            case 38:
                data.enforceInterface(DESCRIPTOR);
                int _result24 = getAudioSessionId();
                reply.writeNoException();
                reply.writeInt(_result24);
                return true;
            case 39:
                data.enforceInterface(DESCRIPTOR);
                long _arg012 = data.readLong();
                // playSeek takes one long and returns nothing, so the reply holds only the
                // exception header.
                playSeek(_arg012);
                reply.writeNoException();
                return true;
            case 40:
                data.enforceInterface(DESCRIPTOR);
                String _result25 = getCurrentMedia();
                reply.writeNoException();
                reply.writeString(_result25);
                return true;
            case 41:
                data.enforceInterface(DESCRIPTOR);
                String _result26 = getCurrentFilePath();
                reply.writeNoException();
                reply.writeString(_result26);
                return true;
            case 42:
                data.enforceInterface(DESCRIPTOR);
                int _result27 = getIndexOfPlayList();
                reply.writeNoException();
                reply.writeInt(_result27);
                return true;
            case 43:
                data.enforceInterface(DESCRIPTOR);
                int _result28 = getTotalMediaCount();
                reply.writeNoException();
                reply.writeInt(_result28);
                return true;
            case 44:
                data.enforceInterface(DESCRIPTOR);
                boolean _result29 = isStop();
                reply.writeNoException();
                reply.writeInt(_result29 ? 1 : 0);
                return true;
            case 45:
                data.enforceInterface(DESCRIPTOR);
                boolean _result30 = isInitialized();
                reply.writeNoException();
                reply.writeInt(_result30 ? 1 : 0);
                return true;
            case 46:
                data.enforceInterface(DESCRIPTOR);
                showNotificationInfo();
                reply.writeNoException();
                return true;
            case 47:
                data.enforceInterface(DESCRIPTOR);
                hideNotificationInfo();
                reply.writeNoException();
                return true;
            case 48:
                data.enforceInterface(DESCRIPTOR);
                Uri _result31 = getPrev();
                reply.writeNoException();
                // A nullable Parcelable result uses a leading flag: 1 says a Uri follows, and 0
                // stands for null with nothing after it. The reader must check the flag before
                // unpacking.
                if (_result31 != null) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE marks this as a return-value write; the Uri
                    // writes its own fields into the reply right after the flag.
                    _result31.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 49:
                data.enforceInterface(DESCRIPTOR);
                Uri _result32 = getPrevUri();
                reply.writeNoException();
                if (_result32 != null) {
                    reply.writeInt(1);
                    _result32.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 50:
                data.enforceInterface(DESCRIPTOR);
                int _arg013 = data.readInt();
                // The single int argument is turned into a boolean, nonzero meaning true; the Uri
                // result then uses the same flag-then-body encoding as the cases above.
                Uri _result33 = getNext(_arg013 != 0);
                reply.writeNoException();
                if (_result33 != null) {
                    reply.writeInt(1);
                    _result33.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 51:
                data.enforceInterface(DESCRIPTOR);
                Uri _result34 = getNextUri();
                reply.writeNoException();
                if (_result34 != null) {
                    reply.writeInt(1);
                    _result34.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 52:
                data.enforceInterface(DESCRIPTOR);
                int _arg014 = data.readInt();
                // This is the reverse of the return encoding: the flag int is read first, and a
                // Uri is unpacked through Uri.CREATOR only when the flag is nonzero; with a flag
                // of 0, playIt receives null.
                Uri _arg17 = _arg014 != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                playIt(_arg17);
                reply.writeNoException();
                return true;
            case 53:
                data.enforceInterface(DESCRIPTOR);
                int _arg015 = data.readInt();
                int _arg18 = data.readInt();
                // The first int is passed as is and the second becomes a boolean, so
                // setSoundAlive(3, true) arrives as the ints 3 and 1.
                setSoundAlive(_arg015, _arg18 != 0);
                reply.writeNoException();
                return true;
            case 54:
                data.enforceInterface(DESCRIPTOR);
                int[] _arg016 = data.createIntArray();
                setSoundAliveUserEQ(_arg016);
                reply.writeNoException();
                return true;
            case 55:
                data.enforceInterface(DESCRIPTOR);
                int[] _arg017 = data.createIntArray();
                setSoundAliveUserExt(_arg017);
                reply.writeNoException();
                return true;
            case 56:
                data.enforceInterface(DESCRIPTOR);
                float _arg018 = data.readFloat();
                // readFloat reads exactly one float, so the caller must write a float here and not
                // a double or an int.
                setPlaySpeed(_arg018);
                reply.writeNoException();
                return true;
            case 57:
                data.enforceInterface(DESCRIPTOR);
                String _arg019 = data.readString();
                savePlaySpeedPreference(_arg019);
                reply.writeNoException();
                return true;
            case 58:
                data.enforceInterface(DESCRIPTOR);
                String _result35 = loadPlaySpeedPreference();
                reply.writeNoException();
                reply.writeString(_result35);
                return true;
            case 59:
                data.enforceInterface(DESCRIPTOR);
                String _arg020 = data.readString();
                saveSoundAlivePreferences(_arg020);
                reply.writeNoException();
                return true;
            case 60:
                data.enforceInterface(DESCRIPTOR);
                String _result36 = loadSoundAlivePreferences();
                reply.writeNoException();
                reply.writeString(_result36);
                return true;
            case 61:
                data.enforceInterface(DESCRIPTOR);
                int[] _arg021 = data.createIntArray();
                // Both arrays are read back to back in the order the caller wrote them, and each
                // can be null on its own.
                int[] _arg1_0 = data.createIntArray();
                saveSoundAliveUserPreferences(_arg021, _arg1_0);
                reply.writeNoException();
                return true;
            case 62:
                data.enforceInterface(DESCRIPTOR);
                int[] _result37 = loadSoundAliveUserEQ();
                reply.writeNoException();
                // writeIntArray writes a length prefix, and a null result is sent as length -1.
                reply.writeIntArray(_result37);
                return true;
            case 63:
                data.enforceInterface(DESCRIPTOR);
                int[] _result38 = loadSoundAliveUserExt();
                reply.writeNoException();
                reply.writeIntArray(_result38);
                return true;
            case 64:
                data.enforceInterface(DESCRIPTOR);
                boolean _result39 = isExistDms();
                reply.writeNoException();
                reply.writeInt(_result39 ? 1 : 0);
                return true;
            case 65:
                data.enforceInterface(DESCRIPTOR);
                boolean _result40 = isAllSharePlayList();
                reply.writeNoException();
                reply.writeInt(_result40 ? 1 : 0);
                return true;
            case 66:
                data.enforceInterface(DESCRIPTOR);
                String _arg022 = data.readString();
                String _arg19 = data.readString();
                // The two strings are read in order and passed positionally; the boolean result is
                // returned as 1 or 0.
                boolean _result41 = setSelectedDMSNameAndId(_arg022, _arg19);
                reply.writeNoException();
                reply.writeInt(_result41 ? 1 : 0);
                return true;
            case 67:
                data.enforceInterface(DESCRIPTOR);
                String _result42 = getSelectedDMSName();
                reply.writeNoException();
                reply.writeString(_result42);
                return true;
            case 68:
                data.enforceInterface(DESCRIPTOR);
                String _result43 = getSelectedDMSId();
                reply.writeNoException();
                reply.writeString(_result43);
                return true;
            case 69:
                data.enforceInterface(DESCRIPTOR);
                int _arg023 = data.readInt();
                String _arg110 = data.readString();
                // An int and then a string are read; reversing that order on the sending side
                // would make both reads misinterpret the parcel.
                changeDMR(_arg023, _arg110);
                reply.writeNoException();
                return true;
            case 70:
                data.enforceInterface(DESCRIPTOR);
                boolean _result44 = isAVPlayerMode();
                reply.writeNoException();
                reply.writeInt(_result44 ? 1 : 0);
                return true;
            case 71:
                data.enforceInterface(DESCRIPTOR);
                String _result45 = getSelectedDMRId();
                reply.writeNoException();
                reply.writeString(_result45);
                return true;
            case 72:
                data.enforceInterface(DESCRIPTOR);
                int _arg024 = data.readInt();
                setAVPlayerVolume(_arg024);
                reply.writeNoException();
                return true;
            case 73:
                data.enforceInterface(DESCRIPTOR);
                int _arg025 = data.readInt();
                // The first int becomes a boolean before the second int is read; the read order,
                // not the variable names, fixes which value is which.
                boolean _arg111 = _arg025 != 0;
                int _arg2_0 = data.readInt();
                refresh(_arg111, _arg2_0);
                reply.writeNoException();
                return true;
            case 74:
                data.enforceInterface(DESCRIPTOR);
                int _result46 = getNumberOfDMR();
                reply.writeNoException();
                reply.writeInt(_result46);
                return true;
            case 75:
                data.enforceInterface(DESCRIPTOR);
                toggleMute();
                reply.writeNoException();
                return true;
            case 76:
                data.enforceInterface(DESCRIPTOR);
                int _result47 = getBufferingPercent();
                reply.writeNoException();
                reply.writeInt(_result47);
                return true;
            case 77:
                data.enforceInterface(DESCRIPTOR);
                int _result48 = getMediaPlayerState();
                reply.writeNoException();
                reply.writeInt(_result48);
                return true;
            case 78:
                data.enforceInterface(DESCRIPTOR);
                long[] _arg026 = data.createLongArray();
                // The array argument may be null under the length rule, and the boolean result is
                // sent as an int.
                boolean _result49 = downloadAllShareContents(_arg026);
                reply.writeNoException();
                reply.writeInt(_result49 ? 1 : 0);
                return true;
            case 79:
                data.enforceInterface(DESCRIPTOR);
                boolean _result50 = isAvailableASF();
                reply.writeNoException();
                reply.writeInt(_result50 ? 1 : 0);
                return true;
            case 80:
                data.enforceInterface(DESCRIPTOR);
                releaseAVPlayerMode();
                reply.writeNoException();
                return true;
            case 81:
                data.enforceInterface(DESCRIPTOR);
                long[] _arg027 = data.createLongArray();
                int _arg112 = data.readInt();
                String _arg2_1 = data.readString();
                // Three arguments are read in a fixed order, array, then int, then string, and
                // none of them is checked before the call.
                directDMC(_arg027, _arg112, _arg2_1);
                reply.writeNoException();
                return true;
            case 82:
                data.enforceInterface(DESCRIPTOR);
                long _arg028 = data.readLong();
                int _arg113 = data.readInt();
                // A long and then an int-as-boolean are read; the int result follows the header,
                // for example setABRepeat(5000, false) arrives as 5000 and 0.
                int _result51 = setABRepeat(_arg028, _arg113 != 0);
                reply.writeNoException();
                reply.writeInt(_result51);
                return true;
            case 83:
                data.enforceInterface(DESCRIPTOR);
                long _arg029 = data.readLong();
                setABRepeatID(_arg029);
                reply.writeNoException();
                return true;
            case 84:
                data.enforceInterface(DESCRIPTOR);
                int _result52 = getABRepeatState();
                reply.writeNoException();
                reply.writeInt(_result52);
                return true;
            case 85:
                data.enforceInterface(DESCRIPTOR);
                long _result53 = getABRepeatA();
                reply.writeNoException();
                reply.writeLong(_result53);
                return true;
            case 86:
                data.enforceInterface(DESCRIPTOR);
                long _result54 = getABRepeatB();
                reply.writeNoException();
                reply.writeLong(_result54);
                return true;
            case 87:
                data.enforceInterface(DESCRIPTOR);
                long _result55 = getABRepeatID();
                reply.writeNoException();
                reply.writeLong(_result55);
                return true;
            case 88:
                data.enforceInterface(DESCRIPTOR);
                // Takes no arguments and returns nothing; only the token is checked before the
                // call.
                resetAutoOff();
                reply.writeNoException();
                return true;
            // The descriptor query carries no token, so it is answered without enforceInterface;
            // writing DESCRIPTOR lets the remote side learn which interface this binder serves.
            case Binder.INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Codes outside 1 to 88 fall through to Binder.onTransact, which handles the
                // platform's own transaction codes and returns false for unrecognized ones,
                // telling the caller that the call was not handled.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
