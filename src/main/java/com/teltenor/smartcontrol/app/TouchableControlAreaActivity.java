/*
 * Lets the user place and size the touch area. Three tabs (bottom, left and right) each hold three
 * positions in touchableStyles, and the static pageOffset tells TouchableAreaAdapter which three
 * to show. Tab views are given ids 0 to 2 in onCreate, so onClick reads the tab straight from
 * getId. The seek bars write width and height preferences and broadcast ACTION_TOUCH_AREA_CHANGED,
 * throttled while dragging. ControlService is started in onStart, and onStop sends an adjust-stop
 * broadcast and stops the service unless auto-start is set.
 */
package com.teltenor.smartcontrol.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.teltenor.smartcontrol.AppConfig;
import com.teltenor.smartcontrol.service.ControlService;

public class TouchableControlAreaActivity extends Activity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private ImageView backButton;
	ToggleButton arrowToggle;

	
	private View leftArea;
	private View bottomArea;
	private View rightArea;
	
	private ImageView leftSelected;
	private ImageView bottomSelected;
	private ImageView rightSelected;

	/**
	 * Index of the first touchableStyles row of the current tab, always the tab times three; it is
	 * static so the adapter can read it.
	 */
	static int pageOffset;
	
	private SeekBar widthSeekBar;
	private SeekBar heightSeekBar;
	
	private Handler handler;
	/**
	 * startMessageId is sent 600 ms after onStart and removed in onStop; toggleMessageId is posted
	 * by the arrow toggle.
	 */
	static final int startMessageId = 201;
	static final int toggleMessageId = 202;
	
	TouchableAreaAdapter adapter;
	/**
	 * Time of the last throttled broadcast. It starts at 0, so the first progress change always
	 * broadcasts.
	 */
	private long lastBroadcastTime;

	
	/**
	 * Rows are grouped by tab: 0 to 2 bottom, 3 to 5 left and 6 to 8 right, matching tab ids 0, 1
	 * and 2. Column 0 is the label string and column 1 the icon.
	 */
	public static final int[][] touchableStyles = {
		{ R.string.touchable_bottom_left, R.drawable.style_touchable_bottom_left },
		{ R.string.touchable_bottom_center, R.drawable.style_touchable_bottom_center },
		{ R.string.touchable_bottom_right, R.drawable.style_touchable_bottom_right },
		{ R.string.touchable_left_top, R.drawable.style_touchable_left_top },
		{ R.string.touchable_left_center, R.drawable.style_touchable_left_center },
		{ R.string.touchable_left_bottom, R.drawable.style_touchable_left_bottom },
		{ R.string.touchable_right_top, R.drawable.style_touchable_right_top },
		{ R.string.touchable_right_center, R.drawable.style_touchable_right_center },
		{ R.string.touchable_right_bottom, R.drawable.style_touchable_right_bottom }
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touch_settings_layout);
		handler = new TouchableHandler(this);
		backButton = (ImageView) findViewById(R.id.controls_center_back);
		backButton.setOnClickListener(this);
		arrowToggle = (ToggleButton) findViewById(R.id.arrow_enabled);
		arrowToggle.setOnClickListener(this);
		arrowToggle.setChecked(AppPreferences.isShowArrow(TouchableControlAreaActivity.this));
		leftArea = findViewById(R.id.touchable_left);
		// Layout ids are overwritten with tab indexes (left 1, bottom 0, right 2) so onClick can
		// use v.getId() as the tab.
		leftArea.setId(1);
		leftSelected = (ImageView)findViewById(R.id.left_selected);
		leftArea.setOnClickListener(this);
		bottomArea = findViewById(R.id.touchable_bottom);
		bottomArea.setId(0);
		bottomSelected = (ImageView)findViewById(R.id.bottom_selected);
		bottomArea.setOnClickListener(this);
		rightArea = findViewById(R.id.touchable_right);
		rightArea.setId(2);
		rightSelected = (ImageView)findViewById(R.id.right_selected);
		rightArea.setOnClickListener(this);
		widthSeekBar = (SeekBar) findViewById(R.id.settings_touchable_width);
		widthSeekBar.setProgress(AppPreferences
				.getTouchableWidthBar(TouchableControlAreaActivity.this));
		widthSeekBar.setOnSeekBarChangeListener(this);
		heightSeekBar = (SeekBar) findViewById(R.id.settings_touchable_height);
		heightSeekBar.setProgress(AppPreferences
				.getTouchableHeightBar(TouchableControlAreaActivity.this));
		heightSeekBar.setOnSeekBarChangeListener(this);
		
		// The stored gravity divided by three gives the tab; for example, gravity 7 gives tab 2
		// and pageOffset 6.
		int tabIndex = AppPreferences.getTouchableAreaGravity(TouchableControlAreaActivity.this) / 3;
		pageOffset = tabIndex * 3;
		updateSelectionIndicator(tabIndex);

		GridView gridView = (GridView) findViewById(R.id.touchable_grid_view);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new TouchableAreaAdapter(TouchableControlAreaActivity.this);
		gridView.setAdapter(adapter);
		AdapterView.OnItemClickListener itemClickListener = new TouchableItemClickListener(
				TouchableControlAreaActivity.this);
		gridView.setOnItemClickListener(itemClickListener);
		Intent startAdjustIntent = new Intent(
				"com.teltenor.smartcontrol.ACTION_TOUCH_AREA_CHANGED");
		sendBroadcast(startAdjustIntent);
	}

	protected void onStart() {
		super.onStart();
		Intent serviceIntent = new Intent(TouchableControlAreaActivity.this,
				ControlService.class);
		startService(serviceIntent);		
		// The start message follows the service start by 600 ms; onStop cancels it if the screen
		// leaves first.
		handler.sendEmptyMessageDelayed(startMessageId, 600);
	}
	
	protected void onStop() {
		super.onStop();
		handler.removeMessages(startMessageId);
		Intent intent = new Intent("com.teltenor.smartcontrol.ACTION_ADJUST_AREA_STOP");
		sendBroadcast(intent);
		// The service keeps running only with auto-start on; otherwise it lives only while this
		// screen is started.
		if (!AppPreferences.isAutoStart(this)) {
			Intent serviceIntent = new Intent(TouchableControlAreaActivity.this,
					ControlService.class);
			stopService(serviceIntent);
		}
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (seekBar == widthSeekBar) {
			AppPreferences.setTouchableWidthBar(TouchableControlAreaActivity.this,
					progress);
		} else if (seekBar == heightSeekBar) {
			AppPreferences.setTouchableHeightBar(TouchableControlAreaActivity.this,
					progress);
		}
		long nowTime = System.currentTimeMillis();
		// While dragging, at most one broadcast goes out per 168 ms, but every value is still
		// saved. With changes 100 and 200 ms after the last broadcast, only the 200 ms one sends.
		// onStopTrackingTouch always sends a final broadcast.
		if ((nowTime - lastBroadcastTime) > 168) {
			lastBroadcastTime = nowTime;
			Intent intent = new Intent(
					"com.teltenor.smartcontrol.ACTION_TOUCH_AREA_CHANGED");
			sendBroadcast(intent);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Intent intent = new Intent(
				"com.teltenor.smartcontrol.ACTION_TOUCH_AREA_CHANGED");
		sendBroadcast(intent);
	}
	
	private void postMessage(int messageId) {
		handler.removeMessages(messageId);
		handler.sendEmptyMessage(messageId);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			try {
				onBackPressed();
			} catch (Exception e) {
			}
		} else if (v == arrowToggle) {
			postMessage(toggleMessageId);
		} else {
			// Any click that is not the back button or the arrow toggle comes from a tab view.
			// Nothing changes when the tapped tab is the one the stored gravity already belongs
			// to.
			int prevTabIndex = AppPreferences.getTouchableAreaGravity(TouchableControlAreaActivity.this) / 3;
			int tabIndex = v.getId();
			if (prevTabIndex != tabIndex) {
				pageOffset = tabIndex * 3;
				updateSelectionIndicator(tabIndex);
				// Switching tabs resets the sizes. Bottom gets width 100, height 16 and the arrow
				// on. Side tabs get width 100, height 16 or 3 depending on AppConfig, and the
				// arrow off.
				if (tabIndex == 0) {
					AppPreferences.setTouchableWidthBar(TouchableControlAreaActivity.this, 100);
					AppPreferences.setTouchableHeightBar(TouchableControlAreaActivity.this, 16);
					arrowToggle.setChecked(true);
					AppPreferences.setShowArrow(TouchableControlAreaActivity.this, true);
				} else {
					AppPreferences.setTouchableWidthBar(TouchableControlAreaActivity.this, 100);
					if (AppConfig.getInstance().useTallSideArea()) {
						AppPreferences.setTouchableHeightBar(TouchableControlAreaActivity.this, 16);
					} else {
						AppPreferences.setTouchableHeightBar(TouchableControlAreaActivity.this, 3);
					}
					arrowToggle.setChecked(false);
					AppPreferences.setShowArrow(TouchableControlAreaActivity.this, false);
				}
				// The new tab's middle row becomes the gravity; tab 1 gives 3 + 1 = 4, the
				// left-center style.
				AppPreferences.setTouchableAreaGravity(TouchableControlAreaActivity.this, pageOffset + 1);
				// Seek bars are set after the preferences so they show the reset values. A changed
				// progress calls onProgressChanged, which saves the same value and may broadcast.
				widthSeekBar.setProgress(AppPreferences
						.getTouchableWidthBar(TouchableControlAreaActivity.this));
				heightSeekBar.setProgress(AppPreferences
						.getTouchableHeightBar(TouchableControlAreaActivity.this));
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(
						"com.teltenor.smartcontrol.ACTION_TOUCH_AREA_CHANGED");
				sendBroadcast(intent);
			}
		}
	}
	
	/**
	 * All three markers are hidden first, so exactly one ends up visible for tabs 0 to 2 and none
	 * for any other value.
	 */
	private void updateSelectionIndicator(int tabIndex){
		leftSelected.setVisibility(View.INVISIBLE);
		bottomSelected.setVisibility(View.INVISIBLE);
		rightSelected.setVisibility(View.INVISIBLE);
		switch(tabIndex){
		case 0:
			bottomSelected.setVisibility(View.VISIBLE);
			break;
		case 1:
			leftSelected.setVisibility(View.VISIBLE);
			break;
		case 2:
			rightSelected.setVisibility(View.VISIBLE);
			break;
		}
	}
	
}
