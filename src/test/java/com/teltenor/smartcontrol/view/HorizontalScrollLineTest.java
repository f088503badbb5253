/*
 * Robolectric tests of how the panel's HorizontalScrollLine pages. One test checks the first-run
 * scroll demo, which moves the first line away from 0, returns it and clears its preference. The
 * other checks that a fast swipe turns a page and a slow release snaps to the nearest page. open()
 * shows the panel and returns its window. swipe() feeds a down, ten moves, an optional still hold
 * and an up straight to the line, advancing the main looper's clock between events so the gesture
 * takes the given time.
 */
package com.teltenor.smartcontrol.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HorizontalScrollLineTest {

    /**
     * Callers start the service first, as both tests do; the show broadcast then opens the panel
     * window that this returns.
     */
    private static SlidingFrameLayout open() {
        Host.app().sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(300);
        return Host.window(SlidingFrameLayout.class);
    }

    /** A finger on the line from x to x + dx in the given time, then held still for holdMs. */
    private static void swipe(HorizontalScrollLine line, float x, float dx, long ms, long holdMs) {
        long down = SystemClock.uptimeMillis();
        // The vertical middle of the line, so every event lands inside it.
        float y = line.getHeight() / 2f;
        line.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten even moves, each after ms / 10 (50 ms gives 5 ms steps), so the finger's speed is
        // about dx / ms: -200 px in 50 ms is a fling, while a quarter page over 800 ms is slow.
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(ms / 10, TimeUnit.MILLISECONDS);
            line.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        // With holdMs 300 the last move repeats the end point after a still pause, so the release
        // is slow, as the snap cases need.
        ShadowLooper.idleMainLooper(holdMs, TimeUnit.MILLISECONDS);
        line.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        // Leaves time for the settle animation before the caller reads getScrollX.
        Host.frames(600);
    }

    @Test
    public void firstOpenShowsTheScrollDemoOnce() {
        // Only the service is started here, so the demo preference still has its first-run value,
        // true.
        Host.service();
        assertTrue(AppPreferences.isScrollDemo(Host.app()));
        HorizontalScrollLine firstLine = (HorizontalScrollLine) open().findViewById(R.id.scroll_first_line);
        assertTrue(firstLine.getScrollX() > 0);
        // After 1500 more the demo has brought the line back to 0 and turned its own preference
        // off.
        Host.frames(1500);
        assertEquals(0, firstLine.getScrollX());
        assertTrue(!AppPreferences.isScrollDemo(Host.app()));
    }

    @Test
    public void aFlingTurnsAPageAndASlowReleaseSnapsToTheNearestPage() throws Exception {
        Host.boot();
        ScrollBottomLineTest.installSeededApps();
        ScrollBottomLineTest.install("com.miui.notes@com.miui.notes.ui.NotesListActivity", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        // Demo off, so it cannot move the line during the swipes.
        AppPreferences.setScrollDemo(Host.app(), false);
        Host.runService(new Intent(Host.app(), com.teltenor.smartcontrol.service.ControlService.class));
        SlidingFrameLayout panel = open();
        HorizontalScrollLine line = (HorizontalScrollLine) panel.findViewById(R.id.scroll_first_line);
        // page is one screen of cells (visibleCount x pageWidth); last is the furthest scroll,
        // total width less one screen, positive only when cells overflow.
        int page = line.visibleCount * line.pageWidth;
        int last = line.scrollChild.getChildCount() * line.pageWidth - page;
        assertTrue(last > 0);

        // Fast swipes move by whole pages even though neither distance is a page: left lands on
        // last, right returns to 0.
        swipe(line, 250, -200, 50, 0);
        assertEquals(last, line.getScrollX());
        swipe(line, 50, 150, 50, 0);
        assertEquals(0, line.getScrollX());

        // Slow releases snap by distance: a quarter page stays at 0, five eighths passes halfway
        // and lands on last.
        swipe(line, 250, -page / 4, 800, 300);
        assertEquals(0, line.getScrollX());
        swipe(line, 250, -page * 5 / 8, 800, 300);
        assertEquals(last, line.getScrollX());

        // The bottom line's last page is partial: five apps and the add item, one cell past a page.
        line = (HorizontalScrollLine) panel.findViewById(R.id.scroll_bottom_line);
        assertEquals(6, line.scrollChild.getChildCount());
        // Seven tenths of a page left stops at pageWidth, the furthest scroll with six cells, not
        // a full page on.
        swipe(line, 250, -page * 7 / 10, 800, 300);
        assertEquals(line.pageWidth, line.getScrollX());
        swipe(line, 50, page * 7 / 10, 800, 300);
        assertEquals(0, line.getScrollX());
        // A tenth of a page is under halfway, so the line snaps back to 0.
        swipe(line, 250, -page / 10, 800, 300);
        assertEquals(0, line.getScrollX());
    }
}
