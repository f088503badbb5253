/*
 * Re-syncs ToggleControlSettingsActivity when a drag drops on or leaves its main layout. The shown
 * row is rebuilt, and the hidden grid is invalidated.
 */
package com.teltenor.screens;

import android.view.DragEvent;
import android.view.View;

class ToggleRefreshDragListener implements View.OnDragListener {
    final ToggleControlSettingsActivity activity;

    ToggleRefreshDragListener(ToggleControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        try {
            switch (event.getAction()) {
                // Drop and exit do the same work in separate branches. Drop falls through into the
                // shared break, and exit, placed last, runs off the end of the switch.
                case DragEvent.ACTION_DROP:
                    this.activity.refreshToggles();
                    this.activity.toggleAdapter.notifyDataSetInvalidated();
                case DragEvent.ACTION_DRAG_ENDED:
                case DragEvent.ACTION_DRAG_ENTERED:
                default:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    this.activity.refreshToggles();
                    this.activity.toggleAdapter.notifyDataSetInvalidated();
            }
        } catch (Exception e) {
        }

        return true;
    }
}
