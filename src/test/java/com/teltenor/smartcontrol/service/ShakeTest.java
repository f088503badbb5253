package com.teltenor.smartcontrol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.PersonalizedControlActivity;
import com.teltenor.smartcontrol.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    private SensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        sensors = (SensorManager) Host.app().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
    }

    private void tilt(float x, long ms) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 9.8f}).build());
        Host.frames(ms);
    }

    private static boolean panelOpen() {
        return ((ControlPanel) Host.window(SlidingFrameLayout.class).findViewById(R.id.sliding_panel)).isPanelOpen();
    }

    /** Turned on in the settings screen, which restarts the service; then a shake opens the panel and the next closes it. */
    @Test
    public void shakeOpensAndClosesThePanelOnceTurnedOn() {
        ServiceController<ControlService> service = Host.service();
        tilt(20, 100);
        tilt(-12, 1000);
        assertFalse(panelOpen());
        PersonalizedControlActivity screen = Robolectric.buildActivity(PersonalizedControlActivity.class).setup().get();
        screen.findViewById(R.id.shake_to_open).performClick();
        Host.frames(100);
        assertEquals(ControlService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        Host.runService(shadowOf(Host.app()).getNextStartedService());
        tilt(20, 100);
        tilt(-12, 1000);
        assertTrue(panelOpen());
        tilt(-20, 100);
        tilt(12, 1000);
        assertFalse(panelOpen());
    }

    /** Any shake on the lock screen, and a swing back more than 1.68 s (wall clock) after the jolt, leave the panel shut. */
    @Test
    public void onlyAQuickSwingOffTheLockScreenCounts() throws InterruptedException {
        AppPreferences.setShakeEnable(Host.app(), true);
        Host.service();
        KeyguardManager keyguard = (KeyguardManager) Host.app().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        tilt(20, 100);
        tilt(-12, 1000);
        assertFalse(panelOpen());
        shadowOf(keyguard).setinRestrictedInputMode(false);
        tilt(20, 100);
        Thread.sleep(1700);
        tilt(-12, 1000);
        assertFalse(panelOpen());
    }

    @Test
    public void homeIsForegroundOnlyWhenALauncherTaskIsOnTop() {
        Host.boot();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(home, launcher);
        assertFalse(ControlService.isHomeForeground(Host.app()));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.launcher", "Launcher");
        shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        assertTrue(ControlService.isHomeForeground(Host.app()));
    }
}
