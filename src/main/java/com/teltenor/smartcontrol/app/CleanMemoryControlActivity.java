/*
 * Settings screen for memory cleaning. The toggle mirrors the stored show-clean-memory flag, and a
 * tap on it is forwarded to CleanMemoryHandler as message 201. The white-list row opens
 * MemoryWhiteListActivity.
 */
package com.teltenor.smartcontrol.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.teltenor.util.NoOpTracker;

public class CleanMemoryControlActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private LinearLayout whiteListLayout;
	ToggleButton cleanToggle;
	private Handler handler;
	static final int cleanMemoryMessage = 201;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_memory_activity);
		backButton = (ImageView) findViewById(R.id.controls_center_back);
		backButton.setOnClickListener(this);
		cleanToggle = (ToggleButton) findViewById(R.id.show_clean_memory);
		cleanToggle.setOnClickListener(this);
		cleanToggle.setChecked(AppPreferences.isShowCleanMemory(this));
		whiteListLayout = (LinearLayout) findViewById(R.id.white_list_layout);
		whiteListLayout.setOnClickListener(this);
		handler = new CleanMemoryHandler(this);
	}
	
	/**
	 * Drops any pending message with the same what before sending, so rapid taps leave at most one
	 * queued message of that kind.
	 */
	private void postMessage(int what){
		handler.removeMessages(what);
		handler.sendEmptyMessage(what);
	}
	

	@Override
	public void onClick(View v) {
		if(v==backButton){
			onBackPressed();
		}else if(v==cleanToggle){
			postMessage(cleanMemoryMessage);
		}else if(v==whiteListLayout){
			startActivity(new Intent(this,MemoryWhiteListActivity.class));
			NoOpTracker.logEvent(this,"cp_memory_white_list");
		}
	}
}
