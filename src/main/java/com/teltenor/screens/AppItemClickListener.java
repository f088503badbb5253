/*
 * Toggles an app between shown and hidden when its row is tapped. If the key is in the database's
 * shown list, the hosting settings activity hides it; otherwise the activity shows it.
 */
package com.teltenor.screens;

import android.view.View;

class AppItemClickListener implements View.OnClickListener{
	final AppItemView item;
	AppItemClickListener(AppItemView item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {	
		// item.context must be an AppControlSettingsActivity, or the cast throws
		// ClassCastException.
		if(AppListDatabase.getInstance(item.context).getShowList().contains( item.appKey))
		    ((AppControlSettingsActivity)item.context).hideApp(item.appKey);
		else
			 ((AppControlSettingsActivity)item.context).showApp(item.appKey);
	}

}
