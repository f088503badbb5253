/*
 * Holds the ToggleControlSettingsActivity it acts on for as long as the view that owns the
 * listener lives.
 */
package com.teltenor.screens;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Routes the button click to the activity's back handling, the same path as the system back key.
 */
class ToggleBackClickListener implements OnClickListener {
	final ToggleControlSettingsActivity activity;
	
	ToggleBackClickListener(ToggleControlSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
