/*
 * Draws a circular gauge: a background drawable centred in the view, with a ring on top whose
 * length is proportional to percent. The ring is built from 24-degree segments, each coloured from
 * arcColors in turn, starting at the top and running counter-clockwise. setPercent accepts values
 * from 0 to 100 and triggers a redraw.
 */
package com.teltenor.smartcontrol.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teltenor.smartcontrol.app.R;

public class MemoryPanelView extends ImageView {

    private Drawable background;
    private Paint paint;
    /**
     * Default shown until setPercent is called.
     */
    private int percent = 50;
    private boolean active = false;
    private int targetPercent = percent;
    private String speedupHint;
    private Context context;
    /**
     * 15 colours times 24 degrees covers the full 360-degree ring at 100 percent.
     */
    private static final int[] arcColors = {-15418868, -15418868, -15418868, -13057522,
            -9580527, -9580527, -5710828, -2237417, -9190, -9190, -15844,
            -26594, -26594, -169697, -1498591};


    public MemoryPanelView(Context context) {
        super(context);
        initView(context);
    }

    public MemoryPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MemoryPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        if (background == null)
            background = context.getResources()
                    .getDrawable(R.drawable.clean_memory_bg);
        speedupHint = context.getResources().getString(R.string.click_speedup);
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// Size always comes from the drawable's intrinsic size; the parent's measure specs are
    	// ignored.
    	setMeasuredDimension(background.getIntrinsicWidth(), background.getIntrinsicHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getRight() - this.getLeft();
        int h = this.getBottom() - this.getTop();
        
        int centerX = w / 2;
        int centerY = h / 2;

        Drawable bg = background;
        int bgW = bg.getIntrinsicWidth();
        int bgH = bg.getIntrinsicHeight();
        // Scale is relative to a 300-unit design. For example, a 600 px drawable gives scale 2, a
        // ring width of 18 and an inset of 28 + 9 = 37 px.
        float scaleW = bgW / 300f;
        float scaleH = bgH / 300f;
        float scale = Math.min(scaleW, scaleH);
        bg.setBounds(centerX - bgW / 2, centerY - bgH / 2, centerX + bgW / 2,
                centerY + bgH / 2);
        bg.draw(canvas);
        RectF rectF;
        int circleWidth = (int) (9 * scale);
        int offset = (int) (14 * scale);
        offset += circleWidth / 2;
        rectF = new RectF(centerX - bgW / 2 + offset, centerY - bgH / 2 + offset,
                centerX + bgW / 2 - offset, centerY + bgH / 2 - offset);
        // 50 percent gives sweep 180, which is 7 full segments plus 12 degrees.
        int sweep = (int) (3.6f * this.percent);
        int part = sweep / 24;
        int rest = sweep % 24;
        canvas.save();
        // After this rotation, angle 0 points up; decreasing angles from 360 therefore run
        // counter-clockwise from the top.
        canvas.rotate(-90, centerX, centerY);
        for (int i = 1; i <= part; i++) {
    		Paint p = new Paint();
    		p.setStyle(Paint.Style.STROKE);
        		p.setColor(arcColors[i-1]);
        		p.setStrokeWidth(circleWidth);
        		p.setAntiAlias(true);
        		canvas.drawArc(rectF, 360 - i * 24, 24, false, p);
        	}
        // rest > 0 only happens when part is 14 or less, so arcColors[part] stays in range.
        if(rest > 0){
        	Paint p = new Paint();
    		p.setStyle(Paint.Style.STROKE);
    		p.setColor(arcColors[part]);
    		p.setStrokeWidth(circleWidth);
    		p.setAntiAlias(true);
    		// For percents 1 to 6 (sweep under 24), a full 24-degree segment is drawn anyway so
    		// the ring stays visible.
    		canvas.drawArc(rectF, 360 - part * 24 - rest, sweep < 24 ? 24 : rest, false, p);
        }
        canvas.restore();
    }
    
    public void setPercent(int percent){
    	// Values outside 0 to 100 are ignored and the previous percent is kept.
    	if(percent <= 100 && percent >=0){
    		this.percent = percent;
    		invalidate();
    	}
    }
}
