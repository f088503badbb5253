package com.teltenor.smartcontrol.app;

/**
 * Attribute ids run from 2130771968 to 2130771987, 20 values for 20 fields. Each value also
 * appears in an R$styleable array, so changing one here alone breaks that array's link to it.
 */
public final class R$attr {
    /**
     * Equals Switcher[0] in R$styleable, the slot that Switcher_animationDuration = 0 reads.
     */
    public static final int animationDuration = 2130771984;
    public static final int closedInsideHandle = 2130771971;
    /**
     * Same name as R$id.content (2131361868) but a different value. An attribute id and a view id
     * are not interchangeable.
     */
    public static final int content = 2130771968;
    public static final int decreaseButton = 2130771986;
    public static final int dragView = 2130771978;
    public static final int fadeColor = 2130771976;
    public static final int flingVelocity = 2130771977;
    public static final int idleTimeout = 2130771985;
    public static final int increaseButton = 2130771987;
    /**
     * Same name as R$id.insideHandle (2131361867). Pass this one only where an attribute id is
     * expected.
     */
    public static final int insideHandle = 2130771969;
    public static final int openedInsideHandle = 2130771970;
    public static final int overlay = 2130771979;
    public static final int panelHeight = 2130771973;
    public static final int paralaxOffset = 2130771975;
    public static final int shadowHeight = 2130771974;
    public static final int showNums = 2130771972;
    public static final int transitionDrawable = 2130771980;
    public static final int transitionDrawableLength = 2130771981;
    public static final int transitionTextColorDown = 2130771983;
    public static final int transitionTextColorUp = 2130771982;
}
