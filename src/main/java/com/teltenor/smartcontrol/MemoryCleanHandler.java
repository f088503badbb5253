/*
 * Runs MemoryCleanController's timed steps on its owner's handler, keyed by message code. Code 1
 * counts the gauge down one point per step to 0, re-measures usage and starts code 2. Code 2
 * counts up to the new usage, then ends the clean and reports the memory freed. Code 3 is the 5 s
 * refresh. Each step re-posts the next, so a phase runs until its end test or until its messages
 * are removed.
 */
package com.teltenor.smartcontrol;

import android.os.Handler;
import android.os.Message;

import com.teltenor.smartcontrol.app.R;
import com.teltenor.util.MemoryUtils;

class MemoryCleanHandler extends Handler {
    final MemoryCleanController owner;

    MemoryCleanHandler(MemoryCleanController memoryCleanController) {
        this.owner = memoryCleanController;
    }

    @Override
    public void handleMessage(Message message) {
        float delayFactor;
        // Higher usage gives shorter steps: above 70 each step waits 8 ms, above 50 it waits 11 ms
        // (0.7 × 16 truncated), otherwise 16 ms. The factor is recomputed for each message, so the
        // count-up speed follows the re-measured value.
        if (this.owner.usedPercent > 70) {
            delayFactor = 0.5f;
        } else if (this.owner.usedPercent > 50) {
            delayFactor = 0.7f;
        } else {
            delayFactor = 1.0f;
        }
        switch (message.what) {
            case 1:
                // obj holds the last shown percent; e.g. starting from 80 shows 79, 78 and so on
                // down to 1, which is 79 steps of 8 ms.
                int downPercent = ((Integer) message.obj).intValue() - 1;
                if (downPercent > 0) {
                    this.owner.memoryPanel.setPercent(downPercent);
                    this.owner.percentText.setText(Integer.toString(downPercent));
                    this.owner.handler.sendMessageDelayed(Message.obtain(this.owner.handler, 1, Integer.valueOf(downPercent)), (int) (delayFactor * 16.0f));
                    return;
                }
                // Reaching 0 re-measures usage, which sets the count-up's target and speed, then
                // starts the count-up from 0.
                this.owner.percentText.setText("0");
                this.owner.computeUsedPercent(-1);
                this.owner.handler.sendMessageDelayed(Message.obtain(this.owner.handler, 2, 0), (int) (delayFactor * 16.0f));
                return;
            case 2:
                int upPercent = ((Integer) message.obj).intValue() + 1;
                if (upPercent < this.owner.usedPercent) {
                    this.owner.memoryPanel.setPercent(upPercent);
                    this.owner.percentText.setText(Integer.toString(upPercent));
                    this.owner.handler.sendMessageDelayed(Message.obtain(this.owner.handler, 2, Integer.valueOf(upPercent)), (int) (delayFactor * 16.0f));
                    return;
                }
                // The final step shows usedPercent itself, so the gauge ends exactly on the
                // measured value even when it is 0 or 1.
                this.owner.memoryPanel.setPercent(this.owner.usedPercent);
                this.owner.percentText.setText(Integer.toString(this.owner.usedPercent));
                this.owner.cleaning = false;
                this.owner.statusText.setText(this.owner.context.getString(R.string.click_speedup));
                // Freed memory is the rise in available MB since the tap, floored at 0; e.g. 900
                // before and 1150 after gives 250MB, while no rise shows the already-clean text.
                int freedMb = ((int) MemoryUtils.getAvailableMemoryMb(this.owner.context)) - this.owner.memoryBefore;
                if (freedMb < 0) {
                    freedMb = 0;
                }
                String resultText = freedMb > 0 ? this.owner.context.getString(R.string.clean_memory_result) + freedMb + "MB" : this.owner.context.getString(R.string.memory_already_clean);
                this.owner.panel.resetState();
                this.owner.panel.incrementPending();
                this.owner.panel.showLabel(resultText, true);
                return;
            case 3:
                // While cleaning, the refresh leaves the gauge alone but keeps its 5 s cadence.
                if (!this.owner.cleaning) {
                    this.owner.computeUsedPercent(-1);
                    if (this.owner.memoryPanel != null) {
                        this.owner.memoryPanel.setPercent(this.owner.usedPercent);
                    }
                    if (this.owner.percentText != null) {
                        this.owner.percentText.setText(Integer.toString(this.owner.usedPercent));
                    }
                }
                this.owner.handler.removeMessages(3);
                this.owner.handler.sendEmptyMessageDelayed(3, 5000L);
                return;
            default:
                return;
        }
    }
}
