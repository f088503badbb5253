/*
 * Drives the panel's memory gauge and its tap-to-clean animation. The constructor measures usage,
 * binds the gauge and texts, and starts a refresh loop that repeats every 5 s. A tap records free
 * memory and may ask the listener to clean. It then animates a count-down to 0 and a count-up to
 * the re-measured value. MemoryCleanHandler runs all of this timing on message codes 1, 2 and 3
 * and reads and writes this object's package-private fields directly. The cleaning flag blocks a
 * second animation and pauses refresh updates until the count-up ends.
 */
package com.teltenor.smartcontrol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.view.MemoryPanelView;
import com.teltenor.util.MemoryUtils;
import com.teltenor.util.NoOpTracker;

import java.util.Random;

public class MemoryCleanController implements View.OnClickListener {
    /**
     * Free memory in MB taken at the tap; the handler subtracts it from the value after cleaning
     * to report what was freed.
     */
    int memoryBefore;
    private ButtonListener listener;
    /**
     * Starts at 0, so the first tap always passes the 5 s check in startCleaning.
     */
    private long lastCleanTime;
    MemoryPanelView memoryPanel;
    Handler handler = new MemoryCleanHandler(this);
    int usedPercent = 0;
    boolean cleaning = false;
    SlidingFrameLayout panel;
    Context context;
    TextView percentText;
    TextView statusText;

    public MemoryCleanController(SlidingFrameLayout slidingFrameLayout) {
        this.panel = slidingFrameLayout;
        this.context = this.panel.getContext().getApplicationContext();
        computeUsedPercent(-1);
        this.memoryPanel = (MemoryPanelView) slidingFrameLayout.findViewById(R.id.clean_memory);
        this.memoryPanel.setOnClickListener(this);
        this.memoryPanel.setPercent(this.usedPercent);
        this.percentText = (TextView) slidingFrameLayout.findViewById(R.id.used_memory_percentage);
        this.percentText.setText(Integer.toString(this.usedPercent));
        this.statusText = (TextView) slidingFrameLayout.findViewById(R.id.speed_up_str);
        scheduleRefresh();
        AppInfoManager.getInstance(this.context);
    }

    public void setListener(ButtonListener buttonListener) {
        this.listener = buttonListener;
    }

    @Override
    public void onClick(View view) {
        if (view == this.memoryPanel) {
            // The status text is set before the cleaning check, so a tap during an animation only
            // re-sets it and starts nothing.
            this.statusText.setText(this.context.getString(R.string.cleaning_memory));
            if (this.cleaning) {
                return;
            }
            this.memoryBefore = (int) MemoryUtils.getAvailableMemoryMb(this.context);
            startCleaning();
            NoOpTracker.logEvent(this.context, "cp_click_clear_btn");
        }
    }

    private void startCleaning() {
        long currentTimeMillis = System.currentTimeMillis();
        // Throttles the real clean: two taps 3 s apart call cleanMemory once, though the second
        // still animates.
        if (currentTimeMillis - this.lastCleanTime > 5000) {
            if (this.listener != null) {
                this.listener.cleanMemory();
            }
            this.lastCleanTime = currentTimeMillis;
        }
        this.cleaning = true;
        sendCleanMessage();
    }

    private void sendCleanMessage() {
        // Dropping queued steps of both phases keeps two animations from interleaving; the message
        // carries the current percent as the count-down's start.
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.sendMessage(Message.obtain(this.handler, 1, Integer.valueOf(this.usedPercent)));
    }

    // -1 reads the current usage; a given value above 65 is lowered by a random 5 to 14 points
    int computeUsedPercent(int percent) {
        int memoryUsedPercent;
        boolean measured = false;
        if (percent == -1) {
            memoryUsedPercent = MemoryUtils.getMemoryUsedPercent(this.context);
            measured = true;
        } else {
            memoryUsedPercent = percent;
        }
        // Only a supplied value is lowered, e.g. 80 becomes 66 to 75; a measured 80 stays 80.
        if (!measured && memoryUsedPercent > 65) {
            memoryUsedPercent -= new Random().nextInt(10) + 5;
        }
        // Out-of-range results fall back to 50, e.g. a supplied 120 drops to 106..115 and is then
        // replaced.
        if (memoryUsedPercent < 0 || memoryUsedPercent > 100) {
            memoryUsedPercent = 50;
        }
        this.usedPercent = memoryUsedPercent;
        return memoryUsedPercent;
    }

    public void scheduleRefresh() {
        this.handler.removeMessages(3);
        this.handler.sendEmptyMessage(3);
    }

    public void cancelRefresh() {
        // The only stop for the loop, since each refresh re-posts the next one.
        this.handler.removeMessages(3);
    }
}
