/*
 * Robolectric tests of the panel's first-line cells against shadowed system services. They cover
 * cells following changes made outside the app, airplane mode switching radios off and back on,
 * the torch, the silent camera, and the lock cell. setUp gives the device two cameras and mounted
 * storage with free space, then starts the service through Host and opens the panel. Every test
 * therefore begins with the panel open, and cells are addressed by index through Overlay's on()
 * and tap().
 */
package com.teltenor.smartcontrol;

import static com.teltenor.smartcontrol.Overlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.teltenor.smartcontrol.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PanelCellsTest {
    private final Application app = Host.app();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
    private final CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    private final KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);

    /** A phone with a camera without flash ("0") and one with ("1"), and a card with room; the panel open. */
    @Before
    public void setUp() {
        for (String id : new String[] {"0", "1"}) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ((ShadowCameraCharacteristics) Shadow.extract(characteristics)).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, id.equals("1"));
            shadowOf(cameras).addCamera(id, characteristics);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 10000 blocks, 5000 of them free and 5000 available, on the external directory,
        // so the camera cell finds room to save a photo.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 5000, 5000);
        Host.service();
        open();
    }

    @Test
    public void changesMadeElsewhereShowInThePanel() {
        wifi.setWifiEnabled(true);
        send(WifiManager.WIFI_STATE_CHANGED_ACTION);
        bluetooth.enable();
        send(BluetoothAdapter.ACTION_STATE_CHANGED);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        send(AudioManager.RINGER_MODE_CHANGED_ACTION);
        // Cells 0, 8 and 5 follow the Wi-Fi, Bluetooth and vibrate changes above; cell 6 stays off
        // because a vibrate ringer is not silent; cell 15 starts on.
        assertTrue(on(0) && on(8) && on(5) && !on(6) && on(15));
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        // No broadcast is sent here, so the cell at 15 has to pick up the rotation setting on its
        // own within these frames.
        Host.frames(100);
        assertFalse(on(15));
    }

    private void airplane(boolean enabled) {
        ShadowSettings.setAirplaneMode(enabled);
        // The "state" extra carries the new mode alongside the shadowed setting, as the real
        // broadcast does.
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", enabled));
        Host.frames(100);
        assertEquals(enabled, on(14));
        // The extra frames let the app finish switching radios before the caller checks them.
        Host.frames(600);
    }

    /** Airplane mode switches off the radios that were on and, when it ends, brings back only those. */
    @Test
    public void airplaneModeSuspendsAndRestoresOnlyTheRadiosItTurnedOff() {
        wifi.setWifiEnabled(true);
        bluetooth.disable();
        // Wi-Fi is on and Bluetooth off when airplane mode starts, so only Wi-Fi may come back
        // when it ends.
        airplane(true);
        assertFalse(wifi.isWifiEnabled());
        airplane(false);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(BluetoothAdapter.STATE_OFF, bluetooth.getState());
        bluetooth.enable();
        // Second round with Bluetooth on: now Bluetooth is switched off by airplane mode and
        // restored after it.
        airplane(true);
        assertEquals(BluetoothAdapter.STATE_OFF, bluetooth.getState());
        airplane(false);
        assertEquals(BluetoothAdapter.STATE_ON, bluetooth.getState());
    }

    private boolean flash() {
        return shadowOf(cameras).getTorchMode("1");
    }

    /** The torch cell lights the flash camera; the flash switched off elsewhere, or the screen going off, shows too. */
    @Test
    public void theTorchCellSwitchesTheFlash() throws Exception {
        tap(2);
        assertTrue(flash() && on(2));
        // Each following tap comes a second of real time later, on top of the frames tap() already
        // runs.
        Thread.sleep(1000);
        tap(2);
        assertFalse(flash() || on(2));
        Thread.sleep(1000);
        tap(2);
        // The flash is switched off outside the app; the cell must go off without a tap.
        cameras.setTorchMode("1", false);
        Host.frames(100);
        assertFalse(on(2));
        Thread.sleep(1000);
        tap(2);
        // With the flash lit again, the screen-off broadcast alone must switch it off.
        send(Intent.ACTION_SCREEN_OFF);
        assertFalse(flash());
    }

    private String hint() {
        return ((TextView) panel().findViewById(R.id.insideHandle)).getText().toString();
    }

    /** Taps the camera cell; returns the camera the app opened, if any. */
    private Camera shoot() {
        tap(16);
        // Reads the camera field of ToggleController's silentCamera through Host.get; null means
        // no camera was opened.
        return (Camera) Host.get(Host.get(ToggleController.class, "silentCamera"), "camera");
    }

    @Test
    public void theCameraCellTakesAPhotoWithoutSoundAndSaysSo() {
        Camera camera = shoot();
        assertEquals(app.getString(R.string.cp_label_silent_camera_wait), hint());
        // While focusing, the wait hint shows and the shutter sound is already disabled, before
        // any picture is taken.
        assertFalse(shadowOf(camera).isShutterSoundEnabled());
        // Reports a successful autofocus, which lets the app take the picture, save it and release
        // the camera.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        Host.frames(100);
        assertEquals(app.getString(R.string.cp_label_silent_camera_success), hint());
        assertTrue(shadowOf(camera).isReleased());
        // The saved photo is announced by a media-scan broadcast, whose data path must name an
        // existing file.
        Intent scan = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        assertTrue(new File(scan.getData().getPath()).isFile());
    }

    @Test
    public void aFailedFocusReleasesTheCameraAndSaysSo() {
        Camera camera = shoot();
        shadowOf(camera).invokeAutoFocusCallback(false, camera);
        Host.frames(100);
        assertEquals(app.getString(R.string.cp_label_silent_camera_fail_focus), hint());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void withoutACardNoCameraIsOpened() {
        // Overrides setUp's mounted state before the tap, so the storage check stops the shot
        // before any camera opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(shoot());
        assertEquals(app.getString(R.string.insert_sd_card), hint());
    }

    @Test
    public void withDeviceAdminTheLockCellLocksTheScreen() {
        // Makes AdminReceiver an active device admin, so the lock cell can lock at once and must
        // launch no screen.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        tap(7);
        assertTrue(keyguard.isKeyguardLocked());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
