/*
 * Starts ControlService when this receiver gets a broadcast, but only while the auto-start
 * preference is on.
 */
package com.teltenor.smartcontrol.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltenor.smartcontrol.app.AppPreferences;

public class BootCompletedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppPreferences.isAutoStart(context)) {
			context.startService(new Intent(context, ControlService.class));
		}
	}
}
