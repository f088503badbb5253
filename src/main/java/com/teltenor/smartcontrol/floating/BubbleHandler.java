/*
 * Runs the floating bubble's timed behaviour on the looper of the thread that created the handler:
 * attaching and showing, dimming, fading out and detaching, pushing the bubble to a screen edge,
 * and polling memory use for the label. Each animation is a self-posting message that takes one
 * alpha or position step per run. It reposts only while updateLayout reports the bubble attached,
 * so detaching the window ends it. All state lives in FloatingBubble's package-visible fields,
 * which its touch handler and show/hide also write; those methods cancel pending messages before
 * posting new ones.
 */
package com.teltenor.smartcontrol.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;

import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.SettingsControlStyleActivity;
import com.teltenor.util.BitmapUtils;
import com.teltenor.util.MemoryUtils;

/**
 * Handles the FloatingBubble MSG_* messages.
 */
@SuppressLint("HandlerLeak") class BubbleHandler extends Handler {
	final FloatingBubble bubble;
	
	BubbleHandler(FloatingBubble bubble) {
		this.bubble = bubble;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == FloatingBubble.MSG_SHOW){
			try {
				int style = AppPreferences.getFloatWndStyle(bubble.context);
				// A stored style index past the end of the image table falls back to style 0
				// instead of indexing out of bounds.
				if(style >= SettingsControlStyleActivity.floatImageIds.length){
					style = 0;
				}
				bubble.icon.setImageResource(SettingsControlStyleActivity.floatImageIds[style]);
				// When attached, just apply the alpha show() set. When detached, attach it opaque
				// and then dim toward DIM_ALPHA.
				if(bubble.getParent() != null){
					bubble.applyAlpha();
					bubble.updateLayout();
				}else{
					bubble.windowManager.addView(bubble, bubble.layoutParams);
					bubble.setDrawableAlpha(FloatingBubble.OPAQUE_ALPHA);
					sendEmptyMessage(FloatingBubble.MSG_DIM);
				}
				
				// Removing before posting keeps a single polling chain; without it every show
				// would start another 5 s loop beside the old one.
				removeMessages(FloatingBubble.MSG_UPDATE_TEXT);
				sendEmptyMessage(FloatingBubble.MSG_UPDATE_TEXT);
			} catch (Exception e) {
			}
			
		}else if(msg.what == FloatingBubble.MSG_HIDE_START){
			try {
				removeMessages(FloatingBubble.MSG_UPDATE_TEXT);
				// Polling stops first so the label does not keep refreshing while the bubble fades
				// away.
				sendEmptyMessage(FloatingBubble.MSG_FADE_OUT);
			} catch (Exception e) {
			}
			
		}else if(msg.what == FloatingBubble.MSG_FADE_OUT){
			// Alpha drops 5 per run, so from DIM_ALPHA (136) it takes 28 runs to reach 0, the last
			// one clamped; the run after that detaches the window.
			if(bubble.alpha <= 0){
				if(bubble.getParent() != null){
					bubble.windowManager.removeView(bubble);
				}
				return;
			}
			bubble.alpha -= 5;
			if(bubble.alpha < 0)
				bubble.alpha = 0;
			bubble.applyAlpha();
			if(bubble.updateLayout()){
				sendEmptyMessage(FloatingBubble.MSG_FADE_OUT);
			}
		}else if(msg.what == FloatingBubble.MSG_DIM){
			// Lowers alpha down to a floor of DIM_ALPHA in steps of 3.
			if(bubble.alpha <= FloatingBubble.DIM_ALPHA){
				return;
			}
			// From OPAQUE_ALPHA this takes 40 runs: after 39 steps alpha is 138, and the 40th step
			// gives 135, which is clamped to 136.
			bubble.alpha -= 3;
			if(bubble.alpha < FloatingBubble.DIM_ALPHA)
				bubble.alpha = FloatingBubble.DIM_ALPHA;
			bubble.applyAlpha();
			if(bubble.updateLayout()){
				sendEmptyMessage(FloatingBubble.MSG_DIM);
			}
		}else if(msg.what == FloatingBubble.MSG_SNAP){
			// Snapping runs only after a drag; a plain tap leaves moved false and the position
			// unchanged.
			if (bubble.moved) {
				// Exact equality with an edge means an earlier pass already clamped the bubble
				// there, so this run saves and dims. The position is saved as an integer percent:
				// x 980 on a 1080 px screen gives 90, which restores to 972, so up to 1% is lost.
				if (bubble.layoutParams.x == 0
						|| bubble.layoutParams.x == (bubble.screenWidth - bubble.iconWidth)
						|| bubble.layoutParams.y == BitmapUtils.statusBarHeight
						|| bubble.layoutParams.y == (bubble.screenHeight - bubble.iconHeight)) {

					sendEmptyMessageDelayed(FloatingBubble.MSG_DIM, 800);
                    int posX = (int) ((float) bubble.layoutParams.x / bubble.screenWidth * 100);
                    int posY = (int) ((float) bubble.layoutParams.y / bubble.screenHeight * 100);

                    AppPreferences.setFloatWndPosX( bubble.context, posX );
                    AppPreferences.setFloatWndPosY( bubble.context, posY );

					return;
				}

				// keep moving along the fling direction until an edge is reached
				while (true) {
					bubble.layoutParams.x += bubble.flingX;
					
					if(bubble.layoutParams.x < 0){
						bubble.layoutParams.x = 0;
						break;
					}else if(bubble.layoutParams.x > (bubble.screenWidth - bubble.iconWidth)){
						bubble.layoutParams.x = bubble.screenWidth - bubble.iconWidth;
						break;
					}else{
						bubble.layoutParams.y += bubble.flingY;
						if(bubble.layoutParams.y < BitmapUtils.statusBarHeight){
							bubble.layoutParams.y = BitmapUtils.statusBarHeight;
							break;
						}else if(bubble.layoutParams.y > (bubble.screenHeight - bubble.iconHeight)){
							bubble.layoutParams.y = bubble.screenHeight - bubble.iconHeight;
							break;
						}
					}
				}
				
				int posX = (int) ( (float)bubble.layoutParams.x/bubble.screenWidth*100 );
				int posY = (int) ( (float)bubble.layoutParams.y/bubble.screenHeight*100 );
			
				AppPreferences.setFloatWndPosX( bubble.context, posX );
				AppPreferences.setFloatWndPosY( bubble.context, posY );
				
				bubble.updateLayout();
				// The reposted run finds the bubble on an edge and takes the save-and-dim branch
				// above.
				sendEmptyMessage(FloatingBubble.MSG_SNAP);
			}
		}else if(msg.what == FloatingBubble.MSG_UPDATE_TEXT){
			int percent = MemoryUtils.getMemoryUsedPercent( bubble.appContext );
			// The poll reschedules only while the label is visible, so hiding the label ends the
			// loop until show or the constructor posts again.
			if ( bubble.percentText != null && bubble.percentText.getVisibility() == View.VISIBLE ) {
				bubble.percentText.setText(percent+"%");
				removeMessages(FloatingBubble.MSG_UPDATE_TEXT);
				
				PowerManager pm = (PowerManager) bubble.context.getSystemService(Context.POWER_SERVICE);
		        // With the screen off no new poll is scheduled, so updates stay stopped until the
		        // next show restarts them.
		        if (pm.isScreenOn()) {
		        	sendEmptyMessageDelayed(FloatingBubble.MSG_UPDATE_TEXT, 5000);
		        }
			}
		}
		
	}
}
