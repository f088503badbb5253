/*
 * Click handler for the touch-area grid. It writes the gravity first, then refreshes the adapter,
 * then broadcasts, so both the redraw and the service read the new value.
 */
package com.teltenor.smartcontrol.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the tapped position of the current tab as the touchable area gravity (pageOffset plus
 * the cell), redraws the grid so it is highlighted and tells the service.
 */
class TouchableItemClickListener implements AdapterView.OnItemClickListener {

	final TouchableControlAreaActivity activity;

	TouchableItemClickListener(TouchableControlAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// pageOffset is static and is added to the cell index, e.g. offset 9 and position 2 store
		// gravity 11.
		AppPreferences.setTouchableAreaGravity(activity, TouchableControlAreaActivity.pageOffset + position);
		activity.adapter.notifyDataSetChanged();
		activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_TOUCH_AREA_CHANGED"));
	}
}
