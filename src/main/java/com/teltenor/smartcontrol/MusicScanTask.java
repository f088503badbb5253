/*
 * Worker-thread check started 3 s after play for players whose package matches MusicController's
 * playerPackage. If nothing plays, the panel closes and a media-scan activity is requested. Any
 * exception, such as no activity answering that action or an interrupted sleep, launches the
 * player package instead.
 */
package com.teltenor.smartcontrol;

import android.content.Intent;

class MusicScanTask implements Runnable {
    final MusicController owner;

    MusicScanTask(MusicController musicController) {
        this.owner = musicController;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000L);
            if (!this.owner.player.isPlaying()) {
                if (this.owner.callback != null) {
                    this.owner.callback.dismissPanel();
                }
                Intent intent = new Intent("com.sds.android.ttpod.framework.base.Action.start_media_scan");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
            }
        } catch (Exception e) {
            com.teltenor.smartcontrol.music.MusicController.launchPackage(this.owner.context, this.owner.player.getPackageName());
        }
    }
}
