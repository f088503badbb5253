/*
 * Reads the activity's toggle when the message is handled, not when it was posted, saves it
 * through AppPreferences and broadcasts CLEAN_MEMORY; other codes are ignored.
 */
package com.teltenor.smartcontrol.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Code 201 stores the clean-memory toggle, then tells the service to refresh its memory display.
 */
class CleanMemoryHandler extends Handler {

    final CleanMemoryControlActivity activity;

    CleanMemoryHandler(final CleanMemoryControlActivity cleanMemoryControlActivity) {
        activity = cleanMemoryControlActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CleanMemoryControlActivity.cleanMemoryMessage) {
            AppPreferences.setShowCleanMemory(activity, activity.cleanToggle.isChecked());
            // The broadcast follows the save, so anything that reads the setting when it receives
            // the broadcast sees the new value.
            activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.app.CLEAN_MEMORY"));
        }
    }
}
