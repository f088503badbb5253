/*
 * Carries out a deferred row selection for RealTimeDataItemClickListener. It saves the item id at
 * the captured position as the real-time content, shows or hides the stock footer, and refreshes
 * the adapter, reaching the activity through the listener's activity field.
 */
package com.teltenor.smartcontrol.app;

import android.view.View;

import com.teltenor.util.QuoteFetcher;

class RealTimeDataItemRunnable implements Runnable {
    
    final RealTimeDataItemClickListener outer;
    /**
     * Captured when the click happens. run() picks the table again using the locale at the time it
     * executes.
     */
    final int position;
    
    @Override
    public void run() {
        if (QuoteFetcher.isChinaLocale(outer.activity)) {
            AppPreferences.setRealTimeContent(outer.activity, RealTimeDataControlActivity.BASIC_ITEMS[position][1]);
            // Show the stock index footer for the stock item
            if (RealTimeDataControlActivity.BASIC_ITEMS[position][1] == 15) {
                outer.activity.footerView.setVisibility(View.VISIBLE);
                outer.activity.chinaStockValue.setText(QuoteFetcher.getSavedStockIndex(outer.activity));
                
            } else {
                // Any id other than the stock item hides the footer, so it does not linger from an
                // earlier choice.
                outer.activity.footerView.setVisibility(View.GONE);
            }

        } else {
            AppPreferences.setRealTimeContent(outer.activity, RealTimeDataControlActivity.ALL_ITEMS[position][1]);
        }
        // This changes views directly, so run() must execute on the UI thread.
        outer.activity.adapter.notifyDataSetChanged();
    }
    
    RealTimeDataItemRunnable(final RealTimeDataItemClickListener listener, final int position) {
        
        outer = listener;
        this.position = position;
        
    }
}
