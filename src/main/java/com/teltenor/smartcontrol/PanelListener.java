package com.teltenor.smartcontrol;

/**
 * State pushed back to the panel. The setter names do not say what they show; both sides use them
 * alike (e.g. setWifiState shows airplane mode, showHint the Wi-Fi state).
 */
public interface PanelListener {
    void setButtonListener(ButtonListener listener);

    void setWifiState(boolean wifiOn);

    void setDataState(boolean dataOn);

    void showHint(int linkHint);

    void setBluetoothState(boolean bluetoothOn);

    void setLabelRes(int optimizedMemory);

    void setColorRes(int resId);

    void setTorchState(boolean torchOn);

    void setCameraState(boolean enable);

    void setAirplaneState(boolean discoverable);

    void setBrightnessState(boolean autoBrightness);

    void showTimedHint(String msg, long large);

    void setVolumeState(boolean autoBrightness);

    void setRotationState(boolean autoRotate);

    void setIconRes(int resId);

    void setTitleRes(int resId);
}
