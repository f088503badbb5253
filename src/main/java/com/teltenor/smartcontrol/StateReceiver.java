/*
 * Keeps the panel's toggles in step with system state: each broadcast action re-reads the matching
 * setting through the owner and sets that toggle. Bluetooth, Wi-Fi and mobile-data changes also
 * clear the owner's matching disabled-by-us flag once that radio is back on. An airplane-mode
 * change sets its toggle at once. It also posts DelayedAirplaneUpdate on the owner's handler to
 * act on the radios 600 ms later. With no panel, every broadcast is ignored.
 */
package com.teltenor.smartcontrol;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

public class StateReceiver extends BroadcastReceiver {
    final ToggleController owner;

    public StateReceiver(ToggleController toggleController) {
        this.owner = toggleController;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        boolean isMobileDataEnabled;
        boolean airplaneOn;
        if (this.owner.panel != null) {
            String action = intent.getAction();
            if (!"android.intent.action.AIRPLANE_MODE".equals(action)) {
                if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action) || "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                    // A radio on its way up counts as on.
                    if (this.owner.getBluetoothState() == BluetoothAdapter.STATE_ON || this.owner.getBluetoothState() == BluetoothAdapter.STATE_TURNING_ON) {
                        this.owner.panel.setBluetoothState(true);
                        this.owner.bluetoothDisabledByUs = false;
                    } else {
                        this.owner.panel.setBluetoothState(false);
                    }
                } else if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
                    // The raw Wi-Fi state goes to the panel, so the enabling and disabling phases
                    // reach it too.
                    this.owner.panel.setWifiState(this.owner.wifi.getWifiState());
                    if (this.owner.wifi.getWifiState() == WifiManager.WIFI_STATE_ENABLED || this.owner.wifi.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
                        this.owner.wifiDisabledByUs = false;
                    }
                } else if ("android.intent.action.ANY_DATA_STATE".equals(action)) {
                    isMobileDataEnabled = this.owner.isMobileDataEnabled();
                    this.owner.panel.setMobileDataState(isMobileDataEnabled);
                    // With airplane mode on, the flag survives even if data reports as on.
                    if (this.owner.mobileDataDisabledByUs && isMobileDataEnabled && !this.owner.isAirplaneModeOn()) {
                        this.owner.mobileDataDisabledByUs = false;
                    }
                } else if ("android.media.RINGER_MODE_CHANGED".equals(action)) {
                    // Both come from one ringer mode, so at most one is set; normal mode clears
                    // both.
                    this.owner.panel.setSilentState(this.owner.getRingerMode() == AudioManager.RINGER_MODE_SILENT);
                    this.owner.panel.setVibrateState(this.owner.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE);
                } else if ("android.intent.action.SYSTEM_VOLUME_CHANGED".equals(action)) {
                    this.owner.refreshVolume();
                } else if ("android.location.PROVIDERS_CHANGED".equals(action)) {
                    this.owner.panel.setGpsState(this.owner.isGpsEnabled());
                } else if ("com.teltenor.smartcontrol.TORCH_STATE_CHANGED".equals(action) && ToggleController.torch != null) {
                    this.owner.panel.setTorchState(ToggleController.torch.isTorchOn());
                }
            } else {
                airplaneOn = this.owner.isAirplaneModeOn();
                this.owner.panel.setAirplaneModeState(airplaneOn);
                // The delayed task gets the state read now and does not re-read it.
                this.owner.handler.postDelayed(new DelayedAirplaneUpdate(this, airplaneOn), 600L);
            }
        }
    }
}
