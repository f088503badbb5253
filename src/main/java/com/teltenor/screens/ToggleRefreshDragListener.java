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
                case 3:
                    this.activity.refreshToggles();
                    this.activity.toggleAdapter.notifyDataSetInvalidated();
                case 4:
                case 5:
                default:
                    break;
                case 6:
                    this.activity.refreshToggles();
                    this.activity.toggleAdapter.notifyDataSetInvalidated();
            }
        } catch (Exception e) {
        }

        return true;
    }
}
