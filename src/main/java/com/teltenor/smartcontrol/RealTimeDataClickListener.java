/*
 * Holds its SlidingFrameLayout for the context it starts from and for posting the change of
 * visibility.
 */
package com.teltenor.smartcontrol;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.teltenor.smartcontrol.app.RealTimeDataControlActivity;

/**
 * A tap on the real-time text opens the real-time data choice and closes the panel. The
 * flag_panel_show extra makes that screen reopen the panel when it is left with back.
 */
class RealTimeDataClickListener implements OnClickListener {
	final SlidingFrameLayout panel;
	
	RealTimeDataClickListener(SlidingFrameLayout panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(panel.getContext(), RealTimeDataControlActivity.class);
		// NEW_TASK lets the start work from a context that is not an Activity, which startActivity
		// otherwise refuses.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("flag_panel_show", true);
		panel.getContext().startActivity(intent);
		// Posted after the start, so the new screen is already on its way when the panel's
		// visibility changes.
		panel.postPanelVisibility(true);
	}
}
