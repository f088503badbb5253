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
 * The message codes are literals matching the FloatingBubble constants.
 */
@SuppressLint("HandlerLeak") class BubbleHandler extends Handler {
	final FloatingBubble bubble;
	
	BubbleHandler(FloatingBubble bubble) {
		this.bubble = bubble;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 202){ // MSG_FADE_OUT_START
			try {
				int style = AppPreferences.getFloatWndStyle(bubble.context);
				if(style >= SettingsControlStyleActivity.floatImageIds.length){
					style = 0;
				}
				bubble.icon.setImageResource(SettingsControlStyleActivity.floatImageIds[style]);
				// When attached, just apply the alpha show() set. When detached, attach it opaque
				// and then dim toward 136.
				if(bubble.getParent() != null){
					bubble.applyAlpha();
					bubble.updateLayout();
				}else{
					bubble.windowManager.addView(bubble, bubble.layoutParams);
					bubble.setDrawableAlpha(255);
					sendEmptyMessage(201);
				}
				
				// Remove before sending so only one text-refresh chain runs.
				removeMessages(205);
				sendEmptyMessage(205);
			} catch (Exception e) {
			}
			
		}else if(msg.what == 203){ // MSG_HIDE_START
			try {
				removeMessages(205);
				sendEmptyMessage(204);
			} catch (Exception e) {
			}
			
		}else if(msg.what == 204){ // MSG_FADE_OUT
			if(bubble.alpha <= 0){
				if(bubble.getParent() != null){
					bubble.windowManager.removeView(bubble);
				}
				return;
			}
			// Steps of 5 take 51 messages to go from 255 to 0, then the bubble is detached.
			bubble.alpha -= 5;
			if(bubble.alpha < 0)
				bubble.alpha = 0;
			bubble.applyAlpha();
			// The loop stops as soon as the bubble is no longer attached.
			if(bubble.updateLayout()){
				sendEmptyMessage(204);
			}
		}else if(msg.what == 201){ // MSG_FADE_IN
			// Lowers alpha from 255 down to a floor of 136 in steps of 3.
			if(bubble.alpha <= 136){
				return;
			}
			bubble.alpha -= 3;
			if(bubble.alpha < 136)
				bubble.alpha = 136;
			bubble.applyAlpha();
			if(bubble.updateLayout()){
				sendEmptyMessage(201);
			}
		}else if(msg.what == 200){ // MSG_SNAP
			if (bubble.moved) {
				// Once on an edge, save the position and schedule the dim. This message ends the
				// snap chain.
				if (bubble.layoutParams.x == 0
						|| bubble.layoutParams.x == (bubble.screenWidth - bubble.iconWidth)
						|| bubble.layoutParams.y == BitmapUtils.statusBarHeight
						|| bubble.layoutParams.y == (bubble.screenHeight - bubble.iconHeight)) {

					sendEmptyMessageDelayed(201, 800);
                    // Saved as a truncated percent; for example, x=540 on 1080 gives 50.
                    int posX1 = (int) ((float) bubble.layoutParams.x / bubble.screenWidth * 100);
                    int posY1 = (int) ((float) bubble.layoutParams.y / bubble.screenHeight * 100);

                    AppPreferences.setFloatWndPosX( bubble.context, posX1 );
                    AppPreferences.setFloatWndPosY( bubble.context, posY1 );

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
				// The next SNAP finds the bubble on an edge and takes the branch above.
				sendEmptyMessage(200);
			}
		}else if(msg.what == 205){ // MSG_UPDATE_TEXT
			int percent = MemoryUtils.getMemoryUsedPercent( bubble.appContext );
			if ( bubble.percentText != null && bubble.percentText.getVisibility() == View.VISIBLE ) {
				bubble.percentText.setText(percent+"%");
				// Reschedule only while the text is visible and the screen is on. Otherwise the
				// chain stops until a show restarts it.
				removeMessages(205);
				
				PowerManager pm = (PowerManager) bubble.context.getSystemService(Context.POWER_SERVICE);
		        boolean isScreenOn = pm.isScreenOn();
		        if (isScreenOn) {
		        	sendEmptyMessageDelayed(205, 5000);
		        }
			}
		}
		
	}
}
