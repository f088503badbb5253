package com.teltenor.smartcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.teltenor.screens.AdminControlActivity;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.view.ScrollFirstLine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final DevicePolicyManager policy = (DevicePolicyManager) Host.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
    private final KeyguardManager keyguard = (KeyguardManager) Host.app().getSystemService(Context.KEYGUARD_SERVICE);
    private final ComponentName admin = new ComponentName(Host.app(), AdminReceiver.class);

    @Before
    public void setUp() {
        Host.service();
        Host.app().sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(1000);
    }

    private static void tapLock() {
        ((ScrollFirstLine) Host.window(SlidingFrameLayout.class).findViewById(R.id.scroll_first_line)).getIconView(7).performClick();
        Host.frames(1000);
    }

    @Test
    public void withDeviceAdminTheLockCellLocksTheScreen() {
        shadowOf(policy).setActiveAdmin(admin);
        tapLock();
        assertTrue(keyguard.isKeyguardLocked());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    /** Without device admin the cell asks for it; granted, the screen locks; refused, nothing happens. */
    @Test
    public void withoutDeviceAdminTheCellAsksForItFirst() {
        tapLock();
        assertFalse(keyguard.isKeyguardLocked());
        Intent ask = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(AdminControlActivity.class.getName(), ask.getComponent().getClassName());

        Activity refused = Robolectric.buildActivity(AdminControlActivity.class, ask).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(refused).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(admin, request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        shadowOf(refused).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(refused.isFinishing());
        assertFalse(keyguard.isKeyguardLocked());

        Activity granted = Robolectric.buildActivity(AdminControlActivity.class, ask).setup().get();
        request = shadowOf(granted).getNextStartedActivityForResult();
        shadowOf(policy).setActiveAdmin(admin);
        shadowOf(granted).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(granted.isFinishing());
        assertTrue(keyguard.isKeyguardLocked());
    }
}
