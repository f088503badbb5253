/*
 * Starts ControlService and writes a set of default preferences the first time it runs. It then
 * posts message 200 to AssistHandler after an 8 ms delay.
 */
package com.teltenor.smartcontrol.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.teltenor.smartcontrol.service.ControlService;

public class AssistActivity extends Activity {
 
	/**
	 * The handler is built during field initialisation, so it exists before onCreate posts to it.
	 */
	private Handler handler =new AssistHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.startService(new Intent(this, ControlService.class));
		if (!AppPreferences.isRunAssist(this)){
			// 首次启动时，写入默认设置
			AppPreferences.setFloatWndShow(this, false);
			AppPreferences.setShowArrow(this, false);
			AppPreferences.setTouchableWidthBar(this, 100);
			AppPreferences.setTouchableHeightBar(this, 4);
			AppPreferences.setRunAssist(this, true);
		}
		handler.sendEmptyMessageDelayed(200, 8);
	
	}
	
	
}
