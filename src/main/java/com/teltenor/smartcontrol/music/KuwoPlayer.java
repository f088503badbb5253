/*
 * Forwards the track extra of the Kuwo play-state broadcast to the callback, along with the cached
 * label, duration and position.
 */
package com.teltenor.smartcontrol.music;

import android.content.Intent;

public class KuwoPlayer extends BroadcastPlayer {

    private static final String[] actions = {
            "com.kuwo.android.music.playstatechanged",
    };

    @Override
    public String[] getActions() {
        return actions;
    }

    @Override
    public void handleIntent(Intent intent) {
        String track = intent.getStringExtra("track");
        if (listener != null) {
            listener.onTrackChanged(label, track, duration, position);
        }
    }
}
