/*
 * Builds one toggle tile for ToggleControlSettingsActivity from the toggle_item layout and
 * attaches click, long-click and drag listeners. The listeners keep this object and read its
 * position, icons and vibrator when events fire, so reassigning the position in updateItem
 * retargets them. updateItem takes the label and icon from row position of
 * ToggleDatabaseHelper.toggleItems, with index 0 holding the string and index 1 the drawable.
 * startItemDrag begins a drag whose clip label carries the position, which ToggleDragListener
 * reads back.
 */
package com.teltenor.screens;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenor.smartcontrol.app.R;

public class ToggleItemView {
	ToggleControlSettingsActivity activity;
	Vibrator vibrator;
	private View itemView;
	ImageView iconView;
	private TextView nameView;
	int position;
	Drawable emptyIcon;
	Drawable icon;
	
	public ToggleItemView(ToggleControlSettingsActivity activity, int position, boolean isDragging) {
		this.activity = activity;

		// The vibrator is used only by ToggleLongClickListener for its 25 ms buzz.
		vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
		
		LayoutInflater inflater = LayoutInflater.from(this.activity);  
		@SuppressLint("InflateParams")  
		View layout = inflater.inflate(R.layout.toggle_item, null);  

		itemView = layout.findViewById(R.id.toggle_item);
    	iconView = (ImageView) itemView.findViewById(R.id.toggle_icon);
    	nameView = (TextView) itemView.findViewById(R.id.toggle_name);

    	itemView.setOnLongClickListener(new ToggleLongClickListener(this));

    	// The drag listener reads the shown-toggle list in its constructor, so it reflects the
    	// database when this view is built.
    	itemView.setOnDragListener(new ToggleDragListener(this));
    	
    	itemView.setOnClickListener(new ToggleClickListener(this));
    	
    	updateItem(position, isDragging);
	}
	
	@SuppressWarnings("deprecation")
	public void updateItem(int position, boolean isDragging) {
		try {
			this.position = position;
			
			// For a position outside the table the previous icon is kept.
			if (position < ToggleDatabaseHelper.toggleItems.length)
				icon = activity.getResources().getDrawable(ToggleDatabaseHelper.toggleItems[position][1]);

			emptyIcon = activity.getResources().getDrawable(R.drawable.empty_toggle_icon);
			
			// While dragging, the placeholder icon is shown instead of the toggle's own icon.
			if (isDragging)
				iconView.setImageDrawable(emptyIcon);
			else 
				iconView.setImageDrawable(icon);
			
			// An out-of-range position throws here, and the empty catch leaves the old label in
			// place.
			nameView.setText(activity.getResources().getString(ToggleDatabaseHelper.toggleItems[position][0]));
		}catch(Exception e) {
		}
	}
	
	@SuppressLint("NewApi")
	public void startItemDrag() {
		ClipData.Item item = new ClipData.Item(String.valueOf(this.position));  
		  
		String[] clipDescription = { ClipDescription.MIMETYPE_TEXT_PLAIN };  
		  
		// The drag carries the position both as the clip label and as the text item.
		ClipData dragData = new ClipData(String.valueOf(this.position), clipDescription, item);  

		ToggleDragShadow shadow = new ToggleDragShadow(this, iconView);

		// No local state and no flags are passed, so receivers learn the source only from the
		// label.
		itemView.startDrag(dragData, shadow, null, 0); 
	}
	
	public View getItemView() {
		return itemView;
	}

}
