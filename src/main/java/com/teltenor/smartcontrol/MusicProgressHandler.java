/*
 * Drives MusicController's progress loop: each message 1 refreshes the display through
 * computeProgress and hands the returned delay to scheduleUpdate, which queues the next message if
 * the loop should go on.
 */
package com.teltenor.smartcontrol;

import android.os.Handler;
import android.os.Message;

class MusicProgressHandler extends Handler {
    final MusicController owner;

    MusicProgressHandler(MusicController musicController) {
        this.owner = musicController;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.owner.scheduleUpdate(this.owner.computeProgress());
                return;
            default:
                return;
        }
    }
}
