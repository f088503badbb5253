/*
 * Reads the activity's controls when each message is handled rather than when it was posted, so
 * the latest toggle state wins; codes matching neither id do nothing.
 */
package com.teltenor.smartcontrol.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Code 201 asks the service to show the touch area for adjusting (ACTION_ADJUST_AREA_STOP in
 * onStop ends it). Code 202 stores the arrow toggle and tells the service to show or hide it.
 */
class TouchableHandler extends Handler {

    final TouchableControlAreaActivity activity;

    TouchableHandler(final TouchableControlAreaActivity touchableControlAreaActivity) {
        activity = touchableControlAreaActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == TouchableControlAreaActivity.startMessageId) {
            activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_ADJUST_AREA_START"));
        } else if (msg.what == TouchableControlAreaActivity.toggleMessageId) {
            // Read once so that the stored preference and the broadcast action carry the same
            // value, even if the toggle changes in between.
            boolean show = activity.arrowToggle.isChecked();
            AppPreferences.setShowArrow(activity, show);
            activity.sendBroadcast(new Intent(show ? "com.teltenor.smartcontrol.ARROW_SHOW"
                    : "com.teltenor.smartcontrol.ARROW_HIDE"));
        }
    }
}
