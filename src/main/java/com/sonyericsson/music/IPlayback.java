/*
 * Declares the calls a client makes on the music player's playback service: transport controls,
 * duration and position, and the ids, names and path of the current track. PlaybackProxy
 * implements it over a binder, so every method, even a plain getter, can cost a round trip to
 * another process.
 */
package com.sonyericsson.music;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Playback interface of the player's service. It may be a cross-process proxy, so any call can fail
 * with RemoteException.
 */
public interface IPlayback extends IInterface {
    boolean isPlaying() throws RemoteException;

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void next() throws RemoteException;

    void prev() throws RemoteException;

    long getDuration() throws RemoteException;

    long getPosition() throws RemoteException;

    int getTrackId() throws RemoteException;

    String getTrackName() throws RemoteException;

    int getAlbumId() throws RemoteException;

    String getAlbumName() throws RemoteException;

    int getArtistId() throws RemoteException;

    String getArtistName() throws RemoteException;

    String getPath() throws RemoteException;
}
