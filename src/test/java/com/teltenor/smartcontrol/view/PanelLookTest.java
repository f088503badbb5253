/*
 * Robolectric test that PersonalizedControlActivity restyles a panel that is already open. Its
 * style buttons change the content and background colours and the clock cell's artwork. The
 * opacity bar sets the background's alpha, each show toggle hides a panel section, and blur takes
 * effect on the next open. The helpers read a view's ColorDrawable colour and the resource id that
 * the clock cell's bgView image was created from, and check whether a DIALOG_DISMISS broadcast
 * went out.
 */
package com.teltenor.smartcontrol.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.PersonalizedControlActivity;
import com.teltenor.smartcontrol.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelLookTest {

    /**
     * A background that is not a ColorDrawable throws ClassCastException here and fails the test.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int art(SlidingFrameLayout panel) {
        // Row 0 of the bottom line is the clock, the first seeded app and the only one this test
        // installs.
        ImageView clock = ((ItemHolder) ScrollBottomLineTest.rows(panel).get(0).getTag()).bgView;
        return shadowOf(clock.getDrawable()).getCreatedFromResId();
    }

    private static boolean dialogDismissSent() {
        // Scans every broadcast sent so far; order and count do not matter.
        for (Intent sent : shadowOf(Host.app()).getBroadcastIntents()) {
            if ("com.teltenor.smartcontrol.DIALOG_DISMISS".equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void thePersonalizeScreenRestylesTheOpenPanel() throws Exception {
        ScrollBottomLineTest.install(ScrollBottomLineTest.CLOCK, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        SlidingFrameLayout panel = ScrollBottomLineTest.openPanel();
        View content = ((ControlPanel) panel.findViewById(R.id.sliding_panel)).getContent();
        View background = panel.findViewById(R.id.panel_background);
        // setup() takes the activity through create, start and resume, so its controls act on the
        // same app as the open panel.
        PersonalizedControlActivity screen = Robolectric.buildActivity(PersonalizedControlActivity.class).setup().get();
        // Starting look: light translucent content and the iOS clock art.
        assertEquals(0xe8cccccc, color(content));
        assertEquals(R.drawable.cp_btn_clock_ios, art(panel));

        screen.findViewById(R.id.ios_style).performClick();
        Host.frames(50);
        assertEquals(0xd0000000, color(content));
        // The background is black with only its alpha set: 19 percent gives 19 * 255 / 100 = 48
        // (0x30), shifted into the alpha byte as 0x30000000.
        assertEquals((19 * 255 / 100) << 24, color(background));
        assertEquals(R.drawable.cp_btn_clock, art(panel));

        SeekBar alpha = (SeekBar) screen.findViewById(R.id.settings_panel_alpha);
        alpha.setProgress(80);
        // The panel picks up the value on stop-tracking, so the test calls that hook as a lifted
        // finger would: 80 gives 204 (0xcc), so 0xcc000000.
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        Host.frames(50);
        assertEquals((80 * 255 / 100) << 24, color(background));

        screen.findViewById(R.id.icon_style).performClick();
        Host.frames(50);
        assertEquals(R.drawable.cp_btn_bottom, art(panel));
        // Choosing the icon style also sends DIALOG_DISMISS.
        assertTrue(dialogDismissSent());

        // Each pair is a show toggle on the screen and the panel section it controls; each section
        // starts visible, and one click hides it.
        int[][] rows = {{R.id.show_music_player, R.id.cc_music_layout}, {R.id.show_bottom_line, R.id.scroll_bottom_line_layout},
                {R.id.show_opacity_seekbar, R.id.set_opacity_layout}, {R.id.show_volumn_seekbar, R.id.set_volumn_layout}};
        for (int[] row : rows) {
            assertEquals(View.VISIBLE, panel.findViewById(row[1]).getVisibility());
            screen.findViewById(row[0]).performClick();
            Host.frames(50);
            assertEquals(View.GONE, panel.findViewById(row[1]).getVisibility());
        }

        // Blur applies when the panel next slides open. The host has no wallpaper to blur, so the
        // panel keeps its plain colour and turns blur off.
        screen.findViewById(R.id.blur_style).performClick();
        Host.frames(50);
        // Host.get reads the panel's blurEnabled field by name; the click only sets the flag.
        assertTrue((Boolean) Host.get(panel, "blurEnabled"));
        Host.app().sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_CLOSE"));
        Host.frames(300);
        Host.app().sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(300);
        assertTrue(panel.isPanelShowing());
        // After reopening, the panel found nothing to blur, cleared the flag and kept the dark
        // content colour.
        assertFalse((Boolean) Host.get(panel, "blurEnabled"));
        assertEquals(0xd0000000, color(content));
    }
}
