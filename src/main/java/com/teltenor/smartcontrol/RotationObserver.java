package com.teltenor.smartcontrol;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches the system auto-rotate setting and mirrors it on the owner's panel.
 */
class RotationObserver extends ContentObserver {
    final ToggleController owner;
    ContentResolver resolver;

    public RotationObserver(ToggleController toggleController, Handler handler) {
        super(handler);
        this.owner = toggleController;
        this.resolver = toggleController.context.getContentResolver();
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean z) {
        super.onChange(z);
        if (this.owner.panel != null) {
            // A setting value of 1 means auto-rotate is on.
            this.owner.panel.setTorchState(this.owner.getAutoRotate(this.owner.context.getApplicationContext()) == 1);
        }
    }

    public void register() {
        // false: only changes to this exact URI are reported, not to descendants.
        this.resolver.registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), false, this);
    }

    public void unregister() {
        this.resolver.unregisterContentObserver(this);
    }
}
