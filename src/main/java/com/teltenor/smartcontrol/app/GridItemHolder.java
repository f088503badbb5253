/*
 * Caches a grid cell's icon and label, avoiding repeated view lookups.
 */
package com.teltenor.smartcontrol.app;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder {
	ImageView icon;
	TextView label;
}
