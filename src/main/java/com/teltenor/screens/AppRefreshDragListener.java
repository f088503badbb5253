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
                case 3:
                case 6:
                    this.activity.refresh();
                    this.activity.gridAdapter.notifyDataSetInvalidated();
                case 4:
                case 5:
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return true;
    }
}
