/*
 * Wraps one inflated app-list row and wires its long-press, drag and tap listeners. It fills the
 * row's icon and label from the app database for a key of the form package@activity. The listeners
 * read this object's package-private fields (context, appKey, icon, placeholderIcon, iconView), so
 * bind must have run before the user can press or drag the row.
 */
package com.teltenor.screens;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenor.smartcontrol.app.R;

public class AppItemView {
	ImageView iconView;
	private TextView labelView;
	Context context;
	private String label;
	String appKey; 
	private View itemView;
	Drawable icon;
	Drawable placeholderIcon;
	public AppItemView(Context context,String appKey,boolean isDragging){
		 LayoutInflater listInflate = LayoutInflater.from(context);
		 this.context = context;
		 // Inflated with no parent, so the layout root's layout params are not applied; callers
		 // place the row through getView.
		 View view = listInflate.inflate(R.layout.applist_item,null);
		 itemView = view.findViewById(R.id.app_list_item);		 
		 iconView = (ImageView)itemView.findViewById(R.id.app_icon);
		 labelView = (TextView)itemView.findViewById(R.id.app_label);
		 itemView.setOnLongClickListener(new AppItemLongClickListener(this));
		 itemView.setOnDragListener(new AppItemDragListener(this));
		 itemView.setOnClickListener(new AppItemClickListener(this));
		 // An empty or null key leaves the row blank with appKey null; bind can fill it later.
		 if(!TextUtils.isEmpty(appKey))
		    bind(appKey,isDragging);
		 labelView.setEllipsize(TextUtils.TruncateAt.END);
		 labelView.setSingleLine(true);
	 }
	 /**
	  * When isDragging is true, the placeholder icon is shown instead of the app icon. Any
	  * failure is swallowed, leaving the previous icon and label in place.
	  */
	 public void bind(String appKey,boolean isDragging){
		    try{
		    	 this.appKey = appKey;
				 icon = AppListDatabase.getInstance(context).getIcon(appKey);
				 // The placeholder is loaded on each bind, so the long-press listener can show it
				 // without another lookup.
				 placeholderIcon = context.getResources().getDrawable(R.drawable.empty_app_icon);
		     	 if(isDragging)
		    	     iconView.setImageDrawable(placeholderIcon);  
		    	 else
		    		 iconView.setImageDrawable(icon);
		    	 label = AppListDatabase.getInstance(context).getLabel(appKey);
			     labelView.setText(label);	     
		   }catch(Exception e){ 
		   }
	 }
	public void startDrag(){
		 // The key travels both as the clip's label and as its text item; AppItemDragListener
		 // reads the label.
		 ClipData.Item item = new ClipData.Item(appKey);
		 ClipData dragData = new ClipData(appKey,new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},item);
		 View.DragShadowBuilder dragShadow = new AppItemDragShadowBuilder(this,iconView);
		 itemView.startDrag(dragData, dragShadow, null, 0);
	}
	public View getView(){
		return itemView;
	}
}
