/*
 * On a long click, buzzes for 25 ms, swaps the item's icon for the placeholder and starts the
 * item's drag. Returning true consumes the event, so no ordinary click follows.
 */
package com.teltenor.screens;

import android.view.View;
import android.view.View.OnLongClickListener;

class ToggleLongClickListener implements OnLongClickListener {
	final ToggleItemView item;
	
	ToggleLongClickListener(ToggleItemView item) {
		this.item = item;
	}
	
	@Override
	public boolean onLongClick(View v) {
    	item.vibrator.vibrate(25);
    	item.iconView.setImageDrawable(item.emptyIcon);
    	item.startItemDrag();
    	return true;
	}

}
