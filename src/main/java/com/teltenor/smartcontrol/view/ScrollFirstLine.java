/*
 * Lays out the first control-panel row of toggle views. One view per toggleItems entry is inflated
 * up front and reused for the life of the row. updateChildWidths re-adds the views whose indices
 * ToggleDatabaseHelper reports as shown, followed by one extra view. While the row is attached, a
 * receiver is registered for two row actions. onListChanged recomputes the page width, reloads the
 * helper and rebuilds the row.
 */
package com.teltenor.smartcontrol.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenor.screens.ToggleDatabaseHelper;
import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollFirstLine extends HorizontalScrollLine {

	ToggleDatabaseHelper toggleManager;
	
	private List<View> itemViews;
	private View extraItemView;
	
	private ControlPanel slidingPanel;
	
	private BroadcastReceiver receiver = new FirstLineReceiver(this);
	
	public ScrollFirstLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		// pageWidth divides the screen width across visibleCount cells, after subtracting 110 dp
		// when the clean-memory option is on. Example: 1080 px wide, density 3 and visibleCount 5
		// give (1080 - 330) / 5 = 150 px, or 216 px without the option.
		if(visibleCount != 0){
			DisplayMetrics dm = this.getResources().getDisplayMetrics();

			if(AppPreferences.isShowCleanMemory(getContext())){
				pageWidth = (dm.widthPixels - (int)(110 * dm.density)) / visibleCount;
			}
			else{
				pageWidth = dm.widthPixels / visibleCount;
			}
		}
		
		toggleManager = ToggleDatabaseHelper.getInstance(context);
		
		itemViews = new ArrayList<View>();
        // itemViews runs parallel to toggleItems, so a toggle index from the helper selects its
        // view. The clear and auto-lock entries use the clear-item layout.
        for (int i = 0; i < ToggleDatabaseHelper.toggleItems.length; i++) {
        	if(R.string.cp_label_clear == ToggleDatabaseHelper.toggleItems[i][0] || R.string.cp_label_auto_lock == ToggleDatabaseHelper.toggleItems[i][0]) {
                itemViews.add(inflate(this.context, R.layout.control_clear_item, null));
        	}
        	else{
                itemViews.add(inflate(this.context, R.layout.control_first_item, null));        		
        	}
		}  
        extraItemView = inflate(this.context, R.layout.control_first_item, null);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		try{
			updateChildWidths();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.teltenor.smartcontrol.ACTION_FIRST_TOGGLES_CHANGED");
			filter.addAction("com.teltenor.smartcontrol.ACTION_RELYOUT_FIRST_TOGGLES");
			context.registerReceiver(receiver, filter);			
		}catch(Exception e){
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try{
			context.unregisterReceiver(receiver);
		}catch(Exception e){
		}
	}
	
	@Override
	public void updateChildWidths(){
		ArrayList<Integer> actives = toggleManager.getShownToggles();
		
		scrollChild = (ViewGroup) this.getChildAt(0);
        
        if (scrollChild != null) {
        	// The same view objects are re-added on every call, so they must be detached first; a
        	// view cannot have two parents.
        	scrollChild.removeAllViews();
        	
        	for (int i = 0; i < actives.size(); i++) {
			// Each shown index must fall within itemViews, which has one entry per toggleItems
			// row.
			View v = itemViews.get(actives.get(i));
				if(v != null){
					scrollChild.addView(v);
				}
	        }
			// The "add" cell closes the row.
			scrollChild.addView(extraItemView);
		}
		super.updateChildWidths();
	}
	
	public void setSlidingPanel(ControlPanel panel){
		this.slidingPanel = panel;
	}
	
	/**
	 * Index 100 selects the extra view; any other index is a toggleItems position.
	 */
	public ImageView getIconView(int index) {
		if (index == 100) {
			return (ImageView) this.extraItemView.findViewById(R.id.control_first_item_image);
		}

		return (ImageView) itemViews.get(index).findViewById(R.id.control_first_item_image);
	}
	
	/**
	 * For indices 3 and 18, the image id is read from the clear-item layout instead of the
	 * first-item layout.
	 */
	public ImageView getBackgroundView(int index){
		if (index == 100){
			return (ImageView) this.extraItemView.findViewById(R.id.control_first_item_bg);
		}else if(index == 3 || index == 18){
			return (ImageView)(itemViews.get(index).findViewById(R.id.cp_clear_image));
		}
		
		return (ImageView)(itemViews.get(index).findViewById(R.id.control_first_item_bg));
	}
	
	/**
	 * Returns null for every index except 3 and 18.
	 */
	public TextView getTextView(int index){
		if(index == 3 || index == 18){
			return (TextView)(itemViews.get(index).findViewById(R.id.cp_clear_text));
		}
		return null;
	}

	/**
	 * Recomputes pageWidth with the constructor's formula, then reloads the toggle data before
	 * rebuilding so the shown indices are current.
	 */
	public void onListChanged() {
		DisplayMetrics dm = this.getResources().getDisplayMetrics();

		if(AppPreferences.isShowCleanMemory(getContext())){
			pageWidth = (dm.widthPixels - (int)(110 * dm.density)) / visibleCount;
		}
		else{
			pageWidth = dm.widthPixels / visibleCount;
		}
		
		toggleManager.load();
		updateChildWidths();
	}
}
