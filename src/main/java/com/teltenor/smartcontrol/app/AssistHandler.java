/*
 * Handles message 200 for AssistActivity by broadcasting the panel-show action and closing the
 * activity; every other code is ignored.
 */
package com.teltenor.smartcontrol.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Code 200, sent shortly after AssistActivity starts the service: opens the panel the way the
 * floating bubble does, then closes the translucent entry activity.
 */
class AssistHandler extends Handler {

    final AssistActivity activity;

    AssistHandler(final AssistActivity assistActivity) {
        activity = assistActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
            // Finishing comes after the broadcast is sent, so the show request still goes out
            // although the activity closes.
            activity.finish();
        }
    }
}
