/*
 * Drives the panel's lock-screen cell through the device admin request twice: first the user
 * cancels, then the user grants. tapLockScreen clicks the panel's private button through Host.get,
 * takes the intent the app started, and builds a fresh AdminControlActivity from it for each
 * round. The fields hold the application context and the AdminReceiver component that the request
 * must name.
 */
package com.teltenor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltenor.smartcontrol.AdminReceiver;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdminControlActivityTest {
    private final Context app = Host.app();
    private final ComponentName admin = new ComponentName(app, AdminReceiver.class);

    /** The user taps the panel's lock-screen cell; without admin rights the app asks for them. */
    private AdminControlActivity tapLockScreen() {
        ((View) Host.get(Host.window(SlidingFrameLayout.class), "lockScreenButton")).performClick();
        // The start is read from the application's shadow, which is where the panel's start is
        // recorded.
        Intent request = shadowOf(Host.app()).getNextStartedActivity();
        return Robolectric.buildActivity(AdminControlActivity.class, request).setup().get();
    }

    @Test
    public void lockScreenCellAsksForDeviceAdminThenLocks() {
        Host.service();
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);

        AdminControlActivity refused = tapLockScreen();
        ShadowActivity.IntentForResult ask = shadowOf(refused).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.intent.getAction());
        assertEquals(admin, ask.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertEquals(app.getString(R.string.str_add_admin_explanation), ask.intent.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
        // Cancelling leaves no active admin, so the activity must finish without locking.
        shadowOf(refused).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(refused.isFinishing());
        assertFalse(keyguard.isKeyguardLocked());

        AdminControlActivity granted = tapLockScreen();
        ask = shadowOf(granted).getNextStartedActivityForResult();
        // The admin is made active before RESULT_OK is delivered, the same order a real grant
        // follows.
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(granted).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertTrue(granted.isFinishing());
        // Only the granted round may leave the keyguard locked.
        assertTrue(keyguard.isKeyguardLocked());
    }
}
