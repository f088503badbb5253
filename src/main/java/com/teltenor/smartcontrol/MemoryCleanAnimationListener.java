package com.teltenor.smartcontrol;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.teltenor.smartcontrol.app.R;

import java.util.Random;

class MemoryCleanAnimationListener implements AnimationListener {
	final SlidingFrameLayout panel;
	
	MemoryCleanAnimationListener(SlidingFrameLayout panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		int newlevel = panel.getMemoryUsedPercent();
		long f = 0;
		String tipMessage = panel.getContext().getResources().getString(R.string.no_freeable_memory);
		// If usage rose, 1 is reported and the old percent is kept. Otherwise f = launchTime *
		// drop / 100; for example, 1024 with 60 to 45 gives 153.
		if (newlevel > panel.memoryPercent) {
			f = 1;
			newlevel = panel.memoryPercent;
		}else {
			f = panel.launchTime * (panel.memoryPercent - newlevel) / 100L;
		}
		if (f > 1) {
			if (f > 10) {
				// Adds 5 to 14 here, and 5 to 9 in the next branch.
				f += new Random().nextInt(10) + 5;
			}else if (f > 5) {
				f += new Random().nextInt(5) + 5;
			} 
			
			// An amount is shown only from 10 up. An f of 2 to 5 is never raised, so it falls back
			// to the no-freeable-memory text.
			if (f >= 10) {
				tipMessage = panel.getContext().getResources().getString(R.string.cp_label_clear) + f + "M";
			}
		}
		panel.setLabelRes(newlevel);
		panel.currentMessage = "";
		panel.incrementPending();
		panel.showMessage(tipMessage);
		panel.lastClearClickTime = 0;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
