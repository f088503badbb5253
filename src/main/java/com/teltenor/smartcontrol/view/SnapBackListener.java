/*
 * Turns off the row's scrollEnabled flag while an animator it listens to runs, and turns it back
 * on when that animator ends.
 */
package com.teltenor.smartcontrol.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * While the row springs back from an edge, touches do not shift it again.
 */
class SnapBackListener extends AnimatorListenerAdapter {
	final HorizontalScrollLine line;
	
	SnapBackListener(HorizontalScrollLine line) {
		this.line = line;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		line.scrollEnabled = false;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Animator also calls onAnimationEnd after a cancel, so the flag comes back on either way.
		line.scrollEnabled = true;
	}
}
