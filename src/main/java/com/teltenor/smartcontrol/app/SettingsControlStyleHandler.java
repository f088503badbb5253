/*
 * Reacts to the floating-window toggle message by saving whether the window is shown and stopping
 * ControlService in either case. Turning the window on also resets the saved position to -1 on
 * both axes, shows the style selection area and records the status bar height in BitmapUtils.
 */
package com.teltenor.smartcontrol.app;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.teltenor.smartcontrol.service.ControlService;
import com.teltenor.util.BitmapUtils;

class SettingsControlStyleHandler extends Handler {
    
    final SettingsControlStyleActivity activity;
    @Override
    public void handleMessage(Message msg) {

        if (msg.what == SettingsControlStyleActivity.floatWindowMessageId) {
            if (activity.floatWindowToggle.isChecked()) {
                // -1 is the getters' "unset" default, so the window will not reuse a position
                // saved earlier.
                AppPreferences.setFloatWndPosX(activity, -1);
                AppPreferences.setFloatWndPosY(activity, -1);

                activity.floatWindowSelect.setVisibility(View.VISIBLE);
                AppPreferences.setFloatWndShow(activity, true);
                activity.stopService(new Intent(activity, ControlService.class));

                // remember the status bar height from the visible window frame
                Rect frame = new Rect();                                    
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                
                // frame.top is the space above the visible area. For example, a frame that starts
                // at y 48 stores 48. The value is recorded only when the window is switched on.
                BitmapUtils.statusBarHeight = frame.top;
                
            } else {
                activity.floatWindowSelect.setVisibility(View.GONE);
                AppPreferences.setFloatWndShow(activity, false);
                activity.stopService(new Intent(activity, ControlService.class));
            }
        }
    }

    SettingsControlStyleHandler(final SettingsControlStyleActivity settingsControlStyleActivity) {
        
        activity = settingsControlStyleActivity;
        
    }
}
