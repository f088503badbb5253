/*
 * Declares the playback queries, plus a seek that takes and returns a long, which callers reach
 * through MediaPlaybackServiceStub.asInterface whether the service is local or remote.
 */
package com.android.music;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The part of the music app's playback service interface that the players use. It may be a
 * cross-process proxy, so any call can fail with RemoteException.
 */
public interface IMediaPlaybackService extends IInterface {
    boolean isPlaying() throws RemoteException;

    long duration() throws RemoteException;

    long position() throws RemoteException;

    long seek(long pos) throws RemoteException;

    String getTrackName() throws RemoteException;
}
