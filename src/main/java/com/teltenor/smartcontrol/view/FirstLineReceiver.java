/*
 * Calls ScrollFirstLine.updateChildWidths for any broadcast, whatever its action or extras. No
 * intent data is read, so the row is rebuilt from the list as it stands in memory.
 */
package com.teltenor.smartcontrol.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Both registered actions mean the toggle list was edited: rebuild the row from the shared list, which
 * the settings screen edits in place and saves only when it pauses.
 */
class FirstLineReceiver extends BroadcastReceiver {
	final ScrollFirstLine line;
	
	FirstLineReceiver(ScrollFirstLine line) {
		this.line = line;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		line.updateChildWidths();
	}
}
