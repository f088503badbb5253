package com.teltenor.smartcontrol;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SlidingFrameLayout panel;
	
	FlingGestureListener(SlidingFrameLayout panel) {
		this.panel = panel;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only a downward fling more than three times faster than sideways closes the panel. For
		// example, vy 900 against vx 250 passes (900 > 750); every other fling is not consumed.
		if (velocityY > 0 && velocityY > Math.abs(velocityX) * 3) {
			panel.postPanelVisibility(true);
		}else 
			return false;
		
		return true;
	}
}
