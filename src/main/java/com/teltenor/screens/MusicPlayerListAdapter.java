/*
 * Adapter over the selector's players list, reading players and selectedIndex straight from the
 * selector. Rows show a change only when the list redraws them. Each row is recycled through a
 * view holder stored in its tag.
 */
package com.teltenor.screens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenor.smartcontrol.app.R;

class MusicPlayerListAdapter extends BaseAdapter{
	final MusicPlayerSelector selector;
	MusicPlayerListAdapter(MusicPlayerSelector selector){
		this.selector = selector;
	}
	@Override
	public int getCount() {
		return selector.players.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; callers look up selector.players by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MusicPlayerEntry e = selector.players.get(position);
		MusicPlayerViewHolder holder;
		if(convertView == null){
			// The selector serves as the Context for inflation.
			convertView = View.inflate(selector, R.layout.music_player_list_item, null);
			holder = new MusicPlayerViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.music_player_item_icon);
			holder.name = (TextView)convertView.findViewById(R.id.music_player_item_name);
			holder.selectedMark = (ImageView)convertView.findViewById(R.id.music_player_item_selected);
			convertView.setTag(holder);
		}
		else{
			holder = (MusicPlayerViewHolder)convertView.getTag();
		}
		holder.icon.setImageDrawable(e.icon);
		holder.name.setText(e.label);
		// Every style property is set in both branches, because a recycled row keeps whatever its
		// previous position set.
		if(position == selector.selectedIndex){
			holder.selectedMark.setVisibility(View.VISIBLE);
			holder.name.setTextColor(0xff438c00);
			holder.name.getPaint().setFakeBoldText(true);
		}
		else{
			holder.selectedMark.setVisibility(View.GONE);
			holder.name.setTextColor(0xff000000);
			holder.name.getPaint().setFakeBoldText(false);
		}

		return convertView;
	}

}
