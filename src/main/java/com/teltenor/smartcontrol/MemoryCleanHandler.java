package com.teltenor.smartcontrol;

import android.os.Handler;
import android.os.Message;

import com.teltenor.smartcontrol.app.R;
import com.teltenor.util.MemoryUtils;

/**
 * Runs the memory panel animation and the periodic refresh; all state lives on the owner.
 */
class MemoryCleanHandler extends Handler {
    final MemoryCleanController owner;

    MemoryCleanHandler(MemoryCleanController memoryCleanController) {
        this.owner = memoryCleanController;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        float f;
        // Higher usage steps faster: above 70 each step waits (int)(0.5*16) = 8 ms, above 50 it
        // waits 11 ms, otherwise 16 ms.
        if (this.owner.usedPercent > 70) {
            f = 0.5f;
        } else if (this.owner.usedPercent > 50) {
            f = 0.7f;
        } else {
            f = 1.0f;
        }
        switch (message.what) {
            case 1:
                int intValue = ((Integer) message.obj).intValue() - 1;
                // Counts down by one per step; at 0 it re-measures usage and starts counting up
                // from 0.
                if (intValue > 0) {
                    this.owner.memoryPanel.setPercent(intValue);
                    this.owner.percentText.setText(Integer.toString(intValue));
                    this.owner.handler.sendMessageDelayed(Message.obtain(this.owner.handler, 1, Integer.valueOf(intValue)), (int) (f * 16.0f));
                    return;
                }
                this.owner.percentText.setText("0");
                this.owner.computeUsedPercent(-1);
                this.owner.handler.sendMessageDelayed(Message.obtain(this.owner.handler, 2, 0), (int) (f * 16.0f));
                return;
            case 2:
                int intValue2 = ((Integer) message.obj).intValue() + 1;
                // Counts up until the freshly measured usedPercent is reached, then ends the
                // clean.
                if (intValue2 < this.owner.usedPercent) {
                    this.owner.memoryPanel.setPercent(intValue2);
                    this.owner.percentText.setText(Integer.toString(intValue2));
                    this.owner.handler.sendMessageDelayed(Message.obtain(this.owner.handler, 2, Integer.valueOf(intValue2)), (int) (f * 16.0f));
                    return;
                }
                this.owner.memoryPanel.setPercent(this.owner.usedPercent);
                this.owner.percentText.setText(Integer.toString(this.owner.usedPercent));
                this.owner.cleaning = false;
                this.owner.statusText.setText(this.owner.context.getString(R.string.click_speedup));
                // Freed memory is the gain in available MB since the click, floored at 0; 0 shows
                // the already-clean message instead.
                int availableMemoryMb = ((int) MemoryUtils.getAvailableMemoryMb(this.owner.context)) - this.owner.memoryBefore;
                if (availableMemoryMb < 0) {
                    availableMemoryMb = 0;
                }
                String string = availableMemoryMb > 0 ? this.owner.context.getString(R.string.clean_memory_result) + availableMemoryMb + "MB" : this.owner.context.getString(R.string.memory_already_clean);
                this.owner.panel.resetState();
                this.owner.panel.incrementPending();
                this.owner.panel.showLabel(string, true);
                return;
            case 3:
                // Skipped while cleaning so the refresh doesn't overwrite the animation.
                if (!this.owner.cleaning) {
                    this.owner.computeUsedPercent(-1);
                    if (this.owner.memoryPanel != null) {
                        this.owner.memoryPanel.setPercent(this.owner.usedPercent);
                    }
                    if (this.owner.percentText != null) {
                        this.owner.percentText.setText(Integer.toString(this.owner.usedPercent));
                    }
                }
                // Always re-posts itself, removing any duplicate first, so exactly one refresh
                // stays queued.
                this.owner.handler.removeMessages(3);
                this.owner.handler.sendEmptyMessageDelayed(3, 5000L);
                return;
            default:
                return;
        }
    }
}
