/*
 * Starts ControlService from a background thread after waiting delayMillis, so the start is
 * delayed without blocking the caller.
 */
package com.teltenor.smartcontrol.service;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

final class DelayedServiceStarter extends AsyncTask<String, Void, Uri> {
    final DataService service;
    private long delayMillis;

    public DelayedServiceStarter(DataService service, long delayMillis) {
        this.service = service;
        this.delayMillis = delayMillis;
    }

    @Override
    protected Uri doInBackground(String... params) {
        return startControlService(params);
    }

    protected Uri startControlService(String... params) {
        try {
            // An interrupt during the sleep skips the start; the task always returns null.
            Thread.sleep(this.delayMillis);
            this.service.startService(new Intent(this.service, ControlService.class));
        } catch (InterruptedException e) {
        }
        return null;
    }
}
