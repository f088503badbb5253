package com.teltenor.smartcontrol.music;

import android.content.Intent;

public class SdsTtpodPlayer extends BroadcastPlayer {

    /**
     * The list is empty, so getActions names no broadcast to listen for.
     */
    private static final String[] actions = {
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
