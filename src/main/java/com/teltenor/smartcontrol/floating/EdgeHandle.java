/*
 * A touch strip shown as its own overlay window along a screen edge, used to open the control
 * panel. The bottom handle passes every touch event to the service's dispatchTouch. A side handle
 * waits for a horizontal swipe away from its edge; once the swipe passes the threshold, it hides
 * itself and broadcasts the panel-show intent. show attaches or unhides the window and arms the
 * swipe, and openPanel disarms it, so a side handle opens the panel at most once per show call.
 */
package com.teltenor.smartcontrol.floating;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltenor.smartcontrol.AppConfig;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.service.ControlService;

public class EdgeHandle extends FrameLayout {

    private static int tag = 0xdd1a;
    private static int verticalThreshold = (int) (5 * 4f);
    /**
     * 16 px in raw pixels, not scaled by screen density.
     */
    private static int horizontalThreshold = (int) (4 * 4f);

    private ControlService service;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private ImageView handleImage;
    private float touchStartX = -1;
    private float touchStartY = -1;
    /**
     * Set by show and cleared by openPanel; while false, side-handle touches are ignored.
     */
    private boolean swipeArmed;
    // 0 = bottom handle, 1 = left handle, 2 = right handle
    private int edge;

    public EdgeHandle(ControlService service, int x, int y, int width, int height) {
        super(service);
        this.service = service;
        this.handleImage = new ImageView(service);
        addView(handleImage);

        windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // The stored gravity is divided by 3 to pick the edge: 0 to 2 give 0, 4 gives 1 (left),
        // and 7 gives 2 (right).
        this.edge = (AppPreferences.getTouchableAreaGravity(service) / 3);
        refreshImage(false);
        KeyguardManager km = (KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isKeyguardLocked = km.inKeyguardRestrictedInputMode();
        PowerManager pm = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        // The window type is picked once, here, from the lock and screen state at construction
        // time; nothing later re-picks it.
        if (isKeyguardLocked || !isScreenOn) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            layoutParams.flags = 0;
        } else {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_PRIORITY_PHONE);
            // FLAG_ALT_FOCUSABLE_IM is set only when input methods are not allowed; combined with
            // NOT_FOCUSABLE below, it changes how the window relates to the soft keyboard.
            if (AppConfig.getInstance().isImeAllowed()) {
                layoutParams.flags = 0;
            } else {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // NOT_FOCUSABLE keeps key focus with the app underneath, and NOT_TOUCH_MODAL lets touches
        // outside the strip reach the windows behind it.
        layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Because gravity is LEFT | TOP, x and y are measured from the top-left corner of the
        // screen in pixels.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = width;
        layoutParams.height = height;
    }

    public void refreshImage(boolean showArrow) {
        // Either the saved preference or the caller's flag turns the arrow on. The bottom handle
        // uses its own drawable, and both side handles share the other one.
        if (AppPreferences.isShowArrow(service) || showArrow) {
            if (edge == 0) {
                handleImage.setImageResource(R.drawable.cp_handle);
            } else {
                handleImage.setImageResource(R.drawable.cp_side_handle);
            }
            handleImage.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            // Clearing the image leaves the strip invisible but still attached and touchable.
            handleImage.setImageBitmap(null);
        }
    }

    public void show(boolean showArrow) {
        refreshImage(showArrow);
        swipeArmed = true;
        setVisibility(View.VISIBLE);
        // The window is added only when it is detached, so repeated show calls never add it twice.
        if (getParent() == null) {
            windowManager.addView(this, layoutParams);
        }
    }

    public void hide() {
        // GONE keeps the window attached, so the next show only has to make it visible again.
        if (getParent() != null) {
            setVisibility(View.GONE);
        }
    }

    public void removeFromWindow() {
        if (getParent() != null) {
            // removeViewImmediate detaches the window at once instead of on a later frame.
            windowManager.removeViewImmediate(this);
        }
    }

    private void openPanel() {
        hide();
        service.sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        swipeArmed = false;
        // Resetting the start points makes the next gesture record a fresh start.
        touchStartX = -1;
        touchStartY = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;

        // The bottom handle ignores swipeArmed and the thresholds and delegates the whole event.
        if (edge == 0) {
            // switch to dispatcher, pass the touch event to Touch Dispatcher
            ret = service.dispatchTouch(event);
        } else {
            if (!swipeArmed) {
                // Returning false means the handle does not consume the event.
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    // Lifting or leaving clears the start, so a new swipe must record its own
                    // starting point.
                    touchStartY = touchStartX = -1;
                    break;

                case MotionEvent.ACTION_DOWN:
                    if (edge == 0) {
                        touchStartY = event.getY();
                    } else {
                        touchStartX = event.getX();
                    }
                    break;

                case MotionEvent.ACTION_MOVE: {
                    if (edge == 0) {
                        if (touchStartY == -1) {
                            touchStartY = event.getY();// touch start
                            break;
                        }

                        float cur = event.getY();
                        if (touchStartY > cur + (verticalThreshold)) {
                            openPanel();// open the panel
                        }
                    } else {
                        if (touchStartX == -1) {
                            // If no ACTION_DOWN was recorded, the first move becomes the start,
                            // and only later moves are compared with it.
                            touchStartX = event.getX();// touch start
                            break;
                        }

                        float cur = event.getX();
                        // A left handle opens when the finger moves right by more than 16 px:
                        // starting at 10, a move to 30 passes because 10 < 14. A right handle
                        // needs the mirror movement: starting at 40, a move to 20 passes because
                        // 40 > 36.
                        if (( (edge == 1) && (touchStartX < cur - (horizontalThreshold)) )
                                || ( (edge == 2) && (touchStartX > cur  + (horizontalThreshold)) )) {
                            openPanel();// open the panel
                        }
                    }
                    break;
                }
            }

            // After its own checks, the event still goes to FrameLayout's default handling, and
            // that result is returned.
            ret = super.onTouchEvent(event);
        }

        return ret;
    }

}
