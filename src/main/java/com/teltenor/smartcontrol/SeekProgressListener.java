/*
 * Turns seek-bar drags into seeks on MusicController's player. Touch start pauses the progress
 * loop by setting seeking and dropping its queued tick. Moves set seekPosition so computeProgress
 * previews the target time. Release seeks the player, clears the preview and sends an immediate
 * tick.
 */
package com.teltenor.smartcontrol;

import android.widget.SeekBar;

class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    final MusicController owner;

    SeekProgressListener(MusicController musicController) {
        this.owner = musicController;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.owner.seeking = true;
        this.owner.progressHandler.removeMessages(1);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && this.owner.player != null && this.owner.player.isAvailable()) {
            // Converts the bar value from per mille to ms, e.g. 250 on a 200,000 ms track gives
            // 50,000 ms.
            this.owner.seekPosition = (this.owner.player.getDuration() * progress) / 1000;
            this.owner.computeProgress();
            // A change made outside a touch drag, such as from a key, is shown once and the
            // preview cleared straight away.
            if (!this.owner.seeking) {
                this.owner.computeProgress();
                this.owner.seekPosition = -1L;
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.owner.player != null && this.owner.player.isAvailable()) {
            // Seeks only on release; the update loop resumes either way.
            this.owner.player.seekTo((this.owner.player.getDuration() * seekBar.getProgress()) / 1000);
            this.owner.seekPosition = -1L;
        }
        this.owner.seeking = false;
        // The immediate tick refreshes the display once; whether the loop then continues is
        // decided by scheduleUpdate.
        this.owner.progressHandler.sendEmptyMessage(1);
    }
}
