/*
 * Draws the drag shadow as the row's app icon, stretched to a square as wide as the shadow canvas.
 * The canvas size comes from the view passed to the superclass.
 */
package com.teltenor.screens;

import android.graphics.Canvas;
import android.view.View;

class AppItemDragShadowBuilder extends View.DragShadowBuilder{
	final AppItemView item;
	public AppItemDragShadowBuilder(AppItemView item,View v) {
		super(v);
		this.item = item;
	}
	@Override
	public void onDrawShadow(Canvas canvas) {
		item.icon.setBounds(0, 0, canvas.getWidth(), canvas.getWidth());
		item.icon.draw(canvas);
	}

}
