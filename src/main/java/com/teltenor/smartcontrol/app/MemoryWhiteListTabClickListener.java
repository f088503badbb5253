/*
 * Maps taps on the two tab buttons to pages of the activity's pager: the user-apps button goes to
 * page 0 and the system-apps button to page 1. Clicks on any other view id do nothing.
 */
package com.teltenor.smartcontrol.app;

import android.view.View;

class MemoryWhiteListTabClickListener implements View.OnClickListener {
    
    final MemoryWhiteListActivity activity;
    MemoryWhiteListActivity whiteListActivity;
    
    MemoryWhiteListTabClickListener(MemoryWhiteListActivity activity, final MemoryWhiteListActivity whiteListActivity) {

        this.activity = activity;
        
        this.whiteListActivity = whiteListActivity;
    }
    
    @Override
    public void onClick(View v) {
        // Taps are ignored until the activity has created its pager.
        if (activity.pager == null) {
            return;
        }
        
        int id = v.getId();
        
        if (id == R.id.user_apps_btn) {
            activity.pager.setCurrentItem(0);
        } else if (id == R.id.sys_apps_btn) {
            activity.pager.setCurrentItem(1);
        }
    }
}
