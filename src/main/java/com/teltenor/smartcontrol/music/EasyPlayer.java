/*
 * Handles the easyandroid music app's play-state and metadata broadcasts and passes the track
 * extra to the callback. Unlike most players here, it extends DefaultPlayer.
 */
package com.teltenor.smartcontrol.music;

import android.content.Intent;

public class EasyPlayer extends DefaultPlayer {

    private static final String[] actions = {
            "com.easyandroid.free.music.playstatechanged",
            "com.easyandroid.free.music.metachanged",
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
