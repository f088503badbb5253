package com.teltenor.screens;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AppControlSettingsActivity activity;

    BackClickListener(AppControlSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
