package com.teltenor.smartcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the owner's panel in step with system broadcasts, and clears the "disabled by us" flags
 * once a radio is turned back on elsewhere.
 */
public class StateReceiver extends BroadcastReceiver {
    final ToggleController owner;

    public StateReceiver(ToggleController toggleController) {
        this.owner = toggleController;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(final Context context, Intent intent) {
        boolean isMobileDataEnabled;
        boolean airplaneOn;
        // With no panel attached, every broadcast is ignored.
        if (this.owner.panel != null) {
            String action = intent.getAction();
            if (!"android.intent.action.AIRPLANE_MODE".equals(action)) {
                if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action) || "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                    // 12 and 11 are BluetoothAdapter STATE_ON and STATE_TURNING_ON, so a radio on
                    // its way up counts as on.
                    if (this.owner.getBluetoothState() == 12 || this.owner.getBluetoothState() == 11) {
                        this.owner.panel.setDataState(true);
                        this.owner.bluetoothDisabledByUs = false;
                    } else {
                        this.owner.panel.setDataState(false);
                    }
                } else if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
                    this.owner.panel.showHint(this.owner.wifi.getWifiState());
                    // 3 and 2 are WifiManager WIFI_STATE_ENABLED and WIFI_STATE_ENABLING.
                    if (this.owner.wifi.getWifiState() == 3 || this.owner.wifi.getWifiState() == 2) {
                        this.owner.wifiDisabledByUs = false;
                    }
                } else if ("android.intent.action.ANY_DATA_STATE".equals(action)) {
                    ToggleController toggleController = this.owner;
                    isMobileDataEnabled = toggleController.isMobileDataEnabled();
                    toggleController.panel.setBluetoothState(isMobileDataEnabled);
                    // The flag is cleared only when data came back on outside airplane mode.
                    if (this.owner.mobileDataDisabledByUs && isMobileDataEnabled && !this.owner.isAirplaneModeOn()) {
                        this.owner.mobileDataDisabledByUs = false;
                    }
                } else if ("android.media.RINGER_MODE_CHANGED".equals(action)) {
                    // Ringer mode 0 is silent and 1 is vibrate.
                    this.owner.panel.setCameraState(this.owner.getRingerMode() == 0);
                    this.owner.panel.setAirplaneState(this.owner.getRingerMode() == 1);
                } else if ("android.intent.action.SYSTEM_VOLUME_CHANGED".equals(action)) {
                    this.owner.refreshVolume();
                } else if ("android.location.PROVIDERS_CHANGED".equals(action)) {
                    this.owner.panel.setRotationState(this.owner.isGpsEnabled());
                } else if ("com.teltenor.smartcontrol.TORCH_STATE_CHANGED".equals(action) && ToggleController.torch != null) {
                    this.owner.panel.setBrightnessState(ToggleController.torch.isTorchOn());
                }
            } else {
                airplaneOn = this.owner.isAirplaneModeOn();
                this.owner.panel.setWifiState(airplaneOn);
                // The panel updates at once; the radios are suspended or restored 600 ms later on
                // the owner's handler.
                this.owner.handler.postDelayed(new DelayedAirplaneUpdate(this, airplaneOn), 600L);
            }
        }
    }
}
