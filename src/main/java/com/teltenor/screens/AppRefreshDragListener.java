/*
 * Refreshes AppControlSettingsActivity when a drag drops on or leaves this view. It then
 * invalidates the grid adapter so the grid redraws from the updated lists.
 */
package com.teltenor.screens;

import android.view.DragEvent;
import android.view.View;

class AppRefreshDragListener implements View.OnDragListener {
    final AppControlSettingsActivity activity;

    AppRefreshDragListener(AppControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        try {
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                // Drop and exit share the same refresh; the remaining cases do nothing. True is
                // always returned, which on the start event tells the framework this view wants
                // the drag's later events.
                case DragEvent.ACTION_DRAG_EXITED:
                    this.activity.refresh();
                    this.activity.gridAdapter.notifyDataSetInvalidated();
                case DragEvent.ACTION_DRAG_ENDED:
                case DragEvent.ACTION_DRAG_ENTERED:
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return true;
    }
}
