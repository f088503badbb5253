package com.teltenor.smartcontrol.view;

import android.view.View;

/**
 * Implement this interface to handle events related to sliding.
 */
public interface PanelSlideListener {
    
    /**
     * Called when a sliding pane's position changes.
     *
     * @param panel       The child view that was moved
     * @param slideOffset The new offset of this sliding pane within its range, from 0-1
     */
    void onPanelSlide(View panel, float slideOffset);
    
    /**
     * Called when the sliding pane's state changes.
     *
     * @param panel The sliding child view
     */
    void onPanelStateChanged(View panel, PanelState previousState, PanelState newState, boolean showHandle);
}
