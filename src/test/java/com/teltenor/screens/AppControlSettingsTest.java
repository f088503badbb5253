/*
 * Tests the app-shortcut settings screen. Seven launcher apps, com.a to com.g, are installed
 * before the app boots, and the screen is opened the way the user reaches it. Tiles are then moved
 * between the hidden grid and the shown row by drags and taps. The tests check the screen's lists,
 * the panel's bottom line, the database after a reboot, the row's scroll position across openings,
 * and package broadcasts. The controller field lets close drive the lifecycle of whichever screen
 * open built last.
 */
package com.teltenor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.PersonalizedControlActivity;
import com.teltenor.smartcontrol.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppControlSettingsTest {
    private Context app;
    private ActivityController<AppControlSettingsActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = Host.app();
        // Installed before Host.boot so the apps are present when the app starts; the test then
        // expects them in the hidden list.
        for (char c = 'a'; c <= 'g'; c++) {
            install("com." + c);
        }
        Host.boot();
    }

    private void install(String pkg) throws Exception {
        // Each app gets one activity, pkg.Main, with a MAIN/LAUNCHER filter, which is the pair a
        // launcher query returns.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private static String key(char c) {
        return "com." + c + "@com." + c + ".Main";
    }

    /** The user opens "app shortcuts" in the personalized settings. */
    private AppControlSettingsActivity open() {
        PersonalizedControlActivity settings = Robolectric.buildActivity(PersonalizedControlActivity.class).setup().get();
        settings.findViewById(R.id.app_show_set_layout).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        controller = Robolectric.buildActivity(AppControlSettingsActivity.class, intent).setup();
        // Runs what the screen posted while starting before the test reads its views.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static View tile(ViewGroup parent, String key) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Every child must carry its AppItemView as its tag; a child with a null tag would
            // throw NullPointerException here.
            if (key.equals(((AppItemView) child.getTag()).appKey)) {
                return child;
            }
        }
        throw new AssertionError(key + " not shown");
    }

    /** The system takes a finished screen through pause, stop and destroy; then the saves are waited for. */
    private void close() throws InterruptedException {
        assertTrue(controller.get().isFinishing());
        // Only threads alive after destroy are joined, so a SaveAppThread that has already ended
        // is skipped, and one started later would not be waited for.
        controller.pause().stop().destroy();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof SaveAppThread) {
                t.join();
            }
        }
    }

    @Test
    public void dragsPickAndOrderThePanelsShortcutsAndPersist() throws Exception {
        Host.service();
        View line = Host.window(SlidingFrameLayout.class).findViewById(R.id.scroll_bottom_line);
        AppControlSettingsActivity screen = open();
        ViewGroup grid = screen.findViewById(R.id.hide_app_gridview);
        ViewGroup row = screen.findViewById(R.id.scrollview_content);
        View rowFrame = screen.findViewById(R.id.show_app_scrollview);
        View hideFrame = screen.findViewById(R.id.hide_app_frame);
        // shown is the store's own list, and the later assertions rely on it seeing each change
        // without being read again.
        List<String> shown = screen.appStore.getShowList();
        assertEquals(0, row.getChildCount());
        assertTrue(screen.hiddenApps.contains(key('a')));

        // Dropping grid tiles on the row frame appends them in drop order: a, then b.
        Drag.longPressOnto(tile(grid, key('a')), rowFrame);
        Drag.longPressOnto(tile(grid, key('b')), rowFrame);
        assertEquals(Arrays.asList(key('a'), key('b')), shown);
        assertFalse(screen.hiddenApps.contains(key('a')));
        // The panel's bottom line must start with the same keys, read from its private items
        // field.
        assertEquals(shown, ((List<?>) Host.get(line, "items")).subList(0, 2));

        // Dropping b onto a's tile moves b in front of a.
        Drag.longPressOnto(tile(row, key('b')), tile(row, key('a')));
        assertEquals(Arrays.asList(key('b'), key('a')), shown);
        // A drop on the hidden frame removes a from the row and appends it to the end of
        // hiddenApps.
        Drag.longPressOnto(tile(row, key('a')), hideFrame);
        assertEquals(Arrays.asList(key('b')), shown);
        assertEquals(key('a'), screen.hiddenApps.get(screen.hiddenApps.size() - 1));
        // A plain tap on a grid tile appends it to the row with no drag.
        tile(grid, key('c')).performClick();
        assertEquals(Arrays.asList(key('b'), key('c')), shown);

        // The back button refuses the drop, so the row stays the same and d keeps a real icon
        // rather than the empty placeholder.
        Drag.longPressOnto(tile(grid, key('d')), screen.findViewById(R.id.controls_center_back));
        assertEquals(Arrays.asList(key('b'), key('c')), shown);
        assertNotSame(screen.getResources().getDrawable(R.drawable.empty_app_icon).getConstantState(),
                ((ImageView) tile(grid, key('d')).findViewById(R.id.app_icon)).getDrawable().getConstantState());

        // Back pushes the edit to the live panel line. Close then waits for the save, and a fresh
        // boot reads the database to prove the save was written.
        screen.findViewById(R.id.controls_center_back).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ((List<?>) Host.get(line, "items")).subList(0, 2));
        close();
        Host.boot();
        assertEquals(Arrays.asList(key('b'), key('c')), AppListDatabase.getInstance(app).getShowList());
    }

    @Test
    public void rowReopensWhereTheUserLeftIt() throws Exception {
        AppControlSettingsActivity screen = open();
        ViewGroup grid = screen.findViewById(R.id.hide_app_gridview);
        // Each tap moves the first tile to the row, so the loop ends when the grid is empty;
        // idling between taps lets the grid update its children.
        while (grid.getChildCount() > 0) {
            grid.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
        }
        View row = screen.findViewById(R.id.show_app_scrollview);
        // The assertion right after confirms the row reaches this offset before it is saved.
        row.scrollTo(128, 0);
        assertEquals(128, row.getScrollX());
        // Leaving through Back is the path whose saved scroll is checked when the screen reopens.
        screen.onBackPressed();
        close();

        assertEquals(128, open().findViewById(R.id.show_app_scrollview).getScrollX());
    }

    private void packageBroadcast(String action, String pkg, boolean replacing) {
        // EXTRA_REPLACING true marks the removed and added pair of an update; false means a real
        // install or uninstall.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_REPLACING, replacing));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void installsUpdatesAndRemovalsKeepTheListsCurrent() throws Exception {
        Host.service();
        AppControlSettingsActivity screen = open();
        ViewGroup grid = screen.findViewById(R.id.hide_app_gridview);
        tile(grid, key('a')).performClick();
        ShadowLooper.idleMainLooper();
        tile(grid, key('b')).performClick();
        AppListDatabase db = AppListDatabase.getInstance(app);
        List<String> shown = db.getShowList();
        assertEquals(Arrays.asList(key('a'), key('b')), shown);

        // Added to the package manager before the broadcast so the lookup finds it; it must land
        // at the end of the hidden list.
        install("com.h");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.h", false);
        assertTrue(db.isInstalled(key('h')));
        assertEquals(key('h'), db.getHideList().get(db.getHideList().size() - 1));

        // An update sends REMOVED then ADDED with replacing true; a keeps its place in the row and
        // does not reappear among the hidden apps.
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.a", true);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.a", true);
        assertEquals(Arrays.asList(key('a'), key('b')), shown);
        assertFalse(db.getHideList().contains(key('a')));

        // Removed from the package manager first so the broadcast is a real uninstall, which must
        // drop b from every list and from installed state.
        shadowOf(app.getPackageManager()).removePackage("com.b");
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.b", false);
        assertEquals(Arrays.asList(key('a')), shown);
        assertFalse(db.isInstalled(key('b')));
        assertFalse(db.getHideList().contains(key('b')));
    }
}
