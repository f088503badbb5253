/*
 * Supplies the three cells of the touchable-area grid. Each cell position is added to
 * TouchableControlAreaActivity.pageOffset to pick a row of touchableStyles, whose first entry is
 * the label string and second the icon. The cell whose combined index equals the stored gravity is
 * shown as selected. Inflated views are reused through a GridItemHolder kept as the view tag.
 */
package com.teltenor.smartcontrol.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class TouchableAreaAdapter extends BaseAdapter {

	private Context context;

	public TouchableAreaAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// Always three cells, one tab's worth of touchableStyles rows; pageOffset chooses which
		// tab.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.touchable_gridview_item,
					null);
			holder = new GridItemHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.touchable_gravity_item_image);
			holder.label = (TextView) convertView
					.findViewById(R.id.touchable_gravity_item_btn);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		// Example: pageOffset 3 and position 2 read row 5. Any exception here leaves the cell with
		// whatever it held after inflation or reuse.
		try {
			holder.icon
					.setImageResource(TouchableControlAreaActivity.touchableStyles[TouchableControlAreaActivity.pageOffset + position][1]);
			holder.label
					.setText(TouchableControlAreaActivity.touchableStyles[TouchableControlAreaActivity.pageOffset + position][0]);
			if (AppPreferences.getTouchableAreaGravity(context) == TouchableControlAreaActivity.pageOffset + position) {
				holder.label.setSelected(true);
			} else {
				holder.label.setSelected(false);
			}
		} catch(Exception e){
			
		}
		return convertView;
	}

}
