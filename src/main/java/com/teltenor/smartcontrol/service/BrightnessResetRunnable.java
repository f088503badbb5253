/*
 * Re-applies the service's current panelParams to the shared sliding layout window, so whatever
 * screenBrightness they now hold takes effect; any exception from the update is ignored.
 */
package com.teltenor.smartcontrol.service;

final class BrightnessResetRunnable implements Runnable {
    final ControlActionReceiver receiver;

    BrightnessResetRunnable(ControlActionReceiver controlActionReceiver) {
        this.receiver = controlActionReceiver;
    }

    @Override
    public void run() {
        try {
            this.receiver.service.windowManager.updateViewLayout(ControlService.slidingLayout, this.receiver.service.panelParams);
        } catch (Exception e) {
        }
    }
}
