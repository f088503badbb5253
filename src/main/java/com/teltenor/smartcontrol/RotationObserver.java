/*
 * Keeps the panel's auto-rotate toggle in step with the system accelerometer-rotation setting.
 * register subscribes to that one setting, with callbacks delivered through the handler passed in,
 * and each register should be paired with unregister. Each change re-reads the setting through the
 * owner, where 1 means auto-rotate is on.
 */
package com.teltenor.smartcontrol;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

class RotationObserver extends ContentObserver {
    final ToggleController owner;
    ContentResolver resolver;

    public RotationObserver(ToggleController toggleController, Handler handler) {
        super(handler);
        this.owner = toggleController;
        this.resolver = toggleController.context.getContentResolver();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Changes arriving after the panel is gone are ignored.
        if (this.owner.panel != null) {
            this.owner.panel.setAutoRotateState(this.owner.getAutoRotate(this.owner.context.getApplicationContext()) == 1);
        }
    }

    public void register() {
        // false means only this exact setting's URI triggers onChange, not URIs beneath it.
        this.resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    public void unregister() {
        this.resolver.unregisterContentObserver(this);
    }
}
