package com.teltenor.smartcontrol.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Both registered actions mean the toggle list was edited: reload it and rebuild the row.
 */
class FirstLineReceiver extends BroadcastReceiver {
	final ScrollFirstLine line;
	
	FirstLineReceiver(ScrollFirstLine line) {
		this.line = line;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		line.onListChanged();
	}
}
