/*
 * Robolectric tests for the real-time-data choice screen, which can be reached from the settings
 * hub or from the panel's real-time text. Each test taps list rows through pick and then reads the
 * stored choice back from AppPreferences. The first test also checks how leaving the screen hands
 * control back to the sliding panel, whose private fields are read by name through Host.get.
 */
package com.teltenor.smartcontrol.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RealTimeDataTest {
    /**
     * ListView creates child views only during layout, so without the measure and layout calls
     * getChildAt would return null. The 480-by-2000 box gives the picked positions views, and the
     * position is passed again as the row id.
     */
    private static ListView pick(RealTimeDataControlActivity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.real_time_data_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.performItemClick(list.getChildAt(position), position, position);
        return list;
    }

    @Test
    public void backSavesTheChoiceThePanelShowsItAndReopensWhenItCameFromThere() {
        Host.service();
        SlidingFrameLayout panel = Host.window(SlidingFrameLayout.class);
        SettingsControlActivity hub = Robolectric.buildActivity(SettingsControlActivity.class).setup().get();
        hub.findViewById(R.id.real_time_data).performClick();
        RealTimeDataControlActivity screen = Host.launch(RealTimeDataControlActivity.class).get();
        // Row 2 stores 11 while row 1 later stores 1, so the saved value is not the row index
        // itself.
        assertEquals(11, pick(screen, 2).getCount());
        assertEquals(11, AppPreferences.getRealTimeContent(screen));
        pick(screen, 1);
        assertEquals(1, AppPreferences.getRealTimeContent(screen));
        screen.findViewById(R.id.controls_center_back).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertTrue((Boolean) Host.get(panel, "realtimeShowing"));
        assertEquals(View.GONE, panel.getVisibility());

        ((View) Host.get(panel, "realtimeText")).performClick();
        ShadowLooper.idleMainLooper();
        // Opening the screen from the panel's text and leaving it with back reverses the first
        // half: the flag clears and the panel is shown again instead of staying hidden.
        screen = Host.launch(RealTimeDataControlActivity.class).get();
        pick(screen, 0);
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, AppPreferences.getRealTimeContent(screen));
        assertFalse((Boolean) Host.get(panel, "realtimeShowing"));
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void inChinaOnlyNoDataAndNetworkSpeedAreOffered() {
        Host.boot();
        SettingsControlActivity hub = Robolectric.buildActivity(SettingsControlActivity.class).setup().get();
        hub.findViewById(R.id.real_time_data).performClick();
        RealTimeDataControlActivity screen = Host.launch(RealTimeDataControlActivity.class).get();
        ListView list = pick(screen, 1);
        // Footer views count as adapter items, so they are subtracted to leave only the offered
        // choices.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals(1, AppPreferences.getRealTimeContent(screen));
    }
}
