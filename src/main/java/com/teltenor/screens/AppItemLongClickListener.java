/*
 * On a long press, vibrates for 25 ms and swaps the row's icon for its placeholder so the slot
 * looks empty. It then starts the drag and returns true to consume the press.
 */
package com.teltenor.screens;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class AppItemLongClickListener implements View.OnLongClickListener{
	final AppItemView item;
	AppItemLongClickListener(AppItemView item) {
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		Vibrator vibrator = (Vibrator)item.context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(25);
		item.iconView.setImageDrawable(item.placeholderIcon);
		item.startDrag();	
		return true;
	}
	
	
}
