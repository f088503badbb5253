/*
 * ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch hooks
 * return false without calling ViewPager's handling. Touches are then neither intercepted from
 * child views nor used to scroll pages.
 */
package com.teltenor.smartcontrol.app;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MemoryWhiteListViewPager extends ViewPager {

	private boolean pagingEnabled = true;
	
	public MemoryWhiteListViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MemoryWhiteListViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

}
