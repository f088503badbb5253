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
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.teltenor.screens.AppListDatabase;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.CleanMemoryControlActivity;
import com.teltenor.smartcontrol.app.PersonalizedControlActivity;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.app.SettingsControlActivity;
import com.teltenor.smartcontrol.app.SettingsControlStyleActivity;
import com.teltenor.smartcontrol.app.TouchableControlAreaActivity;
import com.teltenor.smartcontrol.floating.EdgeHandle;
import com.teltenor.smartcontrol.floating.FloatingBubble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ControlServiceTest {
    private final Application app = Host.app();
    private ServiceController<ControlService> service;
    private Sensor accelerometer;

    private boolean stoppedItself() {
        return shadowOf(service.get()).isStoppedBySelf();
    }

    private static long panelsAndHandles() {
        return Host.windows().stream().filter(v -> v instanceof SlidingFrameLayout || v instanceof EdgeHandle).count();
    }

    /** The system destroys the stopped service, which asks to be started again and adds fresh windows. */
    private void restart() {
        service.destroy();
        assertEquals(0, panelsAndHandles());
        service = Host.runService(shadowOf(app).getNextStartedService());
        assertEquals(2, panelsAndHandles());
    }

    private void tilt(float x) {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 9.8f}).build());
        Host.frames(500);
    }

    private void addAccelerometer() {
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
        assertEquals(ControlService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        restart();
        tilt(20);
        tilt(-12);
        assertTrue(isOpen());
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
        shadowOf(keyguard).setinRestrictedInputMode(true);
        tilt(20);
        tilt(-12);
        assertFalse(isOpen());
        shadowOf(keyguard).setinRestrictedInputMode(false);
        tilt(20);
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
        send(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        assertFalse(isOpen());
        assertTrue(handleShown() && !stoppedItself());
        open();
        send(Intent.ACTION_USER_PRESENT);
        assertFalse(isOpen());
        assertTrue(handleShown() && !arrowShown() && stoppedItself());
        restart();
        open();
        send("com.teltenor.smartcontrol.ACTION_RESTART");
        assertFalse(isOpen());
        assertTrue(stoppedItself());
    }

    @Test
    public void aCallClosesThePanelAndHidesTheClosedPanelsHandleUntilIdle() {
        startOpen();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        int[] states = {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE};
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
        apps.getLabel(app.getPackageName() + "@" + SettingsControlActivity.class.getName());
        Map<?, ?> labels = (Map<?, ?>) Host.get(apps, "labelCache");
        assertFalse(labels.isEmpty());
        send(Intent.ACTION_LOCALE_CHANGED);
        assertTrue(labels.isEmpty() && stoppedItself());
    }

    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void thePersonalizeScreenRestylesTheRunningPanel() {
        service = Host.service();
        SlidingFrameLayout panel = panel();
        PersonalizedControlActivity screen = screen(PersonalizedControlActivity.class);
        click(screen, R.id.ios_style);
        assertEquals(0xd0000000, color(panel.findViewById(R.id.content)));
        assertTrue(isOpen());
        click(screen, R.id.blur_style);
        assertEquals(true, Host.get(panel, "blurEnabled"));
        click(screen, R.id.icon_style);
        assertEquals(true, Host.get(panel.findViewById(R.id.scroll_bottom_line), "colorIconStyle"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.teltenor.smartcontrol.DIALOG_DISMISS".equals(i.getAction())));
        int[][] rows = {{R.id.show_music_player, R.id.cc_music_layout}, {R.id.show_bottom_line, R.id.scroll_bottom_line_layout},
                {R.id.show_opacity_seekbar, R.id.set_opacity_layout}, {R.id.show_volumn_seekbar, R.id.set_volumn_layout}};
        for (int[] row : rows) {
            boolean shown = panel.findViewById(row[1]).getVisibility() == View.VISIBLE;
            click(screen, row[0]);
            assertEquals(!shown, panel.findViewById(row[1]).getVisibility() == View.VISIBLE);
        }
        SeekBar alpha = (SeekBar) screen.findViewById(R.id.settings_panel_alpha);
        alpha.setProgress(80);
        screen.onStopTrackingTouch(alpha);
        Host.frames(100);
        assertEquals(0xcc000000, color(panel.findViewById(R.id.panel_background)));
    }

    @Test
    public void theBubbleImageAndTheMemoryRowFollowTheirScreens() {
        Host.boot();
        AppPreferences.setFloatWndShow(app, true);
        service = Host.runService(new Intent(app, ControlService.class));
        FloatingBubble bubble = Host.window(FloatingBubble.class);
        screen(SettingsControlStyleActivity.class).findViewById(R.id.floating_window_select).findViewWithTag(2).performClick();
        Host.frames(100);
        assertEquals(R.drawable.float_image_3, shadowOf(((ImageView) bubble.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, bubble.getChildAt(1).getVisibility());
        click(screen(CleanMemoryControlActivity.class), R.id.show_clean_memory);
        assertEquals(View.VISIBLE, bubble.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, panel().findViewById(R.id.clean_memory_layout).getVisibility());
    }

    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    /** The touch-area screen previews the strip, moves it as the user edits, and the service takes it on leaving. */
    @Test
    public void theTouchAreaScreenPreviewsMovesAndAppliesTheStrip() {
        service = Host.service();
        ActivityController<TouchableControlAreaActivity> controller = Robolectric.buildActivity(TouchableControlAreaActivity.class).setup();
        Host.frames(700);
        View area = Host.windows().stream().filter(v -> v.findViewById(R.id.touch_image) != null).findFirst().orElse(null);
        assertNotNull(area);
        assertFalse(handleShown() || panel().getVisibility() == View.VISIBLE);
        ((SeekBar) controller.get().findViewById(R.id.settings_touchable_width)).setProgress(30);
        Host.frames(100);
        assertEquals(96, params(area).width);
        assertEquals(112, params(area).x);
        ((GridView) controller.get().findViewById(R.id.touchable_grid_view)).performItemClick(null, 2, 2);
        Host.frames(100);
        assertEquals(218, params(area).x);
        controller.pause().stop();
        Host.frames(100);
        assertTrue(stoppedItself());
        restart();
        assertFalse(Host.windows().contains(area));
        assertEquals(218, params(Host.window(EdgeHandle.class)).x);
        assertEquals(96, params(Host.window(EdgeHandle.class)).width);
    }
}
