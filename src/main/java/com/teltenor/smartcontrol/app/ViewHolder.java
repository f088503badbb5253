/*
 * A plain holder with package access and no logic; AppListAdapter fills it when it inflates a row.
 */
package com.teltenor.smartcontrol.app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one white-list row's views and its position, kept in the row tag.
 */
class ViewHolder {
	int position;
	ImageView iconView;
	TextView labelView;
	ImageView selectImage;
}
