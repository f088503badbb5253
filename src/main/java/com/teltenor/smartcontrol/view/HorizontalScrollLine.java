/*
 * A horizontal scroll view that sizes every item of its single content group to a fixed share of
 * the screen width and can jump a page at a time. The constructor reads showNums into visibleCount
 * and derives pageWidth, and onFinishInflate then applies that width to each item of child 0. Fast
 * flings become page jumps when pageWidth is set. During a drag at either end the content is
 * shifted by translationX, and on release it springs back to zero while message 200 is posted to
 * scrollHandler.
 */
package com.teltenor.smartcontrol.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.teltenor.smartcontrol.app.R;

public class HorizontalScrollLine extends HorizontalScrollView {

    protected Context context;
    protected int pageWidth;
    boolean scrollEnabled = true;
    protected int visibleCount;
    protected ViewGroup scrollChild;
    private float lastTouchX;
    
    public HorizontalScrollLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollPanel);
        visibleCount = a.getInteger(R.styleable.ScrollPanel_showNums, 0);
        if(visibleCount != 0){
        	// For example, a 1080 px wide screen with showNums 4 gives pageWidth 270; with
        	// showNums 0, pageWidth stays 0 and every paging branch is skipped.
        	pageWidth = getResources().getDisplayMetrics().widthPixels / visibleCount;
        }
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateChildWidths();
    }

    public synchronized void updateChildWidths() {
        scrollChild = (ViewGroup) getChildAt(0);
        // Without a page width the items keep their own layout widths.
        if ( scrollChild != null && pageWidth == 0 ) {
            return;
        }
        if ( scrollChild != null ) {
            int childCount = scrollChild.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = scrollChild.getChildAt(i);
                ViewGroup.LayoutParams p = v.getLayoutParams();
                p.width = pageWidth;
                v.setLayoutParams(p);
            }
            requestLayout();
        }
    }
    
    @Override
    public void fling(int velocityX) {
        // A flick faster than 200 px/s in either direction jumps a whole page instead of flinging
        // freely, when paging is configured. Any queued message 200 is dropped first.
        if (velocityX > 200 && pageWidth != 0) {
        	scrollHandler.removeMessages(200);
            scrollToNextPage(true);
        } else if (velocityX < -200 && pageWidth != 0) {
        	scrollHandler.removeMessages(200);
            scrollToPreviousPage(true);
        } else {
            super.fling(velocityX);
        }
    }

    public void scrollToNextPage(boolean smooth) {
        if ( scrollChild != null ) {
            int currentPos = getScrollX();
            // A page is visibleCount items wide. For example, with visibleCount 4, pageWidth 270
            // and scrollX 1200: page 1, newPage 8 items, newX 2160. With 10 items, maxX is 2700 -
            // 1080 = 1620, so the scroll is clamped to 1620.
            int currentPage = currentPos / (visibleCount*pageWidth);
            int newPage = (currentPage + 1)*visibleCount;
            int newX = newPage * pageWidth;
            int maxX = scrollChild.getChildCount() * pageWidth - (visibleCount * pageWidth);
            newX = newX > maxX ? maxX : newX;

            if ( smooth ) {
                smoothScrollTo(newX, getScrollY());
            } else {
                scrollTo(newX, getScrollY());
            }

        }
    }

    public void scrollToPreviousPage(boolean smooth) {
    	int currentPos = getScrollX();
        int currentPage = currentPos / (visibleCount*pageWidth);
        // For example, scrollX 1620 gives page 1, so newX is 0; from page 0 the result -1080 is
        // clamped to 0.
        int newX = (currentPage - 1)*visibleCount * pageWidth;
        newX = newX < 0 ? 0 : newX;
		if (smooth) {
			smoothScrollTo(newX, getScrollY());
		} else {
			scrollTo(newX, getScrollY());
		}
    }
    
    private Handler scrollHandler = new PageScrollHandler(this);
    
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (scrollEnabled) {
				lastTouchX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 滑动时做偏移
			if (scrollEnabled) {
				// Zero marks "no previous point"; ACTION_UP resets it so the next drag starts
				// fresh.
				if (lastTouchX == 0)
					lastTouchX = ev.getX();
				float currentX = ev.getX();
				int dx = (int) (lastTouchX - currentX);
				lastTouchX = currentX;
				// At either end the content moves by half the finger travel, which gives a
				// resisting pull past the edge.
				if (isAtEdge()) {// 边界 ，实现划过边界效果
					float distance = scrollChild.getTranslationX()
							- dx / 2;
					scrollChild.setTranslationX(distance);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// 回滚
			if (scrollEnabled) {
				lastTouchX = 0;
				springBack();
			}
			if(pageWidth != 0){
				// Removing first keeps at most one message 200 queued per release.
				scrollHandler.removeMessages(200);
				scrollHandler.sendEmptyMessage(200);
			}
			break;
		default:
			break;
		}
		// Every event still reaches the base class, so normal scrolling and flinging keep working.
		return super.onTouchEvent(ev);
	}

	/**
	 * 页面回到原来位置动画效果
	 */
	private void springBack() {
		// Animates the content's translationX back to 0 over 300 ms, undoing any edge pull.
		ObjectAnimator va = ObjectAnimator.ofFloat(scrollChild, "translationX",
				0);
		va.setDuration(300);
		va.addListener(new SnapBackListener(this));
		va.start();
	}
	
	/**
	 * 判断是否处于拉动边界
	 */
	private boolean isAtEdge() {
		// offset is the largest possible scrollX, so only exact equality with 0 or this end counts
		// as the edge.
		int offset = scrollChild.getMeasuredWidth() - getWidth();
		int scrollX = getScrollX();
		if (scrollX == 0 || scrollX == offset)
			return true;
		return false;
	}
}
