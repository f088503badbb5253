/*
 * Handles drags over the hide-app target of AppControlSettingsActivity. On a drop it reads the app
 * key from the drag's clip-description label and passes it to hideApp.
 */
package com.teltenor.screens;

import android.view.DragEvent;
import android.view.View;

class AddAppDragListener implements View.OnDragListener {
    final AppControlSettingsActivity activity;

    AddAppDragListener(AppControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        try {
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    String appKey = event.getClipDescription().getLabel().toString();
                    this.activity.hideApp(appKey);
                    break;
                // Entered is the only action answered with false. Every other action returns true,
                // and any exception, such as one from a null label, is swallowed.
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
