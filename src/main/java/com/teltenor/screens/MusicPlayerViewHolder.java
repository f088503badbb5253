/*
 * Caches the child views of one player row, stored as the row's tag so a recycled row skips
 * findViewById.
 */
package com.teltenor.screens;

import android.widget.ImageView;
import android.widget.TextView;

final class MusicPlayerViewHolder{
	ImageView icon;
	TextView name;
	ImageView selectedMark;
}
