package com.teltenor.smartcontrol;

import android.os.Handler;
import android.os.Message;

/**
 * Each update returns its own next delay, so the loop continues until scheduleUpdate declines to
 * re-post.
 */
class MusicProgressHandler extends Handler {
    final MusicController owner;

    MusicProgressHandler(MusicController musicController) {
        this.owner = musicController;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                long computeProgress = this.owner.computeProgress();
                this.owner.scheduleUpdate(computeProgress);
                return;
            default:
                return;
        }
    }
}
