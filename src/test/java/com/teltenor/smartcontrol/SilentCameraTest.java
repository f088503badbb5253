package com.teltenor.smartcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.TextView;

import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.view.ScrollFirstLine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SilentCameraTest {
    private SlidingFrameLayout panel;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 5000, 5000);
        Host.service();
        Host.app().sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(1000);
        panel = Host.window(SlidingFrameLayout.class);
    }

    private String hint() {
        return ((TextView) panel.findViewById(R.id.insideHandle)).getText().toString();
    }

    /** Taps the camera cell; returns the camera the app opened, if any. */
    private Camera shoot() {
        ((ScrollFirstLine) panel.findViewById(R.id.scroll_first_line)).getIconView(16).performClick();
        Host.frames(100);
        return (Camera) Host.get(Host.get(ToggleController.class, "notificationHelper"), "camera");
    }

    @Test
    public void theCameraCellTakesAPhotoWithoutSoundAndSaysSo() {
        Camera camera = shoot();
        assertEquals(Host.app().getString(R.string.cp_label_silent_camera_wait), hint());
        assertFalse(shadowOf(camera).isShutterSoundEnabled());
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        Host.frames(100);
        assertEquals(Host.app().getString(R.string.cp_label_silent_camera_success), hint());
        assertTrue(shadowOf(camera).isReleased());
        Intent scan = shadowOf(Host.app()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        File photo = new File(scan.getData().getPath());
        assertTrue(photo.isFile());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), photo.getParentFile());
    }

    @Test
    public void aFailedFocusReleasesTheCameraAndSaysSo() {
        Camera camera = shoot();
        shadowOf(camera).invokeAutoFocusCallback(false, camera);
        Host.frames(100);
        assertEquals(Host.app().getString(R.string.cp_label_silent_camera_fail_focus), hint());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void withoutACardNoCameraIsOpened() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(shoot());
        assertEquals(Host.app().getString(R.string.insert_sd_card), hint());
    }
}
