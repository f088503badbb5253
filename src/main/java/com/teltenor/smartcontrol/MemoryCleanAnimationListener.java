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
		int newPercent = panel.getMemoryUsedPercent();
		long freedMb = 0;
		String tipMessage = panel.getContext().getResources().getString(R.string.no_freeable_memory);
		// If usage rose, 1 is reported and the old percent is kept. Otherwise freedMb = totalMemoryMb *
		// drop / 100; for example, 1024 with 60 to 45 gives 153.
		if (newPercent > panel.memoryPercent) {
			freedMb = 1;
			newPercent = panel.memoryPercent;
		}else {
			freedMb = panel.totalMemoryMb * (panel.memoryPercent - newPercent) / 100L;
		}
		if (freedMb > 1) {
			if (freedMb > 10) {
				// Adds 5 to 14 here, and 5 to 9 in the next branch.
				freedMb += new Random().nextInt(10) + 5;
			}else if (freedMb > 5) {
				freedMb += new Random().nextInt(5) + 5;
			} 
			
			// An amount is shown only from 10 up. An amount of 2 to 5 is never raised, so it falls back
			// to the no-freeable-memory text.
			if (freedMb >= 10) {
				tipMessage = panel.getContext().getResources().getString(R.string.cp_label_clear) + freedMb + "M";
			}
		}
		panel.setMemoryPercent(newPercent);
		panel.currentMessage = "";
		panel.incrementPending();
		panel.showMessage(tipMessage);
		panel.lastClearClickTime = 0;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
