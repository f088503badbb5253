/*
 * Reorders the shown list live while an app is dragged over other rows. The dragged key comes from
 * the drag's clip label, which AppItemView.startDrag sets to the app key. The list is the
 * database's own shown list, so edits here change what the database later saves.
 */
package com.teltenor.screens;

import android.view.DragEvent;
import android.view.View;

import java.util.ArrayList;

class AppItemDragListener implements View.OnDragListener{
	final AppItemView item;
	ArrayList<String> showList;
	AppItemDragListener(AppItemView item) {
		super();
		this.item = item;
		// This holds a reference, not a copy. loadShowList clears and refills the same list
		// object, so the reference stays current across reloads.
		showList = AppListDatabase.getInstance(item.context).getShowList();
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		try{
			int action = event.getAction();
			switch(action){
			   case DragEvent.ACTION_DROP:
			   case DragEvent.ACTION_DRAG_EXITED:
					return false;
			   case DragEvent.ACTION_DRAG_ENTERED:
					// Move the dragged app into this item's place in the shown list
					if(showList.contains(item.appKey)){
						String key = event.getClipDescription().getLabel().toString();
						if(!item.appKey.equals(key)){
							int dropIndex;
							// A key not yet shown is inserted before this row. For example, with
							// shown [A,B], entering B while dragging C gives [A,C,B].
							if(!showList.contains(key)){
								dropIndex = showList.indexOf(item.appKey);
								showList.add(dropIndex,key);
							}
							else{
								// When both keys are shown, they swap places. For example, with
								// [A,B,C], dragging C over A gives [C,B,A].
								dropIndex = showList.indexOf(item.appKey);
								int dragIndex = showList.indexOf(key);
								showList.set(dropIndex, key);
								showList.set(dragIndex, item.appKey);
							}
							((AppControlSettingsActivity)item.context).reloadViews(dropIndex);
						}
					}
					break;
			   default:
					break;
			 }
		}catch(Exception e){
		}
		// Returning true also answers ACTION_DRAG_STARTED through the default branch, so this view
		// keeps receiving the later events of the drag.
		return true;
	}

}
