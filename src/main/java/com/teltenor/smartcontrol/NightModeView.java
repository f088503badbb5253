package com.teltenor.smartcontrol;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;

/**
 * Full-screen overlay drawn as translucent black to dim the display.
 */
public class NightModeView extends View {
    private boolean attached = false;
    private Context context;
    private WindowManager.LayoutParams layoutParams;
    private Paint paint;
    private int screenHeight;
    private int screenWidth;

    public NightModeView(Context context) {
        super(context);
        this.context = context;
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
        this.screenHeight = windowManager.getDefaultDisplay().getHeight();
        this.paint = new Paint();
        setFocusable(false);
        setFocusableInTouchMode(false);
        this.layoutParams = new WindowManager.LayoutParams();
        // 2010 is TYPE_SYSTEM_ERROR. 1304 combines NOT_FOCUSABLE, NOT_TOUCHABLE, LAYOUT_IN_SCREEN
        // and FULLSCREEN, so touches pass through.
        this.layoutParams.type = 2010;
        this.layoutParams.flags = 1304;
        this.layoutParams.format = 1;
        // 51 is TOP|LEFT.
        this.layoutParams.gravity = 51;
        // A square of the longer side covers the screen in either orientation.
        this.layoutParams.width = Math.max(this.screenWidth, this.screenHeight);
        this.layoutParams.height = Math.max(this.screenWidth, this.screenHeight);
    }

    public void setNightViewLightness(int i) {
        // i is the alpha over black; e.g. 128 gives 0x80000000, half dimmed. Only 0..255 is
        // meaningful.
        this.paint.setColor(i << 24);
        invalidate();
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0.0f, 0.0f, this.screenWidth, this.screenHeight, this.paint);
    }

    public void show() {
        if (!this.attached) {
            try {
                WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
                // Size is re-read on each show in case the orientation changed while hidden.
                this.screenWidth = windowManager.getDefaultDisplay().getWidth();
                this.screenHeight = windowManager.getDefaultDisplay().getHeight();
                setVisibility(0);
                windowManager.addView(this, this.layoutParams);
                this.attached = true;
            } catch (Exception e) {
                e.printStackTrace();
                // attached stays false, so the next show retries.
                this.attached = false;
            }
        }
    }

    public void hide() {
        if (this.attached) {
            try {
                setVisibility(8);
                WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
                windowManager.removeView(this);
                this.layoutParams.type = 2010;
                this.attached = false;
            } catch (Exception e) {
                e.printStackTrace();
                // attached stays true, so the next hide retries.
                this.attached = true;
            }
        }
    }

    @Override // android.view.View
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-reads the drawn size, which a rotation swaps and other changes keep; the window
        // itself is already square.
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
        this.screenHeight = windowManager.getDefaultDisplay().getHeight();
    }
}
