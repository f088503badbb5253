/*
 * Robolectric tests for the touchable-area screen, which is opened from the style screen and
 * previews the touch strip while it is showing. The first test changes gravity, width and the
 * arrow toggle and checks each one against AppPreferences and the layout params of the service's
 * touchArea. It then restarts the service to see the saved area applied to the edge handle. The
 * second test shows that, with auto start off, leaving the screen stops the service and nothing
 * brings it back.
 */
package com.teltenor.smartcontrol.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.floating.EdgeHandle;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TouchableAreaTest {
    /**
     * The touchable-area entry on the style screen is clicked before launching, so the activity is
     * started from that screen.
     */
    private static ActivityController<TouchableControlAreaActivity> openTouchScreen() {
        FloatingStyleTest.openStyleScreen().findViewById(R.id.touchable_area).performClick();
        return Host.launch(TouchableControlAreaActivity.class);
    }

    /**
     * Overlay windows carry WindowManager.LayoutParams, so this cast exposes x, y and height as
     * they are placed on screen.
     */
    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    @Test
    public void theServicePreviewsTheAreaWhileTheScreenShowsAndKeepsTheNewOne() {
        ServiceController<ControlService> service = Host.service();
        ActivityController<TouchableControlAreaActivity> controller = openTouchScreen();
        TouchableControlAreaActivity screen = controller.get();
        View touchArea = (View) Host.get(service.get(), "touchArea");
        assertNull(touchArea.getParent());
        // The preview is attached only after a delay: it is detached right after launch and
        // attached once 600 ms of main-looper time have passed, and the edge handle is hidden
        // meanwhile.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertNotNull(touchArea.getParent());
        assertEquals(View.GONE, Host.window(EdgeHandle.class).getVisibility());

        int height = Host.app().getResources().getDisplayMetrics().heightPixels;
        // Clicking the view with id 1 sets gravity 4 and height bar 3, and the previewed area then
        // spans the full display height from x 0.
        screen.findViewById(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, AppPreferences.getTouchableAreaGravity(screen));
        assertEquals(3, AppPreferences.getTouchableHeightBar(screen));
        assertEquals(0, params(touchArea).x);
        assertEquals(height, params(touchArea).height);

        GridView grid = (GridView) screen.findViewById(R.id.touchable_grid_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 200);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(5, AppPreferences.getTouchableAreaGravity(screen));
        // Laying out again binds fresh item views after the click, so the selected state is read
        // from views made after the gravity changed.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 200);
        assertTrue(grid.getChildAt(2).findViewById(R.id.touchable_gravity_item_btn).isSelected());

        SeekBar width = (SeekBar) screen.findViewById(R.id.settings_touchable_width);
        // setProgress does not call onStopTrackingTouch, and the screen's reaction is only checked
        // after that callback, so the test calls it directly. For a display height of 801, the
        // expected height is 801 / 2 = 400 and y is 801 - 400 = 401.
        width.setProgress(50);
        ((SeekBar.OnSeekBarChangeListener) screen).onStopTrackingTouch(width);
        ShadowLooper.idleMainLooper();
        assertEquals(height / 2, params(touchArea).height);
        assertEquals(height - height / 2, params(touchArea).y);

        screen.arrowToggle.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPreferences.isShowArrow(screen));
        assertNotNull(((ImageView) ((EdgeHandle) Host.window(EdgeHandle.class)).getChildAt(0)).getDrawable());

        // Stopping the screen makes the service stop itself. Host.restart then brings up a new
        // instance, whose edge handle takes the saved height, offset and side-handle image.
        controller.pause().stop();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        Host.restart(service);
        EdgeHandle handle = Host.window(EdgeHandle.class);
        assertEquals(View.VISIBLE, handle.getVisibility());
        assertEquals(height / 2, params(handle).height);
        assertEquals(height - height / 2, params(handle).y);
        ImageView arrow = (ImageView) handle.getChildAt(0);
        assertEquals(R.drawable.cp_side_handle, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutAutoStartTheServiceRunsOnlyWhileTheScreenShows() throws Exception {
        Host.boot();
        AppPreferences.setAutoStart(Host.app(), false);
        ActivityController<TouchableControlAreaActivity> controller = openTouchScreen();
        ServiceController<ControlService> service = Host.runService(Host.awaitServiceStart());
        View touchArea = (View) Host.get(service.get(), "touchArea");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertNotNull(touchArea.getParent());
        // With auto start off, the screen stops the service from outside and Host.restart yields
        // null, so no new instance exists and the preview stays detached.
        controller.pause().stop();
        ShadowLooper.idleMainLooper();
        assertEquals(ControlService.class.getName(), shadowOf(controller.get()).getNextStoppedService().getComponent().getClassName());
        assertNull(Host.restart(service));
        assertNull(touchArea.getParent());
    }
}
