/*
 * Holds one music player row: its display label, identifying key and icon, as read by the list
 * adapter.
 */
package com.teltenor.screens;

import android.graphics.drawable.Drawable;

class MusicPlayerEntry{
	String label;
	String key;
	Drawable icon;
}
