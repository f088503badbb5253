/*
 * Checks the floating-window switch and style grid on the style screen, which is reached from the
 * hub through the personalized settings. Turning the switch on saves the choice, makes the
 * touchable-area row unclickable, shows the style grid and stops ControlService. Host.restart then
 * starts the service again, which must add the bubble instead of the edge handle. Picking a grid
 * cell saves its tag as the style and changes the running bubble's image, and turning the switch
 * off reverses all of this after the next restart.
 */
package com.teltenor.smartcontrol.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.floating.EdgeHandle;
import com.teltenor.smartcontrol.floating.FloatingBubble;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FloatingStyleTest {
    /** Hub, personalized settings, then its floating-window style row. */
    static SettingsControlStyleActivity openStyleScreen() {
        SettingsControlActivity hub = Robolectric.buildActivity(SettingsControlActivity.class).setup().get();
        hub.findViewById(R.id.personalized_settings).performClick();
        Host.launch(PersonalizedControlActivity.class).get().findViewById(R.id.controls_center_style).performClick();
        return Host.launch(SettingsControlStyleActivity.class).get();
    }

    /**
     * A window counts as shown only when it exists, is attached to a parent and is visible.
     */
    private static boolean attached(View window) {
        return window != null && window.getParent() != null && window.getVisibility() == View.VISIBLE;
    }

    @Test
    public void floatingWindowSwitchRestartsTheServiceWithTheBubbleAndTheGridPicksItsImage() {
        ServiceController<ControlService> service = Host.service();
        SettingsControlStyleActivity screen = openStyleScreen();
        View touchRow = screen.findViewById(R.id.touchable_area);
        assertTrue(touchRow.isClickable());

        screen.floatWindowToggle.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPreferences.isFloatWndShow(screen));
        assertFalse(touchRow.isClickable());
        assertEquals(View.VISIBLE, screen.floatWindowSelect.getVisibility());
        // The screen stops the service rather than changing the running one, so the bubble only
        // appears after Host.restart.
        assertEquals(ControlService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        service = Host.restart(service);
        FloatingBubble bubble = Host.window(FloatingBubble.class);
        assertTrue(attached(bubble));
        assertFalse(attached(Host.window(EdgeHandle.class)));

        View grid = screen.findViewById(R.id.grid_layout_other);
        // Tag 3 is the fourth cell. The saved style becomes 3, the in-use mark moves off cell 0,
        // and the bubble shows float_image_4, one above the tag.
        grid.findViewWithTag(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, AppPreferences.getFloatWndStyle(screen));
        assertEquals(View.GONE, grid.findViewWithTag(0).findViewById(R.id.float_image_used).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewWithTag(3).findViewById(R.id.float_image_used).getVisibility());
        ImageView icon = (ImageView) Host.get(bubble, "icon");
        assertEquals(R.drawable.float_image_4, shadowOf(icon.getDrawable()).getCreatedFromResId());

        screen.floatWindowToggle.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(touchRow.isClickable());
        // The returned controller is not kept, because the test ends after this restart.
        Host.restart(service);
        assertNull(Host.window(FloatingBubble.class));
        assertTrue(attached(Host.window(EdgeHandle.class)));
    }
}
