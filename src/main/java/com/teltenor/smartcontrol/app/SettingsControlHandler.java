package com.teltenor.smartcontrol.app;

import android.os.Handler;
import android.os.Message;

class SettingsControlHandler extends Handler {
    
    final SettingsControlActivity activity;
    @Override
    public void handleMessage(Message msg) {
        
        // Code 202 follows the center toggle. On: auto start and the scroll demo are set, and
        // startServiceDelayed is called with 0L. Off: auto start is cleared and stopControlService is
        // called.
        if (msg.what == SettingsControlActivity.controlMessageId) {
            
            if (activity.centerToggle.isChecked()) {
                AppPreferences.setAutoStart(activity, true);
                activity.startServiceDelayed(0L);
                AppPreferences.setScrollDemo(activity, true);
                
            } else {
                AppPreferences.setAutoStart(activity, false);
                activity.stopControlService();
                
            }
        }
    }
    
    SettingsControlHandler(final SettingsControlActivity settingsControlActivity) {
        
        activity = settingsControlActivity;
        
    }
}
