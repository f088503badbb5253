/*
 * Separates the panel's views from the code that acts on the device. SlidingFrameLayout holds one
 * in buttonListener. As DataLongClickListener shows, it calls a method only when that field is
 * set, and it posts a change of panel visibility when a boolean method returns true.
 */
package com.teltenor.smartcontrol;

/**
 * What the panel's cells, sliders and memory clean ask for. A boolean result of true means the
 * panel should close.
 */
public interface ButtonListener {
    boolean goHome();

    boolean cycleScreenTimeout();

    boolean lockScreen();

    boolean takeScreenshot();

    boolean toggleRecentApps();

    boolean openMusic();

    boolean openTetherSettings();

    boolean toggleAirplaneMode();

    boolean toggleBluetooth();

    boolean openWifiSettings();

    boolean toggleWifi();

    boolean openRoamingSettings();

    boolean toggleMobileData();

    boolean toggleAutoRotate();

    boolean toggleSilentRinger();

    boolean toggleVibrateRinger();

    boolean openLocationSettings();

    boolean openVpnSettings();

    boolean toggleTorch();

    boolean takeSilentPhoto();

    boolean openToggleSettings();

    /**
     * The memory clean.
     */
    boolean cleanMemory();

    void setVolume(int vol, boolean forceSave);

    void restoreVolume();

    void setBrightness(int level, boolean forceSave);

    void refreshState();

    boolean toggleAutoBrightness();

    void refreshVolume();
}
