package com.teltenor.smartcontrol.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.app.TouchableControlAreaActivity;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdgeHandleTest {
    private static ControlPanel panel() {
        return (ControlPanel) Host.window(SlidingFrameLayout.class).findViewById(R.id.sliding_panel);
    }

    @Test
    public void swipeUpFromTheBottomStripDragsThePanelOpen() {
        Host.service();
        EdgeHandle handle = Host.window(EdgeHandle.class);
        float y = handle.getHeight() / 2f;
        Host.swipe(handle, 100, y, 100, y - 200);
        Host.frames(1000);
        assertTrue(panel().isPanelOpen());
        assertEquals(View.GONE, handle.getVisibility());
        assertEquals(View.VISIBLE, Host.window(SlidingFrameLayout.class).getVisibility());
    }

    @Test
    public void sideHandlesOpenOnAnInwardSwipeOnly() {
        Host.boot();
        AppPreferences.setTouchableAreaGravity(Host.app(), 4);
        Host.runService(new Intent(Host.app(), ControlService.class));
        EdgeHandle left = Host.window(EdgeHandle.class);
        Host.swipe(left, 10, 100, 0, 100);
        Host.swipe(left, 2, 100, 14, 100);
        Host.frames(1000);
        assertFalse(panel().isPanelOpen());
        Host.swipe(left, 2, 100, 40, 100);
        Host.frames(1000);
        assertTrue(panel().isPanelOpen());
        assertEquals(View.GONE, left.getVisibility());
    }

    @Test
    public void longPressOnTheStripShowsThePanel() {
        Host.service();
        EdgeHandle handle = Host.window(EdgeHandle.class);
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 5, 0));
        Host.frames(300);
        assertEquals(View.VISIBLE, handle.getVisibility());
        Host.frames(500);
        assertEquals(View.GONE, handle.getVisibility());
        assertEquals(View.VISIBLE, Host.window(SlidingFrameLayout.class).getVisibility());
    }

    private static boolean arrowShown() {
        ImageView arrow = (ImageView) Host.window(EdgeHandle.class).getChildAt(0);
        return ((BitmapDrawable) arrow.getDrawable()).getBitmap() != null;
    }

    @Test
    public void theArrowFollowsTheTouchAreaScreensToggle() {
        Host.service();
        assertFalse(arrowShown());
        TouchableControlAreaActivity screen = Robolectric.buildActivity(TouchableControlAreaActivity.class).setup().get();
        screen.findViewById(R.id.arrow_enabled).performClick();
        Host.frames(100);
        assertTrue(AppPreferences.isShowArrow(Host.app()) && arrowShown());
        screen.findViewById(R.id.arrow_enabled).performClick();
        Host.frames(100);
        assertFalse(arrowShown());
    }
}
