/*
 * The three resting positions the sliding panel can hold.
 */
package com.teltenor.smartcontrol.view;

public enum PanelState {
    EXPANDED,
    COLLAPSED,
    ANCHORED;
}
