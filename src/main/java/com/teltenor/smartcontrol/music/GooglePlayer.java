/*
 * Listens for the com.android.music play-state, metadata and queue broadcasts. It forwards the
 * track extra, with the cached label, duration and position, to the callback.
 */
package com.teltenor.smartcontrol.music;

import android.content.Intent;

public class GooglePlayer extends BroadcastPlayer {

    private static final String[] actions = {
            "com.android.music.playstatechanged",
            "com.android.music.metachanged",
            "com.android.music.queuechanged",
    };

    @Override
    public String[] getActions() {
        return actions;
    }

    @Override
    public void handleIntent(Intent intent) {
        // A missing extra gives a null track.
        String track = intent.getStringExtra("track");
        if (listener != null) {
            listener.onTrackChanged(label, track, duration, position);
        }
    }
}
