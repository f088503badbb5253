/*
 * Reloads the blurred wallpaper on every broadcast it receives, as long as the panel's
 * slidingPanel exists; the intent is not examined.
 */
package com.teltenor.smartcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PanelReceiver extends BroadcastReceiver {
	final SlidingFrameLayout panel;
	
	PanelReceiver(SlidingFrameLayout panel) {
		this.panel = panel;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (panel.slidingPanel != null) {
			panel.loadBlurredWallpaper();
		}
	}

}
