/*
 * Flips a toggle item between shown and hidden on click. It reads the shown positions from
 * ToggleDatabaseHelper and calls the activity's hideToggle when the item's position is among them.
 * Otherwise, including when the list is null, it calls showToggle.
 */
package com.teltenor.screens;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

class ToggleClickListener implements OnClickListener {
	final ToggleItemView item;
	
	ToggleClickListener(ToggleItemView item) {
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		ArrayList<Integer> items = ToggleDatabaseHelper.getInstance(item.activity).getShownToggles();
		
		if (items != null && items.contains(item.position)) {
			item.activity.hideToggle(item.position);
		}else {
			item.activity.showToggle(item.position);
		}
	}
}
