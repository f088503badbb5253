package com.teltenor.smartcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.view.ScrollFirstLine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class StateMirrorTest {
    private final Context app = Host.app();
    private WifiManager wifi;
    private BluetoothAdapter bluetooth;

    @Before
    public void setUp() {
        Host.service();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        bluetooth = BluetoothAdapter.getDefaultAdapter();
    }

    /** A first-line cell shows "on" by its checked background. */
    private static boolean on(int cell) {
        ScrollFirstLine line = (ScrollFirstLine) Host.window(SlidingFrameLayout.class).findViewById(R.id.scroll_first_line);
        return shadowOf(line.getBackgroundView(cell).getDrawable()).getCreatedFromResId() == R.drawable.first_item_bg_checked_ios;
    }

    /** The system broadcasts a change of state; the app's receivers run on the main thread. */
    private void announce(String action) {
        app.sendBroadcast(new Intent(action));
        Host.frames(100);
    }

    @Test
    public void changesMadeElsewhereShowInThePanel() {
        wifi.setWifiEnabled(true);
        announce(WifiManager.WIFI_STATE_CHANGED_ACTION);
        assertTrue(on(0));
        bluetooth.enable();
        announce(BluetoothAdapter.ACTION_STATE_CHANGED);
        assertTrue(on(8));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        announce(AudioManager.RINGER_MODE_CHANGED_ACTION);
        assertTrue(on(5) && !on(6));
        assertTrue(on(15));
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        Host.frames(100);
        assertFalse(on(15));
    }

    private void airplane(boolean enabled) {
        ShadowSettings.setAirplaneMode(enabled);
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", enabled));
        Host.frames(100);
    }

    /** Airplane mode switches off the radios that were on and, when it ends, brings back only those. */
    @Test
    public void airplaneModeSuspendsAndRestoresOnlyTheRadiosItTurnedOff() {
        wifi.setWifiEnabled(true);
        bluetooth.disable();
        airplane(true);
        assertTrue(on(14));
        assertTrue(wifi.isWifiEnabled());
        Host.frames(600);
        assertFalse(wifi.isWifiEnabled());
        airplane(false);
        assertFalse(on(14));
        Host.frames(600);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(BluetoothAdapter.STATE_OFF, bluetooth.getState());

        bluetooth.enable();
        airplane(true);
        Host.frames(600);
        assertEquals(BluetoothAdapter.STATE_OFF, bluetooth.getState());
        airplane(false);
        Host.frames(600);
        assertEquals(BluetoothAdapter.STATE_ON, bluetooth.getState());
    }
}
