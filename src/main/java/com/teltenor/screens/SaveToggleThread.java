/*
 * Writes the toggle lists through ToggleDatabaseHelper.save on a worker thread.
 * ToggleControlSettingsActivity starts one on every pause.
 */
package com.teltenor.screens;

class SaveToggleThread extends Thread {
    final ToggleControlSettingsActivity activity;

    SaveToggleThread(ToggleControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.toggleDatabase.save();
    }
}
