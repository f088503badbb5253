/*
 * Draws the drag shadow from the item's full icon rather than from the view itself. The icon is
 * scaled to a square whose side is the canvas width, while the shadow's size comes from the view
 * passed to the superclass.
 */
package com.teltenor.screens;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.DragShadowBuilder;

class ToggleDragShadow extends DragShadowBuilder {
	final ToggleItemView item;
	
	@SuppressLint("NewApi")
	public ToggleDragShadow(ToggleItemView item, View v) {
        super(v);
        this.item = item;
    }
	
	@Override
	public void onDrawShadow(Canvas canvas) {
		item.icon.setBounds(0, 0, canvas.getWidth(), canvas.getWidth()); 
        item.icon.draw(canvas);  
	}
}
