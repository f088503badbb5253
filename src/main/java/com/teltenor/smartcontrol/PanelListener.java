/*
 * Lets the code that watches the device push current state into the panel, so its cells, sliders
 * and handle text match the device. setButtonListener wires the other direction, the panel's
 * actions. wifiState is an int, unlike the boolean states, so it can carry more than on and off.
 */
package com.teltenor.smartcontrol;

/**
 * State pushed back to the panel.
 */
public interface PanelListener {
    void setButtonListener(ButtonListener listener);

    void setAirplaneModeState(boolean airplaneOn);

    void setBluetoothState(boolean bluetoothOn);

    void setWifiState(int wifiState);

    void setMobileDataState(boolean dataOn);

    void setMemoryPercent(int percent);

    void setTimeoutIndex(int index);

    void setAutoRotateState(boolean autoRotate);

    void setSilentState(boolean silent);

    void setVibrateState(boolean vibrate);

    void setTorchState(boolean torchOn);

    void showTimedHint(String msg, long durationMs);

    void setAutoBrightnessState(boolean autoBrightness);

    void setGpsState(boolean gpsOn);

    void setBrightnessLevel(int level);

    void setMusicVolume(int volume);
}
