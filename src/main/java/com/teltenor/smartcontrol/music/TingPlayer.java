/*
 * Handles play-state and play-info broadcasts under both the ting and baidu action prefixes, and
 * forwards the song name to the callback.
 */
package com.teltenor.smartcontrol.music;

import android.content.Intent;

public class TingPlayer extends BroadcastPlayer {

    private static final String[] actions = {
            "com.ting.mp3.playing_state_changed",
            "com.ting.mp3.playinfo_changed",
            "com.baidu.mp3.playing_state_changed",
            "com.baidu.mp3.playinfo_changed",
    };

    @Override
    public String[] getActions() {
        return actions;
    }

    @Override
    public void handleIntent(Intent intent) {
        // This player puts the song name in notify_audioname rather than in track.
        String track = intent.getStringExtra("notify_audioname");
        if (listener != null) {
            listener.onTrackChanged(label, track, duration, position);
        }
    }

}
