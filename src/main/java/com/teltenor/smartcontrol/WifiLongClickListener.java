/*
 * Long-press handler for the Wi-Fi cell. It hides the panel only when the button listener exists
 * and reports that settings opened.
 */
package com.teltenor.smartcontrol;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * A long press on the Wi-Fi cell opens the Wi-Fi settings.
 */
class WifiLongClickListener implements OnLongClickListener {
	final SlidingFrameLayout panel;
	
	WifiLongClickListener(SlidingFrameLayout panel) {
		this.panel = panel;
	}

	@Override
	public boolean onLongClick(View v) {
		if (panel.buttonListener != null && panel.buttonListener.openWifiSettings()) {
			panel.postPanelVisibility(false);
		}
		// Returning true consumes the press, so no click follows, even when nothing opened.
		return true;
	}
}
