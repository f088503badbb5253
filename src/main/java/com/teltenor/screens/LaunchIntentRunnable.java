/*
 * Starts the intent UnlockControlActivity read from its extras, then finishes that activity. A
 * failure to start is ignored, so finish always runs.
 */
package com.teltenor.screens;

class LaunchIntentRunnable implements Runnable {
    final UnlockControlActivity activity;

    LaunchIntentRunnable(UnlockControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.startActivity(this.activity.launchIntent);
        } catch (Exception e) {
        }

        this.activity.finish();
    }
}
