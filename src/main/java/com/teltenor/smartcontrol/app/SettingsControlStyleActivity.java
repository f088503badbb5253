/*
 * Shows the floating-window style settings: a toggle for the floating window, a grid of float
 * images and a link to the touchable-area screen. The toggle posts a message to the handler built
 * in onCreate. In the same click it disables the touchable-area row while the window is on and
 * re-enables it when off, matching the state onCreate derives from the stored preference. Grid
 * cells come from floatImageIds, and each is tagged with its index, so the shared listener and
 * updateUsedMarker can find a cell by style number.
 */
package com.teltenor.smartcontrol.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class SettingsControlStyleActivity extends Activity implements View.OnClickListener {
	
	private ImageView backButton;
	ToggleButton floatWindowToggle;
	LinearLayout floatWindowSelect;
	private LinearLayout touchableAreaLayout;
	private TextView touchableAreaText;
	private ImageView touchableAreaImage;
	
	
	private GridLayout otherGridLayout;

	private Handler handler;
	/**
	 * Message code posted by the toggle; postMessage removes any pending one first.
	 */
	static final int floatWindowMessageId = 204;

	public SettingsControlStyleActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// These window flags let the screen show over the keyguard, turn the display on and keep
		// it on while this activity is visible.
		win.addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
			  | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
		      | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.settings_style);
		backButton = (ImageView) findViewById(R.id.controls_center_back);
		backButton.setOnClickListener(this);
		floatWindowToggle = (ToggleButton) findViewById(R.id.floating_window_display); 
		floatWindowToggle.setOnClickListener(this);
		floatWindowSelect = (LinearLayout) findViewById(R.id.floating_window_select);
		// The toggle's first state comes from the stored preference, and the branch below sets the
		// select panel and touchable-area row from it.
		floatWindowToggle.setChecked(AppPreferences.isFloatWndShow(SettingsControlStyleActivity.this));
		touchableAreaLayout = (LinearLayout) findViewById(R.id.touchable_area);
		touchableAreaLayout.setOnClickListener(this);
		touchableAreaText = (TextView) findViewById(R.id.touchable_area_text);
		touchableAreaImage = (ImageView) findViewById(R.id.touchable_area_image);
		if (floatWindowToggle.isChecked()) {
			floatWindowSelect.setVisibility(View.VISIBLE);
			touchableAreaLayout.setClickable(false);
			touchableAreaText.setEnabled(false);
			touchableAreaImage.setImageResource(R.drawable.touchable_area_image_disable);
		} else {
			floatWindowSelect.setVisibility(View.GONE);
			touchableAreaLayout.setClickable(true);
			touchableAreaText.setEnabled(true);
			touchableAreaImage.setImageResource(R.drawable.touchable_area_image);
		}
		handler = new SettingsControlStyleHandler(this);
		// Read before the grid is built, because createFloatItemView sizes each cell as a quarter
		// of this width.
		displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		otherGridLayout = (GridLayout) findViewById(R.id.grid_layout_other);

		// Adds one cell for each entry of floatImageIds, five in all, in index order.
		for (int i = 0; i < floatImageIds.length; i++) {
			View view = createFloatItemView(i);
			otherGridLayout.addView(view);
		}
	}
	
	public void onBackPressed() {
		super.onBackPressed();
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
		} else if (v == floatWindowToggle) {
			postMessage(floatWindowMessageId);
			if (floatWindowToggle.isChecked()) {
				touchableAreaLayout.setClickable(false);
				touchableAreaText.setEnabled(false);
				touchableAreaImage.setImageResource(R.drawable.touchable_area_image_disable);
			} else {
				touchableAreaLayout.setClickable(true);
				touchableAreaText.setEnabled(true);
				touchableAreaImage.setImageResource(R.drawable.touchable_area_image);				
			}
		} else if (v == touchableAreaLayout) {
			Intent touchSettingsIntent = new Intent(SettingsControlStyleActivity.this,
					TouchableControlAreaActivity.class);
			startActivity(touchSettingsIntent);
		}
	}	
	
	/**
	 * A position in this array is the style number compared with the stored float window style to
	 * decide which cell shows the used marker.
	 */
	public static final int[] floatImageIds = { R.drawable.float_image_1, R.drawable.float_image_2,
		R.drawable.float_image_3, R.drawable.float_image_4, R.drawable.float_image_15 };
	
	private int displayWidth;
	/**
	 * One listener is shared by every cell; each cell carries its index as the view tag for it.
	 */
	private View.OnClickListener floatImageClickListener = new FloatImageStyleClickListener(SettingsControlStyleActivity.this);
	
	/**
	 * Builds one cell whose width is displayWidth / 4, so a 1080 px display gives 270 px cells.
	 * The used marker shows only when index equals the stored style. The boxed Integer tag is what
	 * updateUsedMarker searches for.
	 */
	public View createFloatItemView(int index) {
		View view = View.inflate(this, R.layout.float_gridview_item, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(displayWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
		ImageView floatImage = (ImageView) view.findViewById(R.id.float_image);
		ImageView lastUsedImage = (ImageView) view.findViewById(R.id.float_image_used);
		floatImage.setImageResource(floatImageIds[index]);
		lastUsedImage.setVisibility(AppPreferences.getFloatWndStyle(SettingsControlStyleActivity.this) == index ? View.VISIBLE : View.GONE);
		view.setTag(index);
		view.setOnClickListener(floatImageClickListener);
		return view;
	}

	/**
	 * style is boxed to an Integer, which matches the tag set in createFloatItemView by equals. If
	 * no cell carries that tag, the lookup throws, and the exception is caught and printed.
	 */
	final void updateUsedMarker(int style, int visibility) {
		try {
			this.floatWindowSelect.findViewWithTag(style).findViewById(R.id.float_image_used).setVisibility(visibility);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
