/*
 * Defines the callbacks a playback service uses to push state changes to a client in another
 * process. PlaybackListenerProxy turns each call into a binder transaction, and
 * PlaybackListenerStub turns it back into a call on an implementation.
 */
package com.meizu.media.music.player;

import android.os.IInterface;
import android.os.RemoteException;

import com.meizu.media.common.utils.DlnaDevice;

import java.util.List;

/**
 * Every method may throw RemoteException because a proxy implementation forwards the call to
 * another process, which can die or fail the call.
 */
public interface IPlaybackListener extends IInterface {
    void onAudioSessionIdChanged(int audioSessionId) throws RemoteException;

    void onBufferStateChanged(int state) throws RemoteException;

    void onDeviceChanged(String device) throws RemoteException;

    void onDeviceListChanged(List<DlnaDevice> devices) throws RemoteException;

    void onID3InfoChanged(String title, String artist, String album, String albumArt, long audioId) throws RemoteException;

    void onMetaDataChanged(String name, int what, int extra) throws RemoteException;

    void onPlayStateChanged(int state, String message) throws RemoteException;

    void onPlaylistChanged(int size) throws RemoteException;

    void onPlaylistPositionChanged(int position) throws RemoteException;

    void onPositionChanged(int position) throws RemoteException;

    void onRadioIdChanged(int radioId) throws RemoteException;

    void onSeekStateChanged(int state) throws RemoteException;

    void onTimerStateChanged(int state, int time) throws RemoteException;

    void onVolumeChanged(float volume) throws RemoteException;
}
