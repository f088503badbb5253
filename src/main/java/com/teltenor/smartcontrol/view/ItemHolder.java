/*
 * Plain package-access fields with no logic: each row keeps componentName, two views and two
 * bitmaps, normalBitmap and iosBitmap.
 */
package com.teltenor.smartcontrol.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Tag of one bottom-line row. special rows show bundled artwork, or a colour icon, and their
 * bitmaps are not recycled on teardown.
 */
class ItemHolder {
	String componentName;
	ImageView bgView;
	ImageView iconView;
	Bitmap normalBitmap;
	Bitmap iosBitmap;
	boolean special;
}
