package com.teltenor.smartcontrol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.teltenor.screens.AppListDatabase;
import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.app.SettingsControlActivity;
import com.teltenor.smartcontrol.floating.EdgeHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {
    private ServiceController<ControlService> service;

    @Before
    public void setUp() {
        service = Host.service();
        send("com.teltenor.smartcontrol.PANEL_SHOW");
        assertTrue(panelOpen());
    }

    private static void send(String action) {
        Host.app().sendBroadcast(new Intent(action));
        Host.frames(1000);
    }

    private static boolean panelOpen() {
        return ((ControlPanel) Host.window(SlidingFrameLayout.class).findViewById(R.id.sliding_panel)).isPanelOpen();
    }

    private static boolean handleShown() {
        return Host.window(EdgeHandle.class).getVisibility() == View.VISIBLE;
    }

    private static boolean arrowShown() {
        ImageView arrow = (ImageView) Host.window(EdgeHandle.class).getChildAt(0);
        return ((BitmapDrawable) arrow.getDrawable()).getBitmap() != null;
    }

    private boolean stoppedItself() {
        return shadowOf(service.get()).isStoppedBySelf();
    }

    /** The system then destroys the stopped service, which asks to be started again and adds fresh windows. */
    private void restart() {
        service.destroy();
        assertTrue(Host.windows().isEmpty());
        service = Host.runService(shadowOf(Host.app()).getNextStartedService());
        assertEquals(2, Host.windows().size());
    }

    /** As a phone does: the screen goes dark and locks, then the system tells the apps. */
    @Test
    public void screenOffClosesThePanelShowsTheArrowAndRebuildsTheWindows() {
        shadowOf((PowerManager) Host.app().getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        shadowOf((KeyguardManager) Host.app().getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        send(Intent.ACTION_SCREEN_OFF);
        assertFalse(panelOpen());
        assertTrue(stoppedItself());
        restart();
        assertTrue(handleShown() && arrowShown());
        send(Intent.ACTION_SCREEN_ON);
        assertTrue(handleShown() && arrowShown());
        assertTrue(stoppedItself());
    }

    @Test
    public void unlockAndAPlayerSwitchCloseThePanelAndRestart() {
        send(Intent.ACTION_USER_PRESENT);
        assertFalse(panelOpen());
        assertTrue(handleShown() && !arrowShown());
        assertTrue(stoppedItself());
        restart();
        send("com.teltenor.smartcontrol.PANEL_SHOW");
        send("com.teltenor.smartcontrol.ACTION_RESTART");
        assertFalse(panelOpen());
        assertTrue(stoppedItself());
    }

    @Test
    public void homeKeyClosesThePanelAndTheHandleComesBack() {
        send(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        assertFalse(panelOpen());
        assertTrue(handleShown());
        assertFalse(stoppedItself());
    }

    @Test
    public void aCallClosesThePanelAndHidesTheClosedPanelsHandleUntilIdle() {
        TelephonyManager phone = (TelephonyManager) Host.app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Host.frames(1000);
        assertFalse(panelOpen());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Host.frames(1000);
        assertTrue(handleShown());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Host.frames(1000);
        assertFalse(handleShown());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Host.frames(1000);
        assertTrue(handleShown());
    }

    @Test
    public void localeChangeForgetsLabelsAndRestarts() {
        AppListDatabase apps = AppListDatabase.getInstance(Host.app());
        apps.getLabel(Host.app().getPackageName() + "@" + SettingsControlActivity.class.getName());
        Map<?, ?> labels = (Map<?, ?>) Host.get(apps, "labelCache");
        assertFalse(labels.isEmpty());
        send(Intent.ACTION_LOCALE_CHANGED);
        assertTrue(labels.isEmpty());
        assertTrue(stoppedItself());
    }
}
