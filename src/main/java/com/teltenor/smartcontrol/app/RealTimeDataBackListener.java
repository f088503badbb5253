/*
 * Makes a click on the real-time data screen behave like the Back key by calling the activity's
 * onBackPressed.
 */
package com.teltenor.smartcontrol.app;

import android.view.View;

class RealTimeDataBackListener implements View.OnClickListener {
    
    final RealTimeDataControlActivity activity;
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
    
    RealTimeDataBackListener(final RealTimeDataControlActivity realTimeDataControlActivity) {
        
        activity = realTimeDataControlActivity;
        
    }
}
