/*
 * On a tap that did not end a drag, dims the bubble icon and broadcasts the panel-show intent so
 * the control panel opens.
 */
package com.teltenor.smartcontrol.floating;

import android.content.Intent;
import android.view.View;

class BubbleClickListener implements View.OnClickListener {
	final FloatingBubble bubble;
	
	BubbleClickListener(FloatingBubble bubble) {
		this.bubble = bubble;
	}
	
	@Override
	public void onClick(View v) {
		if(!bubble.moved){
			bubble.setDrawableAlpha(FloatingBubble.DIM_ALPHA);
			bubble.context.sendBroadcast( new Intent( "com.teltenor.smartcontrol.PANEL_SHOW" ) );
		}
	}
}
