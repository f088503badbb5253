/*
 * Restores an app on AppControlSettingsActivity when it is dropped here. The clip-description
 * label is taken as the app key and passed to showApp.
 */
package com.teltenor.screens;

import android.view.DragEvent;
import android.view.View;

class RemoveAppDragListener implements View.OnDragListener {
    final AppControlSettingsActivity activity;

    RemoveAppDragListener(AppControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        try {
            switch (event.getAction()) {
                // Entered events are not refused here. Every action, including one that throws,
                // returns true.
                case DragEvent.ACTION_DROP:
                    String appKey = event.getClipDescription().getLabel().toString();
                    this.activity.showApp(appKey);
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return true;
    }
}
