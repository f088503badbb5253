/*
 * Robolectric tests for the overlay windows that a running control service adds: the edge handle,
 * the floating bubble and the panel they open. start boots the app, writes the gravity and bubble
 * settings, runs the service and stores the bubble and its layout params in fields, so it must run
 * before touch or press. Gestures are replayed as MotionEvents, and Host.frames advances time so
 * that delayed and animated steps finish before the checks. Panel, handle and arrow state are read
 * through helpers imported from Overlay.
 */
package com.teltenor.smartcontrol.floating;

import static com.teltenor.smartcontrol.Overlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.app.SettingsControlStyleActivity;
import com.teltenor.smartcontrol.app.TouchableControlAreaActivity;
import com.teltenor.smartcontrol.service.ControlService;
import com.teltenor.util.MemoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowsTest {
    private ServiceController<ControlService> service;
    private FloatingBubble bubble;
    /**
     * Null when start ran without the bubble; touch and press read it, so they work only after
     * start with withBubble true.
     */
    private WindowManager.LayoutParams lp;

    /** Runs the service with the strip at a gravity (1 bottom, 4 left) or with the bubble instead. */
    private void start(int gravity, boolean withBubble) {
        Host.boot();
        AppPreferences.setTouchableAreaGravity(Host.app(), gravity);
        AppPreferences.setFloatWndShow(Host.app(), withBubble);
        // Clean-memory display is switched on together with the bubble, and the used-memory test
        // relies on that.
        AppPreferences.setShowCleanMemory(Host.app(), withBubble);
        service = Host.runService(new Intent(Host.app(), ControlService.class));
        bubble = Host.window(FloatingBubble.class);
        lp = withBubble ? (WindowManager.LayoutParams) bubble.getLayoutParams() : null;
    }

    @Test
    public void sideHandlesOpenOnAnInwardSwipeOnly() {
        start(4, false);
        EdgeHandle left = Host.window(EdgeHandle.class);
        // The x values go from 10 to 0, 2 to 14 and 2 to 40. Only the last, the longest travel
        // away from the left edge, is expected to open the panel and hide the handle.
        Host.swipe(left, 10, 100, 0, 100);
        Host.swipe(left, 2, 100, 14, 100);
        Host.frames(1000);
        assertFalse(isOpen());
        Host.swipe(left, 2, 100, 40, 100);
        Host.frames(1000);
        assertTrue(isOpen() && !handleShown());
    }

    @Test
    public void longPressOnTheStripShowsThePanel() {
        start(1, false);
        Host.window(EdgeHandle.class).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 5, 0));
        // After 300 ms the handle is still shown; by 800 ms in total it has given way to the
        // panel, so the long press fires between those two marks.
        Host.frames(300);
        assertTrue(handleShown());
        Host.frames(500);
        assertFalse(handleShown());
        assertEquals(View.VISIBLE, panel().getVisibility());
    }

    @Test
    public void theArrowFollowsTheTouchAreaScreensToggle() {
        start(1, false);
        assertFalse(arrowShown());
        Activity screen = screen(TouchableControlAreaActivity.class);
        click(screen, R.id.arrow_enabled);
        assertTrue(arrowShown());
        click(screen, R.id.arrow_enabled);
        assertFalse(arrowShown());
    }

    /** A finger at a screen point; the bubble sees it relative to its window. */
    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        // Shifting the location by the window origin gives the bubble window-relative coordinates.
        // For example, with the bubble at (50, 60), the screen point (60, 70) arrives as (10, 10).
        event.setLocation(x - lp.x, y - lp.y);
        bubble.dispatchTouchEvent(event);
    }

    private void press(long ms) {
        // Robolectric's frame clock would jump ahead while the bubble is drawn; the device's does not.
        ShadowChoreographer.setPaused(true);
        touch(MotionEvent.ACTION_DOWN, lp.x + 10, lp.y + 10);
        Host.frames(ms);
        ShadowChoreographer.setPaused(false);
        touch(MotionEvent.ACTION_UP, lp.x + 10, lp.y + 10);
        Host.frames(1000);
    }

    @Test
    public void bubbleLongPressOpensTheStyleScreenAndATapThePanel() {
        start(1, true);
        assertNull(Host.window(EdgeHandle.class));
        // Held for 700 ms, the press vibrates for 300 ms and opens the style screen without
        // opening the panel; an 80 ms press counts as a tap and opens it.
        press(700);
        assertEquals(300, shadowOf((Vibrator) Host.app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(SettingsControlStyleActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(isOpen());
        press(80);
        assertTrue(isOpen());
    }

    /** A drag ends on the nearest edge, a fling on the edge it was flung to; the place outlives the service. */
    @Test
    public void bubbleDragSnapsToAnEdgeAndKeepsThePlace() {
        start(1, true);
        touch(MotionEvent.ACTION_DOWN, lp.x + 10, lp.y + 10);
        // The finger steps 20 pixels left per event, from (262, 201) at i = 1 to (82, 210) at i =
        // 10, then eases 2 pixels back to 84 before lifting. The release is therefore a drag, and
        // the bubble snaps to the nearest edge at x 0.
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, 282 - i * 20, 200 + i);
        }
        touch(MotionEvent.ACTION_MOVE, 84, 210);
        touch(MotionEvent.ACTION_UP, 84, 210);
        Host.frames(100);
        assertEquals(0, lp.x);
        assertEquals(200, lp.y);
        // This gesture covers 90 pixels to the right in two moves and is handled as a fling, so x
        // lands at 272, the same value the restarted service later reads back.
        touch(MotionEvent.ACTION_DOWN, 10, 210);
        touch(MotionEvent.ACTION_MOVE, 60, 300);
        touch(MotionEvent.ACTION_MOVE, 100, 300);
        touch(MotionEvent.ACTION_UP, 100, 300);
        Host.frames(100);
        assertEquals(320 - 48, lp.x);
        assertEquals(290, lp.y);
        service.destroy();
        start(1, true);
        assertEquals(272, lp.x);
        assertEquals(286, lp.y);
    }

    @Test
    public void usedMemoryShowsUnderTheBubbleWhileTheScreenIsOn() {
        start(1, true);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Available memory of a quarter of the total gives 75% used, and four tenths gives 60%;
        // each value is checked after 5000 ms of frames.
        long total = MemoryUtils.getTotalMemoryMb() << 20;
        info.availMem = total / 4;
        shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        Host.frames(5000);
        assertEquals("75%", bubble.percentText.getText().toString());
        info.availMem = total * 4 / 10;
        Host.frames(5000);
        assertEquals("60%", bubble.percentText.getText().toString());
        // Once the device is not interactive the text stops changing: setting availability back to
        // a quarter leaves it at 60% after ten more seconds.
        shadowOf((PowerManager) Host.app().getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        Host.frames(5000);
        info.availMem = total / 4;
        Host.frames(10000);
        assertEquals("60%", bubble.percentText.getText().toString());
    }

    /** The style screen shows the bubble's image at full strength while the bubble itself is dimmed. */
    @Test
    public void theDimmedBubbleLeavesTheStyleScreensImagesAlone() {
        start(1, true);
        // Drawables loaded from one resource can share state, so the screen's image is compared
        // with a freshly loaded copy rather than with a fixed alpha.
        assertEquals(0x88, ((ImageView) bubble.getChildAt(0)).getDrawable().getAlpha());
        SettingsControlStyleActivity screen = screen(SettingsControlStyleActivity.class);
        int undimmed = screen.getResources().getDrawable(R.drawable.float_image_2).getAlpha();
        assertEquals(undimmed, ((ImageView) screen.findViewById(R.id.float_image)).getDrawable().getAlpha());
    }
}
