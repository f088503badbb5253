/*
 * Reports track changes for a broadcast-driven player. It listens for two com.android.music
 * actions and passes the intent's track extra to the callback.
 */
package com.teltenor.smartcontrol.music;

import android.content.Intent;

public class AndroidMusicPlayer extends BroadcastPlayer {

    private static final String[] actions = {
            "com.android.music.playstatechanged",
            "com.android.music.metachanged",
    };

    @Override
    public String[] getActions() {
        return actions;
    }

    @Override
    public void handleIntent(Intent intent) {
        String track = intent.getStringExtra("track");
        if (listener != null) {
            // Duration and position are the cached fields; the intent does not supply them.
            listener.onTrackChanged(label, track, duration, position);
        }
    }
}
