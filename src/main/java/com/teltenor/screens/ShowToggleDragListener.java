/*
 * Moves a dropped toggle into the shown row of ToggleControlSettingsActivity. It parses the
 * clip-description label as the toggle's toggleItems index and calls showToggle.
 */
package com.teltenor.screens;

import android.view.DragEvent;
import android.view.View;

class ShowToggleDragListener implements View.OnDragListener {
    final ToggleControlSettingsActivity activity;

    ShowToggleDragListener(ToggleControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        try {
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    // A non-numeric or missing label throws and is swallowed, so the drop changes
                    // nothing. True is returned for every action.
                    int label = Integer.parseInt(event.getClipDescription().getLabel().toString());
                    this.activity.showToggle(label);
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return true;
    }
}
