/*
 * When run, closes the given progress dialog and then calls uninstallSelf on the settings
 * activity, in that order.
 */
package com.teltenor.smartcontrol.app;

import android.app.ProgressDialog;

class SettingsDismissRunnable implements Runnable {
    
    final SettingsControlActivity activity;
    final ProgressDialog dialog;
    @Override
    public void run() {
        dialog.dismiss();
        
        activity.uninstallSelf();
    }
    
    SettingsDismissRunnable(SettingsControlActivity settingsControlActivity, final ProgressDialog progressDialog) {
        
        activity = settingsControlActivity;
        
        dialog = progressDialog;
        
    }
}
