/*
 * Makes a click on the white-list screen behave like the Back key. Any exception thrown by
 * onBackPressed is caught and goes no further.
 */
package com.teltenor.smartcontrol.app;

import android.view.View;

class MemoryWhiteListBackListener implements View.OnClickListener {
    
    final MemoryWhiteListActivity activity;
    
    MemoryWhiteListBackListener(final MemoryWhiteListActivity whiteListActivity) {
        
        activity = whiteListActivity;
    }
    
    @Override
    public void onClick(View v) {
        try {
            activity.onBackPressed();
        } catch (Exception e) {
        }
    }
}
