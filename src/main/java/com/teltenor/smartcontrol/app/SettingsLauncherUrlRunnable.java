/*
 * When run, reads the laucher_url string resource and passes it to the settings activity's
 * openUri.
 */
package com.teltenor.smartcontrol.app;

class SettingsLauncherUrlRunnable implements Runnable {
    
    final SettingsControlActivity activity;
    
    @Override
    public void run() {

        activity.openUri(activity.getResources().getString(R.string.laucher_url));
    }
    
    SettingsLauncherUrlRunnable(SettingsControlActivity settingsControlActivity) {
        
        activity = settingsControlActivity;
        
    }
}
