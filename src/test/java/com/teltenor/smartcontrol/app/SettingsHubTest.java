/*
 * Robolectric tests for the settings hub and its effects on the control service, the device-admin
 * entry and the rating prompt. Each test boots through Host and uses the application context
 * stored in setUp. Service starts are not run automatically: Host.awaitServiceStart returns the
 * queued request and Host.runService drives it, so window checks come only after that second step.
 * Stop and start requests are read from Robolectric's shadow queues, and each read consumes the
 * entry.
 */
package com.teltenor.smartcontrol.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltenor.smartcontrol.AdminReceiver;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.floating.EdgeHandle;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {
    private Context app;

    @Before
    public void setUp() {
        Host.boot();
        app = Host.app();
    }

    /**
     * setup runs create, start and resume, so the returned hub is already resumed and its
     * resume-time checks have run.
     */
    private SettingsControlActivity openHub() {
        ActivityController<SettingsControlActivity> controller = Robolectric.buildActivity(SettingsControlActivity.class);
        return controller.setup().get();
    }

    @Test
    public void openingTheHubStartsTheServiceWhichAddsItsWindows() throws Exception {
        openHub();
        Intent request = Host.awaitServiceStart();
        assertEquals(ControlService.class.getName(), request.getComponent().getClassName());
        Host.runService(request);
        assertEquals(View.GONE, Host.window(SlidingFrameLayout.class).getVisibility());
        assertEquals(View.VISIBLE, Host.window(EdgeHandle.class).getVisibility());
    }

    @Test
    public void masterToggleStartsAndStopsTheService() throws Exception {
        // Both flags start off so the toggle begins unchecked, and turning the toggle on must set
        // both back to true.
        AppPreferences.setAutoStart(app, false);
        AppPreferences.setScrollDemo(app, false);
        SettingsControlActivity hub = openHub();
        assertFalse(hub.centerToggle.isChecked());

        hub.centerToggle.performClick();
        Intent request = Host.awaitServiceStart();
        assertNotNull(request);
        assertTrue(AppPreferences.isAutoStart(app));
        assertTrue(AppPreferences.isScrollDemo(app));
        ServiceController<ControlService> service = Host.runService(request);

        hub.centerToggle.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppPreferences.isAutoStart(app));
        assertEquals(ControlService.class.getName(), shadowOf(hub).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Draining the remaining start requests proves that the destroyed service did not ask to
        // be started again once auto start was off.
        for (Intent started; (started = shadowOf(hub).getNextStartedService()) != null; ) {
            assertFalse(ControlService.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void uninstallRemovesTheAdminFirstThenAsksToDelete() {
        AppPreferences.setAutoStart(app, false);
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, AdminReceiver.class);
        // The admin is active at first, so the first uninstall tap must deactivate it and show a
        // wait dialog before it asks to delete.
        shadowOf(dpm).setActiveAdmin(admin);
        SettingsControlActivity hub = openHub();

        hub.findViewById(R.id.uninstall).performClick();
        assertFalse(dpm.isAdminActive(admin));
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
        assertNull(shadowOf(hub).getNextStartedActivity());

        // Six seconds of main-looper time let the delayed step run; after that the progress dialog
        // is closed and the delete request has been made.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(waiting.isShowing());
        assertDeleteOwnPackage(shadowOf(hub).getNextStartedActivity());

        // A second hub finds the admin already removed, so its tap goes straight to the delete
        // request and finishes the screen.
        SettingsControlActivity again = openHub();
        again.findViewById(R.id.uninstall).performClick();
        assertDeleteOwnPackage(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    /**
     * The delete request targets this app through a package: URI built from the runtime package
     * name.
     */
    private void assertDeleteOwnPackage(Intent intent) {
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void ratingPromptShowsAWeekAfterFirstUse() {
        AppPreferences.setAutoStart(app, false);
        long week = Duration.ofDays(7).toMillis();
        // The first resume records a first-use time above zero and shows no prompt.
        ActivityController<SettingsControlActivity> controller = Robolectric.buildActivity(SettingsControlActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppPreferences.getLastShowRatingPromptDialog(app) > 0);

        // Backdating the stored time by a week plus one second puts it past the seven-day mark, so
        // the next resume shows the prompt.
        AppPreferences.setLastShowRatingPromptDialog(app, System.currentTimeMillis() - week - 1000);
        controller.pause().resume();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof RatingPromptDialog && prompt.isShowing());
        prompt.findViewById(R.id.rating_prompt_cancel).performClick();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(AppPreferences.isShowRatingPromptDialog(app));

        // After a cancel, the next resume leaves the prompt hidden, so the time is backdated again
        // before the OK path is tested.
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppPreferences.setLastShowRatingPromptDialog(app, System.currentTimeMillis() - week - 1000);
        controller.pause().resume();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.rating_prompt_ok).performClick();
        // The store request is read from the application's shadow, not the hub's. Its id comes
        // from the package_name string resource rather than from getPackageName, and after OK the
        // prompt flag is off.
        Intent store = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getString(R.string.package_name), store.getDataString());
        assertFalse(AppPreferences.isShowRatingPromptDialog(app));
    }
}
