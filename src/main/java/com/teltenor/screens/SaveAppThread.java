/*
 * Runs appStore.refreshAndSave of AppControlSettingsActivity on its own thread, off the caller's
 * thread.
 */
package com.teltenor.screens;

class SaveAppThread extends Thread {
    final AppControlSettingsActivity activity;

    SaveAppThread(AppControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.appStore.refreshAndSave();
    }
}
