package com.teltenor.smartcontrol.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.app.SettingsControlStyleActivity;
import com.teltenor.smartcontrol.service.ControlService;
import com.teltenor.util.MemoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class FloatingBubbleTest {
    private ServiceController<ControlService> service;
    private FloatingBubble bubble;
    private WindowManager.LayoutParams lp;

    @Before
    public void setUp() {
        Host.boot();
        AppPreferences.setFloatWndShow(Host.app(), true);
        AppPreferences.setShowCleanMemory(Host.app(), true);
        start();
    }

    private void start() {
        service = Host.runService(new Intent(Host.app(), ControlService.class));
        bubble = Host.window(FloatingBubble.class);
        lp = (WindowManager.LayoutParams) bubble.getLayoutParams();
    }

    /** A finger at a screen point; the bubble sees it relative to its window. */
    private void touch(int action, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        event.setLocation(x - lp.x, y - lp.y);
        bubble.dispatchTouchEvent(event);
    }

    private void press(long ms) {
        long t = SystemClock.uptimeMillis();
        float x = lp.x + 10, y = lp.y + 10;
        touch(MotionEvent.ACTION_DOWN, t, x, y);
        Host.frames(ms);
        touch(MotionEvent.ACTION_UP, t + ms, x, y);
    }

    private static boolean panelOpen() {
        return ((ControlPanel) Host.window(SlidingFrameLayout.class).findViewById(R.id.sliding_panel)).isPanelOpen();
    }

    @Test
    public void tapOpensThePanel() {
        assertNull(Host.window(EdgeHandle.class));
        press(80);
        Host.frames(1000);
        assertTrue(panelOpen());
    }

    @Test
    public void longPressVibratesAndOpensTheStyleScreen() {
        press(700);
        assertEquals(300, shadowOf((android.os.Vibrator) Host.app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Intent started = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(SettingsControlStyleActivity.class.getName(), started.getComponent().getClassName());
        Host.frames(1000);
        assertFalse(panelOpen());
    }

    /** A drag ends on the nearest edge, a fling on the edge it was flung to; the place outlives the service. */
    @Test
    public void dragSnapsToAnEdgeAndKeepsThePlace() {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, lp.x + 10, lp.y + 10);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, t + i * 10, 282 - i * 20, 200 + i);
        }
        touch(MotionEvent.ACTION_MOVE, t + 110, 84, 210);
        touch(MotionEvent.ACTION_UP, t + 120, 84, 210);
        Host.frames(100);
        assertEquals(0, lp.x);
        assertEquals(200, lp.y);

        t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, 10, 210);
        touch(MotionEvent.ACTION_MOVE, t + 10, 60, 300);
        touch(MotionEvent.ACTION_MOVE, t + 20, 100, 300);
        touch(MotionEvent.ACTION_UP, t + 30, 100, 300);
        Host.frames(100);
        assertEquals(320 - 48, lp.x);
        assertEquals(290, lp.y);

        service.destroy();
        start();
        assertEquals(272, lp.x);
        assertEquals(286, lp.y);
    }

    @Test
    public void usedMemoryShowsUnderTheBubbleWhileTheScreenIsOn() {
        ActivityManager am = (ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        long total = MemoryUtils.getTotalMemoryMb() << 20;
        info.availMem = total / 4;
        shadowOf(am).setMemoryInfo(info);
        Host.frames(5000);
        assertEquals("75%", bubble.percentText.getText().toString());
        info.availMem = total * 4 / 10;
        Host.frames(5000);
        assertEquals("60%", bubble.percentText.getText().toString());
        shadowOf((PowerManager) Host.app().getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        Host.frames(5000);
        info.availMem = total / 4;
        Host.frames(10000);
        assertEquals("60%", bubble.percentText.getText().toString());
    }

    /** The style screen shows the bubble's images at full strength while the bubble itself is dimmed. */
    @Test
    public void theDimmedBubbleLeavesTheStyleScreensImagesAlone() {
        Host.frames(100);
        assertEquals(0x88, ((ImageView) bubble.getChildAt(0)).getDrawable().getAlpha());
        SettingsControlStyleActivity screen = Robolectric.buildActivity(SettingsControlStyleActivity.class).setup().get();
        int undimmed = screen.getResources().getDrawable(R.drawable.float_image_2).getAlpha();
        assertEquals(undimmed, ((ImageView) screen.findViewById(R.id.float_image)).getDrawable().getAlpha());
    }
}
