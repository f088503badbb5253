/*
 * Robolectric tests for how the control service reacts to the accelerometer, system broadcasts,
 * phone calls and locale changes. Many reactions end with the service stopping itself. restart
 * then plays the system's part: it destroys that instance, runs the start request it queued and
 * checks that the panel and handle windows are removed and added again. Shake tests feed readings
 * through the shadow SensorManager, and state checks, broadcasts and clicks go through the Overlay
 * helpers.
 */
package com.teltenor.smartcontrol.service;

import static com.teltenor.smartcontrol.Overlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.teltenor.screens.AppListDatabase;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.PersonalizedControlActivity;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.app.SettingsControlActivity;
import com.teltenor.smartcontrol.floating.EdgeHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ControlServiceTest {
    private final Application app = Host.app();
    /**
     * Reassigned by restart, so stoppedItself always asks about the current instance.
     */
    private ServiceController<ControlService> service;
    private Sensor accelerometer;

    private boolean stoppedItself() {
        return shadowOf(service.get()).isStoppedBySelf();
    }

    /**
     * Counts only panels and edge handles among Host's windows, so other windows do not affect the
     * 0 and 2 that restart expects.
     */
    private static long panelsAndHandles() {
        return Host.windows().stream().filter(v -> v instanceof SlidingFrameLayout || v instanceof EdgeHandle).count();
    }

    /** The system destroys the stopped service, which asks to be started again and adds fresh windows. */
    private void restart() {
        service.destroy();
        assertEquals(0, panelsAndHandles());
        // The reaction before this must have queued a start request for this call to pick up.
        service = Host.runService(shadowOf(app).getNextStartedService());
        assertEquals(2, panelsAndHandles());
    }

    private void tilt(float x) {
        // Gravity stays on z at 9.8 and only x varies, and each reading is followed by 500 ms of
        // frames. For example, tilt(20) then tilt(-12) is one jolt and swing back.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 9.8f}).build());
        Host.frames(500);
    }

    private void addAccelerometer() {
        // The sensor is added before the service starts, so it is present when the service looks
        // it up.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    /** Turned on in the settings screen, which stops the service; restarted, a shake opens the panel and the next closes it. */
    @Test
    public void shakeOpensAndClosesThePanelOnceTurnedOn() {
        addAccelerometer();
        service = Host.service();
        tilt(20);
        tilt(-12);
        assertFalse(isOpen());
        PersonalizedControlActivity screen = screen(PersonalizedControlActivity.class);
        click(screen, R.id.shake_to_open);
        // The tap requests a stop of ControlService, so the new setting is tested on the instance
        // that restart brings up.
        assertEquals(ControlService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        restart();
        tilt(20);
        tilt(-12);
        assertTrue(isOpen());
        // The opposite pair, -20 then 12, closes the panel again.
        tilt(-20);
        tilt(12);
        assertFalse(isOpen());
    }

    /** Any shake on the lock screen, and a swing back more than 1.68 s (wall clock) after the jolt, leave the panel shut. */
    @Test
    public void onlyAQuickSwingOffTheLockScreenCounts() throws InterruptedException {
        addAccelerometer();
        AppPreferences.setShakeEnable(app, true);
        service = Host.service();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // While the keyguard is in restricted input mode, the same jolt and swing leave the panel
        // shut.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        tilt(20);
        tilt(-12);
        assertFalse(isOpen());
        shadowOf(keyguard).setinRestrictedInputMode(false);
        tilt(20);
        // Thread.sleep is used because the gap is measured on the wall clock, not by the frames
        // that tilt advances.
        Thread.sleep(1700);
        tilt(-12);
        assertFalse(isOpen());
    }

    @Test
    public void homeIsForegroundOnlyWhenALauncherTaskIsOnTop() {
        Host.boot();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        // Registering the launcher as the HOME resolver is not enough by itself: isHomeForeground
        // also needs a running task whose top activity is in that package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        assertFalse(ControlService.isHomeForeground(app));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.launcher", "Launcher");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        assertTrue(ControlService.isHomeForeground(app));
    }

    private void startOpen() {
        service = Host.service();
        open();
        assertTrue(isOpen());
    }

    /** As a phone does: the screen goes dark and locks, then the system tells the apps. */
    @Test
    public void screenOffClosesThePanelAndRebuildsTheWindowsWithTheArrow() {
        startOpen();
        // Screen-off closes the panel and stops the service. The restarted instance shows the
        // handle with its arrow, and a later screen-on stops that new instance too while both stay
        // shown.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        send(Intent.ACTION_SCREEN_OFF);
        assertFalse(isOpen());
        assertTrue(stoppedItself());
        restart();
        assertTrue(handleShown() && arrowShown());
        send(Intent.ACTION_SCREEN_ON);
        assertTrue(handleShown() && arrowShown() && stoppedItself());
    }

    @Test
    public void homeUnlockAndAPlayerSwitchCloseThePanel() {
        startOpen();
        // Closing system dialogs shuts the panel but leaves the service running. Unlocking shuts
        // it, hides the arrow and stops the service.
        send(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        assertFalse(isOpen());
        assertTrue(handleShown() && !stoppedItself());
        open();
        send(Intent.ACTION_USER_PRESENT);
        assertFalse(isOpen());
        assertTrue(handleShown() && !arrowShown() && stoppedItself());
        restart();
        open();
        // The app's own restart action also closes the panel and stops the service.
        send("com.teltenor.smartcontrol.ACTION_RESTART");
        assertFalse(isOpen());
        assertTrue(stoppedItself());
    }

    @Test
    public void aCallClosesThePanelAndHidesTheClosedPanelsHandleUntilIdle() {
        startOpen();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        int[] states = {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE};
        // Each round rings, then goes idle. In round 0 the panel was open when the call came, so
        // only its closing is checked. In round 1 the panel was already closed, so the handle must
        // also be hidden until the call goes idle.
        for (int round = 0; round < 2; round++) {
            shadowOf(phone).setCallState(states[0]);
            Host.frames(1000);
            assertFalse(isOpen());
            assertTrue(round == 0 || !handleShown());
            shadowOf(phone).setCallState(states[1]);
            Host.frames(1000);
            assertTrue(handleShown());
        }
    }

    @Test
    public void localeChangeForgetsLabelsAndRestarts() {
        startOpen();
        AppListDatabase apps = AppListDatabase.getInstance(app);
        // Looking up one label fills labelCache, which is read by field name through Host.get so
        // the test can see the locale broadcast empty it.
        apps.getLabel(app.getPackageName() + "@" + SettingsControlActivity.class.getName());
        Map<?, ?> labels = (Map<?, ?>) Host.get(apps, "labelCache");
        assertFalse(labels.isEmpty());
        send(Intent.ACTION_LOCALE_CHANGED);
        assertTrue(labels.isEmpty() && stoppedItself());
    }
}
