/*
 * Reorders shown toggles live while a drag passes over them. When the drag enters an item whose
 * position is in selectedIds, the dragged position is read from the clip description label. It is
 * inserted before that item if it is not yet shown, or swapped with it if it is. Then the activity
 * is asked to relayout from the affected index. selectedIds is fetched once, when the listener is
 * built.
 */
package com.teltenor.screens;

import android.annotation.SuppressLint;
import android.view.DragEvent;
import android.view.View;
import android.view.View.OnDragListener;

import java.util.ArrayList;

class ToggleDragListener implements OnDragListener {
	final ToggleItemView item;
	ArrayList<Integer> selectedIds;
	
	ToggleDragListener(ToggleItemView item) {
		this.item = item;
		selectedIds = ToggleDatabaseHelper.getInstance(item.activity).getShownToggles();
	}
	
	@SuppressLint({ "NewApi", "DrawAllocation" })
	@Override
	public boolean onDrag(View v, DragEvent event) {
		try {
			switch (event.getAction()) {
			// Returning true for the start of a drag keeps this view receiving the later events of
			// that drag.
			case DragEvent.ACTION_DRAG_STARTED:
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
                if (selectedIds.contains(item.position)) {
                	// The label is the dragged item's position as text, as set in
                	// ToggleItemView.startItemDrag.
                	int dragId = Integer.parseInt(event.getClipDescription().getLabel().toString());
                	if (item.position != dragId) {
	                	int dragIndex = 0, dropIndex = 0;
	                    
	                	if (!selectedIds.contains(dragId)) {
	                    	dropIndex = selectedIds.indexOf(item.position);
	                    	// Insert example: with [3, 5, 7], dragging 9 onto 5 gives dropIndex 1
	                    	// and the list [3, 9, 5, 7].
	                    	selectedIds.add(dropIndex, Integer.valueOf(dragId));
	                    }else {
	                    	dropIndex = selectedIds.indexOf(item.position);
	                    	dragIndex = selectedIds.indexOf(dragId);
	                    	// Swap example: with [3, 5, 7], dragging 7 onto 3 gives dropIndex 0
	                    	// and dragIndex 2, and the two sets produce [7, 5, 3].
	                    	selectedIds.set(dropIndex, Integer.valueOf(dragId));
	                    	selectedIds.set(dragIndex, Integer.valueOf(item.position));
	                    }

	                    item.activity.relayoutToggles(dropIndex);
                	}
                }

                break;
			case DragEvent.ACTION_DRAG_LOCATION:
				break;
			case DragEvent.ACTION_DRAG_EXITED:
			case DragEvent.ACTION_DROP:
				// The reordering already happened on entry, so a drop returns false, which reports
				// it as not handled.
				return false;
			case DragEvent.ACTION_DRAG_ENDED:
			default:
				break;
			}
		}catch(Exception e) {
		}
		return true;
	}

}
