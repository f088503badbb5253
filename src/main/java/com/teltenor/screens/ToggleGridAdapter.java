/*
 * Shows the activity's hiddenToggles list in a grid, reading the list again on every call, so the
 * grid follows that list once the adapter is notified of a change. New cells come from
 * createToggleView. Recycled cells are rebound through the ToggleItemView stored in their tag.
 */
package com.teltenor.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class ToggleGridAdapter extends BaseAdapter {
    final ToggleControlSettingsActivity activity;

    public ToggleGridAdapter(ToggleControlSettingsActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.hiddenToggles.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is just the boxed position; callers look up the toggle in hiddenToggles
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.activity.createToggleView(this.activity.hiddenToggles.get(position), false);
        } else {
            // Assumes every view made by createToggleView carries its ToggleItemView as its tag;
            // without it this cast fails.
            ToggleItemView itemView = (ToggleItemView) view.getTag();
            itemView.updateItem(this.activity.hiddenToggles.get(position), false);
        }

        return view;
    }
}
