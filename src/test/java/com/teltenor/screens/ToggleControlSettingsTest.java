/*
 * Drives the toggle settings screen that the panel opens. It covers choosing and ordering toggles
 * by drags and clicks, keeping that order across a simulated process restart, keeping toggle 3 out
 * of both lists while the clean-memory ring is on, and restoring the row's scroll position. Each
 * test starts from a fresh process with ControlService running and opens the screen through the
 * panel's add cell. A test that leaves the screen must end with close(), so the save has been
 * written before the next boot reads the database.
 */
package com.teltenor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.AppPreferences;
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
public class ToggleControlSettingsTest {
    private Context app;
    private ActivityController<ToggleControlSettingsActivity> controller;

    @Before
    public void setUp() {
        app = Host.app();
        Host.service();
    }

    /** The user taps the "add" cell of the panel's first line. */
    private ToggleControlSettingsActivity open() {
        ((View) Host.get(Host.window(SlidingFrameLayout.class), "addButton")).performClick();
        // The click only queues a start request; the activity is built from that intent, so it
        // gets exactly the extras the panel sent. Idling then runs the work the screen posted
        // during setup, before the test reads it.
        Intent intent = shadowOf(Host.app()).getNextStartedActivity();
        controller = Robolectric.buildActivity(ToggleControlSettingsActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private void close() throws InterruptedException {
        // Requires the screen to have already finished itself. After destroy, it joins every
        // SaveToggleThread still alive, so the stored order is complete before a caller boots and
        // reloads it.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof SaveToggleThread) {
                t.join();
            }
        }
    }

    /**
     * Finds a tile by the toggle index kept in its ToggleItemView tag, not by child position,
     * because drags reorder the children. Fails the test when that toggle is not in the parent.
     */
    private static View tile(ViewGroup parent, int toggle) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (((ToggleItemView) child.getTag()).position == toggle) {
                return child;
            }
        }
        throw new AssertionError(toggle + " not shown");
    }

    @Test
    public void dragsPickAndOrderThePanelsTogglesAndPersist() throws Exception {
        ToggleControlSettingsActivity screen = open();
        ViewGroup line = (ViewGroup) ((ViewGroup) Host.window(SlidingFrameLayout.class).findViewById(R.id.scroll_first_line)).getChildAt(0);
        List<?> cells = (List<?>) Host.get(line.getParent(), "itemViews");
        ViewGroup grid = screen.findViewById(R.id.hide_toggle_gridview);
        ViewGroup row = screen.findViewById(R.id.scrollview_content);
        List<Integer> shown = screen.toggleDatabase.getShownToggles();
        // By default toggles 0 to 8 are on the row and 9 to 19 are in the hidden grid. shown is
        // the database's own list, so later asserts see each drag's effect without a reload.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8), shown);
        assertEquals(Arrays.asList(9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19), screen.hiddenToggles);

        // Dropping hidden toggle 9 onto shown toggle 2 inserts it at index 2, before 2. The
        // panel's line shows the same cell object at that index straight away.
        Drag.longPressOnto(tile(grid, 9), tile(row, 2));
        assertEquals(Arrays.asList(0, 1, 9, 2, 3, 4, 5, 6, 7, 8), shown);
        assertSame(cells.get(9), line.getChildAt(2));
        // Next, 9 moves to the front. Toggle 1, dropped on the hidden frame, is appended to the
        // end of the hidden list. Clicking hidden tile 10 appends it to the end of the shown list.
        Drag.longPressOnto(tile(row, 9), tile(row, 0));
        Drag.longPressOnto(tile(row, 1), screen.findViewById(R.id.hide_toggles_frame));
        assertEquals(Arrays.asList(9, 0, 2, 3, 4, 5, 6, 7, 8), shown);
        assertEquals(Integer.valueOf(1), screen.hiddenToggles.get(screen.hiddenToggles.size() - 1));
        tile(grid, 10).performClick();
        assertEquals(Arrays.asList(9, 0, 2, 3, 4, 5, 6, 7, 8, 10), shown);

        // After leaving by the back button and idling, each child of the panel line must be the
        // itemViews entry for the toggle at that index of shown.
        screen.findViewById(R.id.controls_center_back).performClick();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < shown.size(); i++) {
            assertSame(cells.get(shown.get(i)), line.getChildAt(i));
        }
        close();
        // A new process has no singleton, so this reads the order back from storage.
        Host.boot();
        assertEquals(Arrays.asList(9, 0, 2, 3, 4, 5, 6, 7, 8, 10), ToggleDatabaseHelper.getInstance(app).getShownToggles());
    }

    @Test
    public void cleanMemoryToggleStaysOutWhileTheRingIsShown() {
        ToggleDatabaseHelper db = ToggleDatabaseHelper.getInstance(app);
        // Saves the defaults, then turns the ring on and reloads: toggle 3 must be gone from both
        // lists. After a reboot, the saved order comes back without 3 and the rest closes up.
        db.save();
        AppPreferences.setShowCleanMemory(app, true);
        db.load();
        assertFalse(db.getShownToggles().contains(3));
        assertFalse(db.getHiddenToggles().contains(3));
        Host.boot();
        AppPreferences.setShowCleanMemory(app, true);
        db = ToggleDatabaseHelper.getInstance(app);
        assertEquals(Arrays.asList(0, 1, 2, 4, 5, 6, 7, 8), db.getShownToggles());
        assertFalse(db.getHiddenToggles().contains(3));
    }

    @Test
    public void rowReopensWhereTheUserLeftIt() throws Exception {
        ToggleControlSettingsActivity screen = open();
        View row = screen.findViewById(R.id.show_toggles_scrollview);
        // The 128 px offset must survive back, destroy and a brand-new activity instance, so the
        // position has to be kept outside the activity.
        row.scrollTo(128, 0);
        assertEquals(128, row.getScrollX());
        screen.onBackPressed();
        close();

        assertEquals(128, open().findViewById(R.id.show_toggles_scrollview).getScrollX());
    }
}
