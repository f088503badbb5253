/*
 * Every touch event goes to the same GestureDetector, so it sees the whole down, move and up
 * sequence it needs to recognise a fling.
 */
package com.teltenor.smartcontrol;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Feeds the panel background's touches to the fling detector. Only a fling the detector consumes
 * returns true, so taps still reach the background's click listener.
 */
class GestureTouchListener implements OnTouchListener {
	private final GestureDetector detector;
	
	GestureTouchListener(SlidingFrameLayout panel, GestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
