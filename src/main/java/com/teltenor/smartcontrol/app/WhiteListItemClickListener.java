/*
 * Toggles an app's whitelist state when a list row is tapped. It flips the adapter's stored
 * checked flag for the row, updates the row's check image and label colour, saves the new state
 * through AppInfoManager and logs an add or remove event with the package name.
 */
package com.teltenor.smartcontrol.app;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;

import com.teltenor.smartcontrol.AppInfoManager;
import com.teltenor.util.NoOpTracker;

class WhiteListItemClickListener implements AdapterView.OnItemClickListener {

	final AppListActivity activity;
	
	WhiteListItemClickListener(AppListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows without a ViewHolder tag are ignored.
		ViewHolder tag = (ViewHolder) view.getTag();
		if (tag != null) {
			boolean checked = !activity.adapter.checkedStates.get(tag.position);
			activity.adapter.checkedStates.set(position, checked);
			tag.selectImage.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
			tag.labelView.setTextColor(checked ? 0xFF438C00 : 0xFF000000);
			// The package is looked up by the holder's position so the saved state and the logged
			// event name the app this row shows.
			PackageInfo item = (PackageInfo) activity.adapter.getItem(tag.position);
			AppInfoManager.getInstance(activity).setAppChecked(item, checked);
			if (checked) {
				NoOpTracker.logEventWithValue(activity, "addAppToWhiteList", item.packageName);
			} else {
				NoOpTracker.logEventWithValue(activity, "removeAppFromWhiteList", item.packageName);
			}
		}
	}

}
