/*
 * Turns Kugou play-state and metadata broadcasts into track-change callbacks. It passes the
 * intent's track extra with the cached label, duration and position.
 */
package com.teltenor.smartcontrol.music;

import android.content.Intent;

public class KugouPlayer extends BroadcastPlayer {

    private static final String[] actions = {
            "com.kugou.android.music.playstatechanged",
            "com.kugou.android.music.metachanged",
    };

    @Override
    public String[] getActions() {
        return actions;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Null when the broadcast has no track extra.
        String track = intent.getStringExtra("track");
        if (listener != null) {
            listener.onTrackChanged(label, track, duration, position);
        }
    }
}
