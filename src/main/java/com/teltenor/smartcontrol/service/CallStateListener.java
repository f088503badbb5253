package com.teltenor.smartcontrol.service;

import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener {
    final ControlService service;

    CallStateListener(ControlService service) {
        this.service = service;
    }

    /**
     * State 0 is CALL_STATE_IDLE, so the arrow or float returns once no call is active. Any other
     * state collapses the panel and hides them.
     */
    @Override
    public void onCallStateChanged(int state, String str) {
        switch (state) {
            case 0:
                if (this.service.controlPanel != null) {
                    this.service.applyPanelState(true);
                }
                break;
            default:
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.postPanelVisibility(false);
                    this.service.restoreState(true);
                }
                break;
        }
    }
}
