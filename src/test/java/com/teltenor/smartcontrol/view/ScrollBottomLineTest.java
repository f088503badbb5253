/*
 * Robolectric tests of the panel's bottom app line. They check which apps the line seeds and
 * lists, what a tap, a long press and the trailing add item start, how a locked device routes a
 * launch through UnlockControlActivity, and that a removed package drops out. The static helpers
 * are shared with the other view tests. install registers a system package and an activity with
 * the shadow package manager, openPanel starts the service and shows the panel, and rows and keys
 * read the line's cells and their ItemHolder keys. Keys are "package@activity" strings.
 */
package com.teltenor.smartcontrol.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.teltenor.screens.AppControlSettingsActivity;
import com.teltenor.screens.AppListDatabase;
import com.teltenor.screens.UnlockControlActivity;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScrollBottomLineTest {
    /**
     * Each key joins a package and an activity class with '@', the same form keys() reads from
     * ItemHolder.componentName and the show list holds.
     */
    static final String CLOCK = "com.android.deskclock@com.android.deskclock.AlarmClock";
    static final String CALCULATOR = "com.android.calculator2@com.android.calculator2.Calculator";
    static final String CAMERA = "com.android.camera2@com.android.camera.CameraLauncher";
    static final String SETTINGS = "com.android.settings@com.android.settings.Settings";
    private Context app;
    private String add;

    @Before
    public void setUp() throws Exception {
        Host.boot();
        app = Host.app();
        // The add item's key: this app's package with the settings screen the add cell opens.
        add = app.getPackageName() + "@" + AppControlSettingsActivity.class.getName();
        installSeededApps();
        // A second settings activity that answers APPLICATION_DETAILS_SETTINGS on package: URIs,
        // so the long press's details intent has a target.
        install("com.android.settings@com.android.settings.InstalledAppDetails",
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Intent.CATEGORY_DEFAULT).addDataScheme("package");
    }

    /** The clock, calculator, camera and settings apps that the line seeds itself with. */
    static void installSeededApps() throws Exception {
        for (String key : new String[] {CLOCK, CALCULATOR, CAMERA, SETTINGS}) {
            install(key, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        }
    }

    /** A system app of the device with one activity answering action and category. */
    static IntentFilter install(String key, String action, String category) throws Exception {
        // parts[0] is the package and parts[1] the activity class; a key without '@' throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = key.split("@");
        PackageManager pm = Host.app().getPackageManager();
        // Matches the " name}" ending of each PackageInfo.toString(), so a second key in the same
        // package, such as settings here, does not install that package again.
        if (!pm.getInstalledPackages(0).toString().contains(" " + parts[0] + "}")) {
            Host.installPackage(parts[0], ApplicationInfo.FLAG_SYSTEM);
        }
        ComponentName component = new ComponentName(parts[0], parts[1]);
        // addActivityIfNotPresent lets install run again for a component already added; each call
        // still adds one more filter.
        shadowOf(pm).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
        // Returned so callers can extend it, as setUp adds the package data scheme.
        return filter;
    }

    static SlidingFrameLayout openPanel() {
        Host.service();
        Host.app().sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        // The assert below fails the calling test if the panel has not opened within these 500.
        Host.frames(500);
        SlidingFrameLayout panel = Host.window(SlidingFrameLayout.class);
        assertTrue(panel.isPanelShowing());
        return panel;
    }

    static List<View> rows(SlidingFrameLayout panel) {
        // The line's first child is the row of cells; each cell's tag is its ItemHolder.
        ViewGroup row = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.scroll_bottom_line)).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            rows.add(row.getChildAt(i));
        }
        return rows;
    }

    static List<String> keys(SlidingFrameLayout panel) {
        List<String> keys = new ArrayList<>();
        for (View row : rows(panel)) {
            keys.add(((ItemHolder) row.getTag()).componentName);
        }
        return keys;
    }

    /** A finger held on the row past the long-press time, then lifted. */
    static void hold(SlidingFrameLayout panel, View row) {
        // The centre of the cell in window coordinates, the coordinates the panel, as the window's
        // root, receives.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout plus 100 lets the long press fire before the finger
        // lifts.
        Host.frames(ViewConfiguration.getLongPressTimeout() + 100);
        panel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Host.frames(100);
    }

    @Test
    public void lineShowsTheSeededAppsAndATapLaunchesOneAndClosesThePanel() {
        SlidingFrameLayout panel = openPanel();
        // The four seeded apps in order, then the add item last; the database's show list holds
        // only the apps.
        assertEquals(Arrays.asList(CLOCK, CALCULATOR, CAMERA, SETTINGS, add), keys(panel));
        assertEquals(Arrays.asList(CLOCK, CALCULATOR, CAMERA, SETTINGS), AppListDatabase.getInstance(app).getShowList());

        // Cell 1 is the calculator. The launch names its component and carries NEW_TASK, which a
        // start from a non-activity context needs, and the panel then closes.
        rows(panel).get(1).performClick();
        Intent launch = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator"), launch.getComponent());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Host.frames(100);
        assertFalse(panel.isPanelShowing());
    }

    @Test
    public void lockedLaunchLongPressAndTheAddItem() {
        SlidingFrameLayout panel = openPanel();
        // Cell 3 is settings: holding it starts its app details page and nothing else, as the null
        // check after it shows.
        hold(panel, rows(panel).get(3));
        Intent details = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:com.android.settings"), details.getData());
        assertEquals(null, shadowOf(Host.app()).getNextStartedActivity());
        // Cell 4 is the add item: a long press starts nothing, while a tap opens
        // AppControlSettingsActivity.
        rows(panel).get(4).performLongClick();
        assertEquals(null, shadowOf(Host.app()).getNextStartedActivity());

        rows(panel).get(4).performClick();
        assertEquals(AppControlSettingsActivity.class.getName(),
                shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());

        // The keyguard now reports restricted input, so a tap on the clock starts
        // UnlockControlActivity and carries the real launch in its "intent" extra.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        rows(panel).get(0).performClick();
        Intent unlock = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(UnlockControlActivity.class.getName(), unlock.getComponent().getClassName());
        Intent inner = unlock.getParcelableExtra("intent");
        assertEquals("com.android.deskclock.AlarmClock", inner.getComponent().getClassName());
    }

    @Test
    public void aRemovedPackageLeavesTheLine() {
        SlidingFrameLayout panel = openPanel();
        // A removal broadcast for the calculator drops its cell within one frame; the other cells
        // keep their order.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.android.calculator2")));
        Host.frames(16);
        assertEquals(Arrays.asList(CLOCK, CAMERA, SETTINGS, add), keys(panel));
    }
}
