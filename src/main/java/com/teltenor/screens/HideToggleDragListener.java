/*
 * Hides a toggle dropped on the hide area of ToggleControlSettingsActivity. The clip-description
 * label carries the toggle's toggleItems index as a decimal string, e.g. "4" for autolight.
 */
package com.teltenor.screens;

import android.view.DragEvent;
import android.view.View;

class HideToggleDragListener implements View.OnDragListener {
    final ToggleControlSettingsActivity activity;

    HideToggleDragListener(ToggleControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        try {
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    // A label that is not a whole number makes parseInt throw. The catch drops the
                    // event, and true is still returned.
                    int label = Integer.parseInt(event.getClipDescription().getLabel().toString());
                    this.activity.hideToggle(label);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    return false;
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return true;
    }
}
