/*
 * Covers the clean-memory screen opened from the hub. Its switch shows or hides the panel's memory
 * cell and the bubble's percentage, and its white-list screen pages user and system apps in
 * embedded lists. Apps ticked there must survive a restart and must be skipped when the panel's
 * clean button kills background processes. Rows are found by laying each list out tall enough that
 * every child is built, then matching package names.
 */
package com.teltenor.smartcontrol.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.teltenor.smartcontrol.AppInfoManager;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CleanMemorySettingsTest {
    /**
     * Clicking the hub row only records the start; Host.launch is what builds the started
     * activity.
     */
    private static CleanMemoryControlActivity openCleanMemory() {
        SettingsControlActivity hub = Robolectric.buildActivity(SettingsControlActivity.class).setup().get();
        hub.findViewById(R.id.clean_memory_settings).performClick();
        return Host.launch(CleanMemoryControlActivity.class).get();
    }

    private static View row(ListView list, String name) {
        // A 480x2000 layout builds a child for every row in these short lists. With the first
        // position at 0, each child index equals its adapter position. A name with no row fails
        // with an AssertionError that names it.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((PackageInfo) list.getItemAtPosition(i)).packageName.equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    private static void tap(ListView list, String name) {
        View row = row(list, name);
        list.performItemClick(row, list.indexOfChild(row), 0);
        // Idles the main looper so that work posted by the click runs before the test reads the
        // row or the saved list.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchShowsOrHidesTheMemoryCellAndTheBubblePercentage() {
        ServiceController<ControlService> service = Host.service();
        SlidingFrameLayout panel = Host.window(SlidingFrameLayout.class);
        View percent = (View) Host.get(Host.get(service.get(), "floatingBubble"), "percentText");
        View cell = panel.findViewById(R.id.clean_memory_layout);
        CleanMemoryControlActivity screen = openCleanMemory();
        // With the switch off, the cell starts hidden.
        assertEquals(View.GONE, cell.getVisibility());

        // Each switch change reaches the running panel and bubble once the main looper has idled.
        screen.cleanToggle.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPreferences.isShowCleanMemory(screen));
        assertEquals(View.VISIBLE, cell.getVisibility());
        assertEquals(View.VISIBLE, percent.getVisibility());

        screen.cleanToggle.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, cell.getVisibility());
        assertEquals(View.GONE, percent.getVisibility());
    }

    /** Installed as a system app, beside other system apps only: both pages open, and closing ends the embedded lists. */
    @Test
    public void withNoUserAppsTheSystemPageStaysSecondAndClosingEndsBothLists() {
        Host.service();
        // Marks the app itself as a system app, so that with only one other system app installed
        // the user list is empty.
        shadowOf(Host.app().getPackageManager()).getInternalMutablePackageInfo(Host.app().getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        Host.installPackage("org.example.dialer", ApplicationInfo.FLAG_SYSTEM);
        openCleanMemory().findViewById(R.id.white_list_layout).performClick();
        ActivityController<MemoryWhiteListActivity> screen = Host.launch(MemoryWhiteListActivity.class);
        MemoryWhiteListActivity whiteList = screen.get();
        // Both pages stay even with no user apps, and the system app still sits on the second
        // page, at index 1.
        assertEquals(2, whiteList.pager.getAdapter().getCount());
        row((ListView) whiteList.pager.getChildAt(1).findViewById(R.id.app_list), "org.example.dialer");

        whiteList.onBackPressed();
        // Closing must also destroy the two embedded list activities, which are read from the
        // screen's fields.
        screen.pause().stop().destroy();
        assertTrue(((Activity) Host.get(whiteList, "userListActivity")).isDestroyed());
        assertTrue(((Activity) Host.get(whiteList, "sysListActivity")).isDestroyed());
    }

    @Test
    public void aTickedAppStaysOnTheWhiteListAndTheMemoryCleanSparesIt() throws Exception {
        ServiceController<ControlService> service = Host.service();
        Host.installPackage("org.example.notes", 0);
        Host.installPackage("org.example.maps", 0);
        Host.installPackage("org.example.dialer", ApplicationInfo.FLAG_SYSTEM);
        openCleanMemory().findViewById(R.id.white_list_layout).performClick();
        MemoryWhiteListActivity whiteList = Host.launch(MemoryWhiteListActivity.class).get();
        assertEquals(2, whiteList.pager.getAdapter().getCount());
        ListView users = (ListView) whiteList.pager.getChildAt(0).findViewById(R.id.app_list);
        ListView system = (ListView) whiteList.pager.getChildAt(1).findViewById(R.id.app_list);
        row(system, "org.example.dialer");

        // Maps is tapped once, so it is ticked. Notes is tapped twice, so it is ticked and then
        // unticked, and only maps should stay on the white list.
        tap(users, "org.example.maps");
        tap(users, "org.example.notes");
        tap(users, "org.example.notes");
        assertEquals(View.VISIBLE, row(users, "org.example.maps").findViewById(R.id.app_select).getVisibility());
        assertEquals(View.INVISIBLE, row(users, "org.example.notes").findViewById(R.id.app_select).getVisibility());

        // The system-apps button moves the pager to page 1 and swaps which of the two indicators
        // shows.
        whiteList.sysAppsButton.performClick();
        assertEquals(1, whiteList.pager.getCurrentItem());
        assertEquals(View.VISIBLE, whiteList.sysAppIndicator.getVisibility());
        assertEquals(View.GONE, whiteList.userAppIndicator.getVisibility());

        ActivityManager am = (ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE);
        // Both apps are running, so the clean button has two candidates and must spare the
        // white-listed maps.
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("org.example.notes", 11, new String[] {"org.example.notes"}),
                new ActivityManager.RunningAppProcessInfo("org.example.maps", 12, new String[] {"org.example.maps"})));
        Host.window(SlidingFrameLayout.class).findViewById(R.id.clean_memory).performClick();
        // The clean runs on another thread. The loop waits up to 100 polls of 50 ms for the first
        // kill, then sleeps 200 ms more so that a later kill of maps would replace the recorded
        // package and fail the check.
        for (int i = 0; i < 100 && shadowOf(am).getBackgroundPackage() == null; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals("org.example.notes", shadowOf(am).getBackgroundPackage());

        // A new process must read the same white list back from storage.
        Host.boot();
        assertTrue(AppInfoManager.getInstance(Host.app()).isInWhiteList("org.example.maps"));
        assertFalse(AppInfoManager.getInstance(Host.app()).isInWhiteList("org.example.notes"));
    }
}
