package com.teltenor.smartcontrol.service;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    final ControlService service;

    LongPressListener(ControlService service) {
        this.service = service;
    }

    /**
     * Shows the sliding layout again and hides the float icon. Neither is null-checked, so
     * both must already be set.
     */
    @Override
    public void onLongPress(MotionEvent motionEvent) {
        ControlService.slidingLayout.setVisibility(View.VISIBLE);
        this.service.edgeHandle.hide();
    }
}
