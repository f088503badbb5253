/*
 * Full-screen dimming overlay: a system window holding this view draws a black rectangle with the
 * alpha set by setNightViewLightness. show and hide add and remove the window. The attached flag
 * prevents a double add or remove and stays accurate when the window manager throws. The window
 * takes neither focus nor touches, so the screen beneath stays usable. It is a square on the
 * longer screen side, so it covers either orientation.
 */
package com.teltenor.smartcontrol;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class NightModeView extends View {
    /**
     * Whether the window is added; show acts only when false, hide only when true.
     */
    private boolean attached = false;
    private Context context;
    private WindowManager.LayoutParams layoutParams;
    private Paint paint;
    /**
     * Size of the drawn rectangle, re-read on show and on configuration changes.
     */
    private int screenHeight;
    private int screenWidth;

    public NightModeView(Context context) {
        super(context);
        this.context = context;
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
        this.screenHeight = windowManager.getDefaultDisplay().getHeight();
        this.paint = new Paint();
        // Not focusable, so the overlay never takes key input from the app below.
        setFocusable(false);
        setFocusableInTouchMode(false);
        this.layoutParams = new WindowManager.LayoutParams();
        // NOT_TOUCHABLE lets touches pass through.
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // A format with an alpha channel lets the translucent colour show the screen beneath.
        this.layoutParams.format = PixelFormat.RGBA_8888;
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // E.g. a 1080×1920 display gives a 1920×1920 window, still wide enough after rotation
        // without re-layout.
        this.layoutParams.width = Math.max(this.screenWidth, this.screenHeight);
        this.layoutParams.height = Math.max(this.screenWidth, this.screenHeight);
    }

    public void setNightViewLightness(int alpha) {
        // alpha is drawn over black; e.g. 128 gives 0x80000000, half dimmed. Only 0..255 is
        // meaningful.
        this.paint.setColor(alpha << 24);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the current screen area is filled; the rest of the square window is left undrawn.
        canvas.drawRect(0.0f, 0.0f, this.screenWidth, this.screenHeight, this.paint);
    }

    public void show() {
        if (!this.attached) {
            try {
                WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                // Re-read before adding, since the display may have rotated since construction.
                this.screenWidth = windowManager.getDefaultDisplay().getWidth();
                this.screenHeight = windowManager.getDefaultDisplay().getHeight();
                setVisibility(View.VISIBLE);
                windowManager.addView(this, this.layoutParams);
                this.attached = true;
            } catch (Exception e) {
                e.printStackTrace();
                // If adding fails the flag stays false, so a later show tries again.
                this.attached = false;
            }
        }
    }

    public void hide() {
        if (this.attached) {
            try {
                setVisibility(View.GONE);
                WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeView(this);
                this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                this.attached = false;
            } catch (Exception e) {
                e.printStackTrace();
                // If removal fails the view counts as still attached, so a later hide tries again.
                this.attached = true;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-reads the drawn size, which a rotation swaps and other changes keep; the window
        // itself is already square.
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
        this.screenHeight = windowManager.getDefaultDisplay().getHeight();
    }
}
