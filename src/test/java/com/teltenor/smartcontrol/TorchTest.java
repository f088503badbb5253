package com.teltenor.smartcontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.view.ScrollFirstLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class TorchTest {
    private final CameraManager cameras = (CameraManager) Host.app().getSystemService(Context.CAMERA_SERVICE);

    private void addCamera(String id, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(characteristics)).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(cameras).addCamera(id, characteristics);
    }

    private static ScrollFirstLine cells() {
        Host.app().sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(1000);
        return (ScrollFirstLine) Host.window(SlidingFrameLayout.class).findViewById(R.id.scroll_first_line);
    }

    private static boolean torchCellOn(ScrollFirstLine cells) {
        return shadowOf(cells.getBackgroundView(2).getDrawable()).getCreatedFromResId() == R.drawable.first_item_bg_checked_ios;
    }

    private static void tap(ScrollFirstLine cells) throws InterruptedException {
        cells.getIconView(2).performClick();
        Host.frames(100);
        Thread.sleep(1000);
    }

    /** The torch cell lights the flash and shows it; the flash switched off elsewhere, or the screen going off, shows too. */
    @Test
    public void theTorchCellSwitchesTheFlash() throws Exception {
        addCamera("0", false);
        addCamera("1", true);
        Host.service();
        ScrollFirstLine cells = cells();
        tap(cells);
        assertTrue(shadowOf(cameras).getTorchMode("1") && torchCellOn(cells));
        tap(cells);
        assertFalse(shadowOf(cameras).getTorchMode("1") || torchCellOn(cells));
        tap(cells);
        cameras.setTorchMode("1", false);
        Host.frames(100);
        assertFalse(torchCellOn(cells));
        tap(cells);
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.frames(100);
        assertFalse(shadowOf(cameras).getTorchMode("1"));
    }

    @Test
    public void withoutAFlashTheCellStaysOff() throws InterruptedException {
        addCamera("0", false);
        Host.service();
        ScrollFirstLine cells = cells();
        tap(cells);
        assertFalse(torchCellOn(cells));
    }
}
