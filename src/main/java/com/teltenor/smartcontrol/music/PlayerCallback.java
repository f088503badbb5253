/*
 * Callback for track changes and play-state changes reported by controllers.
 */
package com.teltenor.smartcontrol.music;

public interface PlayerCallback {
    void onTrackChanged(String label, String track, long duration, long position);
    void onPlayingChanged(boolean playing, long position);
}
