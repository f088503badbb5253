/*
 * Feeds the hidden-app list of AppControlSettingsActivity to a list widget. The row count and each
 * row's package come from activity.hiddenApps, and the activity builds the row views.
 */
package com.teltenor.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class AppListAdapter extends BaseAdapter {
    final AppControlSettingsActivity activity;

    public AppListAdapter(AppControlSettingsActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.hiddenApps.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, not the package name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            String packageName = position < this.activity.hiddenApps.size() ? this.activity.hiddenApps.get(position) : "";
            view = this.activity.createAppView(packageName, false);
        } else {
            // A recycled view is expected to carry its AppItemView in the tag. That holder is
            // rebound to the package at this position instead of a new view being built.
            AppItemView itemView = (AppItemView) view.getTag();
            itemView.bind(this.activity.hiddenApps.get(position), false);
        }

        return view;
    }
}
