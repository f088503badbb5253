package com.teltenor.smartcontrol;

/**
 * Told by ControlPanel when it slides and when it comes to rest closed or open.
 */
public interface ClearHelper {
    /**
     * The panel came to rest collapsed. open is true when it was not collapsed before; animated
     * is the flag the panel passed with the state change.
     */
    void onStateChangedAnimated(ControlPanel panel, boolean open, boolean animated);

    /**
     * The panel came to rest expanded. open is true when it was not expanded before.
     */
    void onStateChanged(ControlPanel panel, boolean open);

    /**
     * slideOffset runs from 0 (expanded) to 1 (collapsed).
     */
    void onSlide(ControlPanel panel, float slideOffset);
}
