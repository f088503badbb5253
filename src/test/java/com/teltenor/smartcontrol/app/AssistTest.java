/*
 * Checks the assist entry point. assist resolves ACTION_ASSIST through the package manager,
 * launches the activity it names, and requires a ControlService start among the services that
 * activity asked for. The test first sets the float window and the arrow to true, then expects the
 * first assist to overwrite them with first-run defaults and open the panel. A later assist must
 * leave the settings alone.
 */
package com.teltenor.smartcontrol.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AssistTest {
    /** The user's assist gesture: Android resolves ACTION_ASSIST and starts what the manifest names. */
    private static Activity assist() {
        Context app = Host.app();
        Intent intent = new Intent(Intent.ACTION_ASSIST);
        ActivityInfo target = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(AssistActivity.class.getName(), target.name);
        Activity activity = Robolectric.buildActivity(AssistActivity.class, intent.setClassName(app, target.name)).setup().get();
        boolean started = false;
        // Drains every recorded service start, so the check holds whatever order the starts came
        // in and the next call begins with an empty queue.
        for (Intent asked; (asked = shadowOf(activity).getNextStartedService()) != null; ) {
            started |= ControlService.class.getName().equals(asked.getComponent().getClassName());
        }
        assertTrue(started);
        return activity;
    }

    @Test
    public void assistStartsTheServiceWritesFirstRunDefaultsAndOpensThePanel() {
        Host.service();
        Context app = Host.app();
        AppPreferences.setFloatWndShow(app, true);
        AppPreferences.setShowArrow(app, true);
        SlidingFrameLayout panel = Host.window(SlidingFrameLayout.class);
        assertEquals(View.GONE, panel.getVisibility());

        Activity activity = assist();
        // Idles the main looper for 8 ms so that the posted panel show runs before the panel's
        // visibility is read.
        ShadowLooper.idleMainLooper(8, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(activity.isFinishing());
        assertTrue(AppPreferences.isRunAssist(app));
        assertFalse(AppPreferences.isFloatWndShow(app));
        assertFalse(AppPreferences.isShowArrow(app));
        assertEquals(100, AppPreferences.getTouchableWidthBar(app));
        assertEquals(4, AppPreferences.getTouchableHeightBar(app));

        // The run-assist flag is now saved, so a second assist must keep this value instead of
        // writing the defaults again.
        AppPreferences.setShowArrow(app, true);
        assist();
        assertTrue(AppPreferences.isShowArrow(app));
    }
}
