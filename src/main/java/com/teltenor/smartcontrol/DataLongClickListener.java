/*
 * Reads the panel's buttonListener on each press, so it uses whichever listener is set at that
 * moment and does nothing when none is.
 */
package com.teltenor.smartcontrol;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * A long press on the mobile data cell opens the data roaming settings.
 */
class DataLongClickListener implements OnLongClickListener {
	final SlidingFrameLayout panel;
	
	DataLongClickListener(SlidingFrameLayout panel) {
		this.panel = panel;
	}

	@Override
	public boolean onLongClick(View v) {
		if (panel.buttonListener != null && panel.buttonListener.openRoamingSettings()) {
			panel.postPanelVisibility(false);
		}
		// Returns true even when nothing ran, so the long press is consumed and no click follows
		// it.
		return true;
	}
}
