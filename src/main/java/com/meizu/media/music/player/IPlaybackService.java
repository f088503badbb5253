/*
 * Declares the binder commands a client uses to drive a playback service: queue management,
 * transport control, volume, shuffle and repeat modes, a timer, output device choice and listener
 * registration. PlaybackServiceStub decodes incoming transactions onto these methods. Remote
 * callers reach them through PlaybackServiceProxy, and every call can throw RemoteException when
 * the far side fails.
 */
package com.meizu.media.music.player;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPlaybackService extends IInterface {
    /**
     * The listener travels as a binder, so the service can call back into the client through
     * PlaybackListenerStub and PlaybackListenerProxy.
     */
    void addListener(IPlaybackListener listener) throws RemoteException;

    void changeUserState(boolean state) throws RemoteException;

    long[] getMediaList() throws RemoteException;

    int getRadioId() throws RemoteException;

    int getRepeat() throws RemoteException;

    int getShuffle() throws RemoteException;

    float getVolume() throws RemoteException;

    boolean isListenByGPRS() throws RemoteException;

    boolean isOnlineMusic() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void mergeMediaList(long[] ids) throws RemoteException;

    void next() throws RemoteException;

    void pause() throws RemoteException;

    void play(int position) throws RemoteException;

    void playByPath(String path) throws RemoteException;

    void prev() throws RemoteException;

    void release() throws RemoteException;

    void removeFromList(int position) throws RemoteException;

    void removeIdsFromList(int[] ids) throws RemoteException;

    void removeListener(IPlaybackListener listener) throws RemoteException;

    void seek(int position) throws RemoteException;

    void setDevice(String device) throws RemoteException;

    void setId3Info(String title, String artist, String album) throws RemoteException;

    void setListenByGPRS(boolean enabled) throws RemoteException;

    /**
     * The ids array is marshalled before the position, and case 18 of the stub reads them in that
     * same order.
     */
    void setMediaList(long[] ids, int position) throws RemoteException;

    void setRadioId(int radioId) throws RemoteException;

    void setRepeat(int mode) throws RemoteException;

    void setShuffle(int mode) throws RemoteException;

    void setTimer(int mode, int time) throws RemoteException;

    void setVolume(float volume) throws RemoteException;

    void turnVolumeDown() throws RemoteException;

    void turnVolumeUp() throws RemoteException;

    void updateAlbumArt() throws RemoteException;
}
