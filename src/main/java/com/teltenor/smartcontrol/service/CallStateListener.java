/*
 * Follows the phone call state to keep the overlay out of the way during calls. Returning to idle
 * shows the handles again if a control panel exists; any other state, ringing or off-hook, hides
 * the sliding panel and the handles, provided the sliding layout exists.
 */
package com.teltenor.smartcontrol.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final ControlService service;

    CallStateListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (this.service.controlPanel != null) {
                    this.service.showHandles(true);
                }
                break;
            default:
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.postPanelVisibility(false);
                    this.service.hideHandles(true);
                }
                break;
        }
    }
}
