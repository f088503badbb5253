/*
 * Forwards every broadcast to ScrollBottomLine.updateChildWidths and ignores its action and
 * extras; the actions it receives are chosen where it is registered.
 */
package com.teltenor.smartcontrol.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Every registered action means the shortcut list may have changed: rebuild the rows from it.
 */
class BottomLineReceiver extends BroadcastReceiver {
	final ScrollBottomLine line;
	
	BottomLineReceiver(ScrollBottomLine line) {
		this.line = line;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		line.updateChildWidths();
	}
}
