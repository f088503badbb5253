/*
 * A SCROLL_DEMO action sends message 205 to the panel's handler to start the scroll demo. Any
 * other action, or that action with no handler, empties topPanel, makes a background click close
 * the panel and broadcasts PANEL_SHOW. When topPanel is null, nothing happens in that branch.
 */
package com.teltenor.smartcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScrollDemoReceiver extends BroadcastReceiver {
	final SlidingFrameLayout panel;
	
	ScrollDemoReceiver(SlidingFrameLayout panel) {
		this.panel = panel;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.teltenor.smartcontrol.SCROLL_DEMO".equals(intent.getAction()) && panel.messageHandler != null) {
			panel.messageHandler.sendEmptyMessage(205);
		}else {
			if (panel.topPanel != null) {
				panel.topPanel.removeAllViews();
				if (panel.panelBackground != null)
					panel.panelBackground.setOnClickListener(new PanelClickListener(this));
				panel.getContext().sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
			}
		}
	}

}
