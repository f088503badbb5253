package com.teltenor.smartcontrol;

/**
 * Told by ControlPanel when it slides and when it comes to rest closed or open.
 */
public interface ClearHelper {
    /**
     * The panel came to rest collapsed. changed is true when it was not collapsed before;
     * showHandle is the flag the panel passed with the state change.
     */
    void onPanelCollapsed(ControlPanel panel, boolean changed, boolean showHandle);

    /**
     * The panel came to rest expanded. changed is true when it was not expanded before.
     */
    void onPanelExpanded(ControlPanel panel, boolean changed);

    /**
     * slideOffset runs from 0 (expanded) to 1 (collapsed).
     */
    void onSlide(ControlPanel panel, float slideOffset);
}
