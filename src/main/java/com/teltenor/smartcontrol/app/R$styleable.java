package com.teltenor.smartcontrol.app;

/**
 * Each *_name constant is an index into the array of the same prefix, for reading values from a
 * TypedArray. Index and array position must agree, or the wrong attribute is read.
 */
public final class R$styleable {
    /**
     * ControlPanel_content = 0 reads ControlPanel[0] = 2130771968, which is R$attr.content.
     * closedInsideHandle = 3 reads 2130771971.
     */
    public static final int ControlPanel_closedInsideHandle = 3;
    public static final int ControlPanel_content = 0;
    public static final int ControlPanel_insideHandle = 1;
    public static final int ControlPanel_openedInsideHandle = 2;
    public static final int ScrollPanel_showNums = 0;
    /**
     * dragView = 5 reads SlidingUpPanelLayout[5] = 2130771978, which is R$attr.dragView. Indices
     * follow the attribute values, not the field names.
     */
    public static final int SlidingUpPanelLayout_dragView = 5;
    public static final int SlidingUpPanelLayout_fadeColor = 3;
    public static final int SlidingUpPanelLayout_flingVelocity = 4;
    public static final int SlidingUpPanelLayout_overlay = 6;
    public static final int SlidingUpPanelLayout_panelHeight = 0;
    public static final int SlidingUpPanelLayout_paralaxOffset = 2;
    public static final int SlidingUpPanelLayout_shadowHeight = 1;
    /**
     * transitionTextColorUp = 2 reads SmoothButton[2] = 2130771982, and transitionTextColorDown =
     * 3 reads 2130771983.
     */
    public static final int SmoothButton_transitionDrawable = 0;
    public static final int SmoothButton_transitionDrawableLength = 1;
    public static final int SmoothButton_transitionTextColorDown = 3;
    public static final int SmoothButton_transitionTextColorUp = 2;
    /**
     * idleTimeout = 1 reads Switcher[1] = 2130771985. decreaseButton = 2 precedes increaseButton =
     * 3, matching their attribute values.
     */
    public static final int Switcher_animationDuration = 0;
    public static final int Switcher_decreaseButton = 2;
    public static final int Switcher_idleTimeout = 1;
    public static final int Switcher_increaseButton = 3;
    /**
     * Each array lists attribute ids in ascending order, the order attribute arrays need when
     * styled attributes are obtained. The position of each id must match its index constant above.
     */
    public static final int[] ControlPanel = {2130771968, 2130771969, 2130771970, 2130771971};
    public static final int[] ScrollPanel = {2130771972};
    public static final int[] SlidingUpPanelLayout = {2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
    public static final int[] SmoothButton = {2130771980, 2130771981, 2130771982, 2130771983};
    public static final int[] Switcher = {2130771984, 2130771985, 2130771986, 2130771987};
}
