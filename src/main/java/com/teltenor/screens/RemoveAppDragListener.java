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
                case 3:
                    CharSequence charSequence = event.getClipDescription().getLabel();
                    String pkgName = charSequence.toString();
                    this.activity.showApp(pkgName);
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return true;
    }
}
