/*
 * Posted 600 ms after an airplane-mode broadcast, it passes the state read at broadcast time to
 * suspendRadios, unless the panel has since gone.
 */
package com.teltenor.smartcontrol;

class DelayedAirplaneUpdate implements Runnable {
    final boolean airplaneOn;
    final StateReceiver receiver;

    DelayedAirplaneUpdate(StateReceiver stateReceiver, boolean airplaneOn) {
        this.receiver = stateReceiver;
        this.airplaneOn = airplaneOn;
    }

    @Override
    public void run() {
        if (this.receiver.owner.panel != null) {
            this.receiver.owner.suspendRadios(this.airplaneOn);
        }
    }
}
