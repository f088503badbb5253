/*
 * On a long press that did not end a drag, vibrates for 300 ms and opens the style settings
 * screen. It always returns true, so the press is consumed.
 */
package com.teltenor.smartcontrol.floating;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import com.teltenor.smartcontrol.app.SettingsControlStyleActivity;

class BubbleLongClickListener implements View.OnLongClickListener {
	final FloatingBubble bubble;
	
	BubbleLongClickListener(FloatingBubble bubble) {
		this.bubble = bubble;
	}

	@Override
	public boolean onLongClick(View v) {
		if(!bubble.moved){
			Vibrator vibrator = (Vibrator) bubble.context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(300);
			Intent intent = new Intent(bubble.context, SettingsControlStyleActivity.class);
			// NEW_TASK is needed to start an activity from a context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			bubble.context.startActivity(intent);
		}
		return true;
	}
}
