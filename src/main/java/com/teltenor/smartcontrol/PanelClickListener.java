package com.teltenor.smartcontrol;

import android.view.View;
import android.view.View.OnClickListener;

class PanelClickListener implements OnClickListener {
	final ScrollDemoReceiver receiver;
	
	PanelClickListener(ScrollDemoReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(View v) {
		// A click on the panel background asks for the panel to close.
		receiver.panel.postPanelVisibility(true);
	}
}
