/*
 * Receives ControlPanel slide callbacks and turns them into service state. Collapse hides the
 * sliding layout, optionally shows the handles and, on a real state change, restores the panel
 * height and sends 201; expand sets the height to 0 and sends 200. Slides fade the background on
 * each call and update the blur once until the next collapse.
 */
package com.teltenor.smartcontrol.service;

import android.view.View;

import com.teltenor.smartcontrol.ClearHelper;
import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.app.AppPreferences;

class PanelStateListener implements ClearHelper {
    final ControlService service;
    /**
     * True once updateBlurBackground has run for the current slide. It is cleared on each animated
     * state change so the next slide fires it again.
     */
    boolean blurUpdated = false;

    PanelStateListener(ControlService controlService) {
        this.service = controlService;
    }

    @Override
    public void onPanelCollapsed(ControlPanel panel, boolean changed, boolean showHandle) {
        if (ControlService.slidingLayout != null) {
            ControlService.slidingLayout.setVisibility(View.GONE);
        }
        this.blurUpdated = false;
        if (showHandle) {
            this.service.showHandles(true);
        }
        if (changed) {
            if (this.service.controlPanel != null) {
                // Height is the touchable bar in dp times density, e.g. 20 dp at density 2.0 gives
                // 40 px.
                this.service.controlPanel.setPanelHeight((int) (AppPreferences.getTouchableHeightBar(this.service) * this.service.getResources().getDisplayMetrics().density));
            }
            this.service.uiHandler.sendEmptyMessage(201);
        }
    }

    @Override
    public void onPanelExpanded(ControlPanel panel, boolean changed) {
        if (changed) {
            if (this.service.controlPanel != null) {
                this.service.controlPanel.setPanelHeight(0);
            }
            this.service.uiHandler.sendEmptyMessage(200);
        }
    }

    @Override
    public void onSlide(ControlPanel panel, float slideOffset) {
        if (ControlService.slidingLayout != null) {
            ControlService.slidingLayout.resetState();
            // Alpha is 1 minus slideOffset, so an offset of 0.25 gives 0.75.
            ControlService.slidingLayout.setBackgroundAlpha(1.0f - slideOffset);
        }
        // Blur updates on the first slide below offset 1 after a collapse; the flag is set even
        // when the layout is null.
        if (slideOffset < 1.0f && !this.blurUpdated) {
            if (ControlService.slidingLayout != null) {
                ControlService.slidingLayout.updateBlurBackground();
            }
            this.blurUpdated = true;
        }
    }
}
