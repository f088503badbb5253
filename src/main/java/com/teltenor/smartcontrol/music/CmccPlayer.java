/*
 * Passes the track extra of the player-start broadcast to the callback, together with the cached
 * label, duration and position.
 */
package com.teltenor.smartcontrol.music;

import android.content.Intent;

public class CmccPlayer extends BroadcastPlayer {

    /**
     * Only the start action is listened for.
     */
    private static final String[] actions = {
            "cmccwm.mobilemusic.action.PLAYER_START",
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
