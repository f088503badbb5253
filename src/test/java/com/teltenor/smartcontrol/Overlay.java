/*
 * Test helpers that read the service's panel and edge-handle windows through Host and act on them
 * the way a user would. panel() finds the SlidingFrameLayout window, and isOpen(), cells(), on()
 * and tap() all work on views inside it, so that window must exist before any of them is called.
 * Every action (send, tap, click) runs Host.frames(1000) afterwards, so a check made right after
 * it sees the app's reply.
 */
package com.teltenor.smartcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.floating.EdgeHandle;
import com.teltenor.smartcontrol.view.ScrollFirstLine;

import org.robolectric.Robolectric;

/** What the service's windows show, and the user's taps on them and on the settings screens. */
public final class Overlay {
    public static SlidingFrameLayout panel() {
        return Host.window(SlidingFrameLayout.class);
    }

    public static boolean isOpen() {
        return ((ControlPanel) panel().findViewById(R.id.sliding_panel)).isPanelOpen();
    }

    /** A broadcast from another screen or the system, and a second for the app to act on it. */
    public static void send(String action) {
        Host.app().sendBroadcast(new Intent(action));
        Host.frames(1000);
    }

    public static void open() {
        send("com.teltenor.smartcontrol.PANEL_SHOW");
    }

    public static ScrollFirstLine cells() {
        return (ScrollFirstLine) panel().findViewById(R.id.scroll_first_line);
    }

    /** A first-line cell shows "on" by its checked background. */
    public static boolean on(int cell) {
        // Compares the resource the background drawable was created from with the checked
        // background, so any other background, including the unchecked one, reads as off.
        return shadowOf(cells().getBackgroundView(cell).getDrawable()).getCreatedFromResId() == R.drawable.first_item_bg_checked_ios;
    }

    public static void tap(int cell) {
        // Clicks the cell's icon view, not the cell container, because that is the view holding
        // the click handler the tests rely on.
        cells().getIconView(cell).performClick();
        Host.frames(1000);
    }

    public static boolean handleShown() {
        EdgeHandle handle = Host.window(EdgeHandle.class);
        // False both when there is no EdgeHandle window and when it exists but is hidden or gone.
        return handle != null && handle.getVisibility() == View.VISIBLE;
    }

    public static boolean arrowShown() {
        ImageView arrow = (ImageView) Host.window(EdgeHandle.class).getChildAt(0);
        return ((BitmapDrawable) arrow.getDrawable()).getBitmap() != null;
    }

    public static <T extends Activity> T screen(Class<T> type) {
        // setup() takes the activity through create, start and resume, so its views exist by the
        // time click() looks them up.
        return Robolectric.buildActivity(type).setup().get();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.frames(1000);
    }
}
