/*
 * Handles a tap on a real-time data row by saving that row's item id as the selected content and
 * refreshing the list. Rows 0 and 1 are applied straight away. Rows from position 2 on are handed
 * to NetworkRunner.runWithNetworkCheck with a RealTimeDataItemRunnable that does the same work.
 */
package com.teltenor.smartcontrol.app;

import android.view.View;
import android.widget.AdapterView;

import com.teltenor.smartcontrol.NetworkRunner;
import com.teltenor.util.QuoteFetcher;

class RealTimeDataItemClickListener implements AdapterView.OnItemClickListener {
    
    final RealTimeDataControlActivity activity;
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        
        // For example, tapping position 3 passes the update to the runnable instead of saving it
        // here.
        if (position >= 2) {
            NetworkRunner.runWithNetworkCheck(activity, new RealTimeDataItemRunnable(this, position));
        } else {
            if (QuoteFetcher.isChinaLocale(activity)) {
                AppPreferences.setRealTimeContent(activity, RealTimeDataControlActivity.BASIC_ITEMS[position][1]);
                // Show the stock index footer for the stock item
                if (RealTimeDataControlActivity.BASIC_ITEMS[position][1] == 15) {
                    activity.footerView.setVisibility(View.VISIBLE);
                    activity.chinaStockValue.setText(QuoteFetcher.getSavedStockIndex(activity));
                    
                } else {
                    // Hiding the footer clears what an earlier stock selection left showing.
                    activity.footerView.setVisibility(View.GONE);
                }

            } else {
                AppPreferences.setRealTimeContent(activity, RealTimeDataControlActivity.ALL_ITEMS[position][1]);
            }
            // The refresh makes getView read the stored content again and move the selected mark
            // to the new row.
            activity.adapter.notifyDataSetChanged();
        }
    }
    
    RealTimeDataItemClickListener(final RealTimeDataControlActivity realTimeDataControlActivity) {
        
        activity = realTimeDataControlActivity;
        
    }
}
