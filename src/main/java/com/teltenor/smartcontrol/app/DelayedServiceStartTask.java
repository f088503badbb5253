/*
 * Starts ControlService after waiting a given number of milliseconds. The wait happens on the
 * AsyncTask worker thread, so the UI thread does not block, and the task ends with a null Uri.
 */
package com.teltenor.smartcontrol.app;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.teltenor.smartcontrol.service.ControlService;

final class DelayedServiceStartTask extends AsyncTask<String, Void, Uri> {
    private long delayMillis;
    
    final SettingsControlActivity activity;
    @Override
    protected Uri doInBackground(String... params) {
        return startServiceAfterDelay(params);
        
    }
    
    /**
     * The string parameters are never read. If the sleep is interrupted, control jumps to the
     * catch block and startService is skipped.
     */
    protected Uri startServiceAfterDelay(String... params) {
        try {
            Thread.sleep(delayMillis);
            activity.startService(new Intent(activity, ControlService.class));
        } catch (InterruptedException e) {
        }
        
        return null;
        
    }
    
    public DelayedServiceStartTask(SettingsControlActivity settingsControlActivity, long delayMillis) {
        
        activity = settingsControlActivity;
        
        this.delayMillis = delayMillis;
    }
}
