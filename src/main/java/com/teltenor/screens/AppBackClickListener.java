/*
 * A click listener that sends a tap to the settings activity's own back handling, just as the
 * system back key would.
 */
package com.teltenor.screens;

import android.view.View;

class AppBackClickListener implements View.OnClickListener {
    final AppControlSettingsActivity activity;

    AppBackClickListener(AppControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
