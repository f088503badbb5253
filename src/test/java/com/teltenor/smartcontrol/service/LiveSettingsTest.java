package com.teltenor.smartcontrol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.CleanMemoryControlActivity;
import com.teltenor.smartcontrol.app.PersonalizedControlActivity;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.app.SettingsControlStyleActivity;
import com.teltenor.smartcontrol.app.TouchableControlAreaActivity;
import com.teltenor.smartcontrol.floating.EdgeHandle;
import com.teltenor.smartcontrol.floating.FloatingBubble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LiveSettingsTest {
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.frames(1000);
    }

    @Test
    public void thePersonalizeScreenRestylesTheRunningPanel() {
        Host.service();
        SlidingFrameLayout panel = Host.window(SlidingFrameLayout.class);
        ControlPanel sliding = (ControlPanel) panel.findViewById(R.id.sliding_panel);
        PersonalizedControlActivity screen = Robolectric.buildActivity(PersonalizedControlActivity.class).setup().get();
        click(screen, R.id.ios_style);
        assertEquals(0xd0000000, color(sliding.getContent()));
        assertTrue(sliding.isPanelOpen());
        click(screen, R.id.blur_style);
        assertEquals(true, Host.get(panel, "blurEnabled"));
        click(screen, R.id.icon_style);
        assertEquals(true, Host.get(panel.findViewById(R.id.scroll_bottom_line), "colorIconStyle"));
        assertTrue(shadowOf(Host.app()).getBroadcastIntents().stream().anyMatch(i -> "com.teltenor.smartcontrol.DIALOG_DISMISS".equals(i.getAction())));
        int[][] rows = {{R.id.show_music_player, R.id.cc_music_layout}, {R.id.show_bottom_line, R.id.scroll_bottom_line_layout},
                {R.id.show_opacity_seekbar, R.id.set_opacity_layout}, {R.id.show_volumn_seekbar, R.id.set_volumn_layout}};
        for (int[] row : rows) {
            boolean shown = panel.findViewById(row[1]).getVisibility() == View.VISIBLE;
            click(screen, row[0]);
            assertEquals(!shown, panel.findViewById(row[1]).getVisibility() == View.VISIBLE);
        }
        SeekBar alpha = (SeekBar) screen.findViewById(R.id.settings_panel_alpha);
        alpha.setProgress(80);
        screen.onStopTrackingTouch(alpha);
        Host.frames(100);
        assertEquals(0xcc000000, color(panel.findViewById(R.id.panel_background)));
    }

    @Test
    public void theBubbleImageAndTheMemoryRowFollowTheirScreens() {
        Host.boot();
        AppPreferences.setFloatWndShow(Host.app(), true);
        Host.runService(new Intent(Host.app(), ControlService.class));
        FloatingBubble bubble = Host.window(FloatingBubble.class);
        SettingsControlStyleActivity style = Robolectric.buildActivity(SettingsControlStyleActivity.class).setup().get();
        style.findViewById(R.id.floating_window_select).findViewWithTag(2).performClick();
        Host.frames(100);
        assertEquals(R.drawable.float_image_3, shadowOf(((ImageView) bubble.getChildAt(0)).getDrawable()).getCreatedFromResId());

        View percent = bubble.getChildAt(1);
        assertEquals(View.GONE, percent.getVisibility());
        CleanMemoryControlActivity clean = Robolectric.buildActivity(CleanMemoryControlActivity.class).setup().get();
        click(clean, R.id.show_clean_memory);
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertEquals(View.VISIBLE, Host.window(SlidingFrameLayout.class).findViewById(R.id.clean_memory_layout).getVisibility());
    }

    private static FrameLayout touchArea() {
        for (View view : Host.windows()) {
            if (view.getClass() == FrameLayout.class) {
                return (FrameLayout) view;
            }
        }
        return null;
    }

    /** The touch-area screen previews the strip, moves it as the user edits, and the service takes it on leaving. */
    @Test
    public void theTouchAreaScreenPreviewsMovesAndAppliesTheStrip() {
        ServiceController<ControlService> service = Host.service();
        ActivityController<TouchableControlAreaActivity> controller = Robolectric.buildActivity(TouchableControlAreaActivity.class).setup();
        TouchableControlAreaActivity screen = controller.get();
        Host.frames(700);
        FrameLayout area = touchArea();
        assertNotNull(area);
        assertEquals(View.GONE, Host.window(EdgeHandle.class).getVisibility());
        assertEquals(View.GONE, Host.window(SlidingFrameLayout.class).getVisibility());

        ((SeekBar) screen.findViewById(R.id.settings_touchable_width)).setProgress(30);
        Host.frames(100);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) area.getLayoutParams();
        assertEquals(96, params.width);
        assertEquals(112, params.x);
        GridView grid = (GridView) screen.findViewById(R.id.touchable_grid_view);
        grid.performItemClick(null, 2, 2);
        Host.frames(100);
        assertEquals(218, ((WindowManager.LayoutParams) area.getLayoutParams()).x);

        controller.pause().stop();
        Host.frames(100);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        Host.runService(shadowOf(Host.app()).getNextStartedService());
        assertFalse(Host.windows().contains(area));
        WindowManager.LayoutParams handle = (WindowManager.LayoutParams) Host.window(EdgeHandle.class).getLayoutParams();
        assertEquals(218, handle.x);
        assertEquals(96, handle.width);
    }
}
