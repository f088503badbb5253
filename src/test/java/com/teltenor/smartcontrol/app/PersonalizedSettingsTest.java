/*
 * Checks the personalized settings screen against the running panel. Each test starts the service,
 * and open caches the panel window and then reaches the screen from the hub. After each switch is
 * clicked, the main looper is idled so that both the saved preference and the panel's state can be
 * read. The panel's fields are read by name through Host.get.
 */
package com.teltenor.smartcontrol.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;

import com.teltenor.screens.AppControlSettingsActivity;
import com.teltenor.screens.ToggleControlSettingsActivity;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PersonalizedSettingsTest {
    private SlidingFrameLayout panel;

    /**
     * The panel is looked up before the screen opens, so the service must already be running.
     */
    private PersonalizedControlActivity open() {
        panel = Host.window(SlidingFrameLayout.class);
        SettingsControlActivity hub = Robolectric.buildActivity(SettingsControlActivity.class).setup().get();
        hub.findViewById(R.id.personalized_settings).performClick();
        return Host.launch(PersonalizedControlActivity.class).get();
    }

    private void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private int shown(String row) {
        return ((View) Host.get(panel, row)).getVisibility();
    }

    @Test
    public void eachSwitchIsSavedAndTheRunningPanelFollowsIt() {
        Host.service();
        PersonalizedControlActivity screen = open();
        // The iOS style starts on, so the first click turns it off.
        assertTrue(screen.iosStyleToggle.isChecked());

        click(screen.iosStyleToggle);
        assertFalse(AppPreferences.isIosStyle(screen));
        assertFalse((Boolean) Host.get(panel, "iosStyle"));
        // After the style change, the opacity bar must read 19.
        assertEquals(19, screen.alphaSeekBar.getProgress());
        assertEquals(View.VISIBLE, panel.getVisibility());

        click(screen.blurStyleToggle);
        assertTrue(AppPreferences.isBlurStyle(screen));
        assertTrue((Boolean) Host.get(panel, "blurEnabled"));

        // Clicked without idling, so the progress dialog is still up when checked. Idling then
        // runs the posted work, which dismisses the dialog and clears the field.
        screen.iconStyleToggle.performClick();
        assertTrue(screen.progressDialog.isShowing());
        ShadowLooper.idleMainLooper();
        assertNull(screen.progressDialog);
        assertTrue((Boolean) Host.get(Host.get(panel, "bottomLineView"), "colorIconStyle"));

        // Each of these four switches hides one panel row; the rows are named below in the same
        // order.
        for (View toggle : new View[] {screen.musicPlayerToggle, screen.bottomLineToggle,
                screen.opacitySeekBarToggle, screen.volumeSeekBarToggle}) {
            click(toggle);
        }
        for (String row : new String[] {"musicLayout", "bottomLineLayout", "opacityLayout", "volumeLayout"}) {
            assertEquals(row, View.GONE, shown(row));
        }
        // With these switches off, the icon style switch is disabled and the app-show row no
        // longer takes clicks.
        assertFalse(AppPreferences.isShowBottomLine(screen));
        assertFalse(screen.iconStyleToggle.isEnabled());
        assertFalse(screen.findViewById(R.id.app_show_set_layout).isClickable());

        SeekBar alpha = screen.alphaSeekBar;
        alpha.setProgress(80);
        ((SeekBar.OnSeekBarChangeListener) screen).onStopTrackingTouch(alpha);
        ShadowLooper.idleMainLooper();
        int color = ((ColorDrawable) ((View) Host.get(panel, "panelBackground")).getBackground()).getColor();
        // Progress is a percentage of the 0xff alpha: 80 * 255 / 100 = 204 in integer math, which
        // is read back from the colour's top byte.
        assertEquals(80 * 0xff / 100, color >>> 24);

        click(screen.findViewById(R.id.show_land));
        assertFalse(AppPreferences.isShowLand(screen));
    }

    @Test
    public void rowsOpenTheToggleAppAndStyleScreens() {
        Host.service();
        PersonalizedControlActivity screen = open();
        screen.findViewById(R.id.toggle_set_layout).performClick();
        Intent toggles = shadowOf(screen).getNextStartedActivity();
        assertEquals(ToggleControlSettingsActivity.class.getName(), toggles.getComponent().getClassName());
        // The toggle screen must be started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((toggles.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The row is clickable here because this test changes no switch beforehand.
        screen.findViewById(R.id.app_show_set_layout).performClick();
        assertEquals(AppControlSettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.controls_center_style).performClick();
        assertNotNull(Host.launch(SettingsControlStyleActivity.class).get());
    }
}
