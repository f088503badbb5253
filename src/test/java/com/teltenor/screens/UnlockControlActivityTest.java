/*
 * Checks the add cell while the keyguard is up. The click must start UnlockControlActivity rather
 * than the settings screen. That activity must ask to dismiss the keyguard, then, after a short
 * delay, open the settings screen and finish.
 */
package com.teltenor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnlockControlActivityTest {
    @Test
    public void lockedPanelOpensTheToggleSettingsAfterTheKeyguardGoes() {
        Host.service();
        // Restricted input mode is what the shadow KeyguardManager treats as the keyguard being
        // shown.
        shadowOf((KeyguardManager) Host.app().getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        ((View) Host.get(Host.window(SlidingFrameLayout.class), "addButton")).performClick();
        Intent request = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(UnlockControlActivity.class.getName(), request.getComponent().getClassName());

        UnlockControlActivity unlock = Robolectric.buildActivity(UnlockControlActivity.class, request).setup().get();
        int flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking with the same flags checks that all three are set while ignoring any other
        // window flags.
        assertEquals(flags, unlock.getWindow().getAttributes().flags & flags);
        // Nothing is started during setup. Idling the main looper 200 ms must run the delayed
        // launch, so the delay has to stay within that.
        assertNull(shadowOf(unlock).getNextStartedActivity());
        assertFalse(unlock.isFinishing());

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(unlock).getNextStartedActivity();
        assertEquals(ToggleControlSettingsActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(unlock.isFinishing());
    }
}
