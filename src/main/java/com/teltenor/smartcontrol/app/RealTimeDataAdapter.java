/*
 * Lists the real-time data choices. In the China locale the rows come from BASIC_ITEMS, otherwise
 * from ALL_ITEMS. Each row holds a text resource, an item id and an icon resource. The row whose
 * id equals the stored real-time content is drawn as selected. Row views are recycled through a
 * RealTimeDataViewHolder kept in each view's tag.
 */
package com.teltenor.smartcontrol.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenor.util.QuoteFetcher;

class RealTimeDataAdapter extends BaseAdapter {
    
    final RealTimeDataControlActivity activity;
    
    
    @Override
    public int getCount() {
        // The same locale check picks both the count here and the table that getView reads, so the
        // two stay in step and positions stay inside the chosen table.
        return QuoteFetcher.isChinaLocale(activity) ? RealTimeDataControlActivity.BASIC_ITEMS.length
                : RealTimeDataControlActivity.ALL_ITEMS.length;

        
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; callers work from positions and the tables instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RealTimeDataViewHolder holder;
        
        // A new row is inflated only when no recycled view is offered. Its child views are looked
        // up once and kept in the holder.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.real_time_data_list_item, null);
            holder = new RealTimeDataViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.real_time_data_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.real_time_data_item_name);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.real_time_data_item_selected);
            
            convertView.setTag(holder);
        } else {
            holder = (RealTimeDataViewHolder) convertView.getTag();
        }
        
        // Read once per row. A row is marked when its id, column 1 of the table, equals this
        // value. For example, with the default of 1, the row whose id is 1 is marked.
        int selectContent = AppPreferences.getRealTimeContent(activity);
        
        int itemId;
        
        if (QuoteFetcher.isChinaLocale(activity)) {
            holder.name.setText(RealTimeDataControlActivity.BASIC_ITEMS[position][0]);
            itemId = RealTimeDataControlActivity.BASIC_ITEMS[position][1];
            holder.icon.setImageResource(RealTimeDataControlActivity.BASIC_ITEMS[position][2]);
        } else {
            holder.name.setText(RealTimeDataControlActivity.ALL_ITEMS[position][0]);
            itemId = RealTimeDataControlActivity.ALL_ITEMS[position][1];
            holder.icon.setImageResource(RealTimeDataControlActivity.ALL_ITEMS[position][2]);
        }
        
        if ( itemId == selectContent) {
            holder.selectedMark.setVisibility(View.VISIBLE);
            // Selected rows get an opaque green text colour and fake bold. The else branch must
            // reset both, because recycled views keep whatever styling they had before.
            holder.name.setTextColor(0xff438c00);
            holder.name.getPaint().setFakeBoldText(true);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
            holder.name.setTextColor(0xff000000);
            holder.name.getPaint().setFakeBoldText(false);
        }
        
        return convertView;
    }
    
    RealTimeDataAdapter(final RealTimeDataControlActivity realTimeDataControlActivity) {
        
        activity = realTimeDataControlActivity;
        
    }
}
