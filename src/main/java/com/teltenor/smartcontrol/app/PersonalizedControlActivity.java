/*
 * Settings screen for the control panel's look and behaviour. onCreate loads each toggle's checked
 * state from AppPreferences and registers one receiver for the dialog-dismiss and blur-close
 * broadcasts. Most toggle taps become messages for PersonalizedControlHandler, while the land
 * toggle writes its preference directly and layout rows start other settings activities. The alpha
 * seek bar stores each new value through SlidingFrameLayout and broadcasts an update when a drag
 * ends.
 */
package com.teltenor.smartcontrol.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.teltenor.screens.AppControlSettingsActivity;
import com.teltenor.screens.ToggleControlSettingsActivity;
import com.teltenor.smartcontrol.SlidingFrameLayout;

public class PersonalizedControlActivity extends Activity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private Handler handler;
	ToggleButton iosStyleToggle;
	ToggleButton shakeToggle;
	ToggleButton blurStyleToggle;
	ToggleButton iconStyleToggle;
	ToggleButton musicPlayerToggle;
	ToggleButton bottomLineToggle;
	ToggleButton opacitySeekBarToggle;
	ToggleButton volumeSeekBarToggle;
	SeekBar alphaSeekBar;
	private ImageView backButton;
	private LinearLayout toggleSetLayout;
	private LinearLayout appShowSetLayout;
	private LinearLayout controlsStyleLayout;
	private ImageView settingsShortcutImage;
	private TextView appShortcutText;
	private TextView iconStyleText;
	private ImageView ambilightImage;
	/**
	 * Message what values sent to the handler, one per toggle, spanning 202 through 209.
	 */
	static final int iosStyleMsg = 202;
	static final int shakeMsg = 203;
	static final int blurMsg = 204;
	static final int iconMsg = 205;
	private ToggleButton landToggle;
	/**
	 * Created on the first icon-style tap and reused on later taps.
	 */
	ProgressDialog progressDialog = null;
	static final int musicMsg = 206;
	static final int bottomLineMsg = 207;
	static final int opacityMsg = 208;
	static final int volumeMsg = 209;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalized_settings_layout);
		backButton = (ImageView) findViewById(R.id.controls_center_back);
		backButton.setOnClickListener(this);
		alphaSeekBar = (SeekBar) findViewById(R.id.settings_panel_alpha);
		// Progress is set before the change listener is attached below, so loading the stored
		// alpha does not write it straight back. Which stored alpha is read depends on whether iOS
		// style is on.
		alphaSeekBar.setProgress(SlidingFrameLayout
				.getStoredBackgroundAlpha(this,
						AppPreferences.isIosStyle(this)));

		alphaSeekBar.setOnSeekBarChangeListener(this);
		iosStyleToggle = (ToggleButton) findViewById(R.id.ios_style);
		iosStyleToggle.setOnClickListener(this);
		shakeToggle = (ToggleButton) findViewById(R.id.shake_to_open);
		shakeToggle.setOnClickListener(this);
		toggleSetLayout = (LinearLayout) findViewById(R.id.toggle_set_layout);
		toggleSetLayout.setOnClickListener(this);
		appShowSetLayout = (LinearLayout) findViewById(R.id.app_show_set_layout);
		appShowSetLayout.setOnClickListener(this);

		appShortcutText = (TextView) findViewById(R.id.set_app_shortcut_text);
		settingsShortcutImage = (ImageView) findViewById(R.id.set_app_shorcut_image);
		iosStyleToggle.setChecked(AppPreferences.isIosStyle(this));
		shakeToggle.setChecked(AppPreferences.isShakeEnable(this));
		blurStyleToggle = (ToggleButton) findViewById(R.id.blur_style);
		blurStyleToggle.setOnClickListener(this);
		blurStyleToggle.setChecked(AppPreferences.isBlurStyle(this));
		iconStyleToggle = (ToggleButton) findViewById(R.id.icon_style);
		iconStyleToggle.setOnClickListener(this);
		iconStyleToggle.setChecked(AppPreferences.isIconStyle(this));
		iconStyleText = (TextView) findViewById(R.id.icon_style_text);
		ambilightImage = (ImageView) findViewById(R.id.ambilight_iamge);
		musicPlayerToggle = (ToggleButton) findViewById(R.id.show_music_player);
		musicPlayerToggle.setOnClickListener(this);
		musicPlayerToggle.setChecked(AppPreferences.isShowMusicPlayer(this));
		bottomLineToggle = (ToggleButton) findViewById(R.id.show_bottom_line);
		bottomLineToggle.setOnClickListener(this);
		// Must run after every view that setBottomLineEnabled touches has been looked up, or it
		// dereferences null. It also sets bottomLineToggle's checked state.
		setBottomLineEnabled(AppPreferences.isShowBottomLine(this));
		opacitySeekBarToggle = (ToggleButton) findViewById(R.id.show_opacity_seekbar);
		opacitySeekBarToggle.setOnClickListener(this);
		opacitySeekBarToggle.setChecked(AppPreferences
				.isShowOpacitySeekbar(this));
		volumeSeekBarToggle = (ToggleButton) findViewById(R.id.show_volumn_seekbar);
		volumeSeekBarToggle.setOnClickListener(this);
		volumeSeekBarToggle
				.setChecked(AppPreferences.isShowVolumnSeekbar(this));
		landToggle = (ToggleButton) findViewById(R.id.show_land);
		landToggle.setOnClickListener(this);
		landToggle.setChecked(AppPreferences.isShowLand(this));

		controlsStyleLayout = (LinearLayout) findViewById(R.id.controls_center_style);
		controlsStyleLayout.setOnClickListener(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.teltenor.smartcontrol.DIALOG_DISMISS");
		intentFilter
				.addAction("com.teltenor.smartcontrol.BLUR_CLOSE");
		// The receiver field is filled while the instance is constructed, so it is not null here.
		// onDestroy unregisters it.
		registerReceiver(receiver, intentFilter);
		handler = new PersonalizedControlHandler(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Enables or greys out the app-shortcut row and the icon-style toggle, and sets the
	 * bottom-line toggle's checked state to match. With false, the icon-style toggle is neither
	 * clickable nor enabled, so taps cannot post its message.
	 */
	void setBottomLineEnabled(boolean enable) {
		if (enable) {
			bottomLineToggle.setChecked(true);
			appShowSetLayout.setClickable(true);
			appShortcutText.setEnabled(true);
			settingsShortcutImage.setImageResource(R.drawable.app_set_image);
			iconStyleText.setEnabled(true);
			iconStyleToggle.setClickable(true);
			iconStyleToggle.setEnabled(true);
			ambilightImage.setImageResource(R.drawable.ambilight_iamge);

		} else {
			bottomLineToggle.setChecked(false);
			appShowSetLayout.setClickable(false);
			appShortcutText.setEnabled(false);
			settingsShortcutImage
					.setImageResource(R.drawable.app_set_image_disable);
			iconStyleText.setEnabled(false);
			iconStyleToggle.setClickable(false);
			iconStyleToggle.setEnabled(false);
			ambilightImage.setImageResource(R.drawable.ambilight_iamge_disable);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Removes any queued message with the same what first, so repeated taps leave one pending
	 * message per toggle.
	 */
	private void postMessage(int what) {
		handler.removeMessages(what);
		handler.sendEmptyMessage(what);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// Any exception from back navigation is swallowed here.
			try {
				onBackPressed();
			} catch (Exception e) {
			}
		} else if (v == iosStyleToggle) {
			postMessage(iosStyleMsg);
		} else if (v == shakeToggle) {
			postMessage(shakeMsg);
		} else if (v == toggleSetLayout) {
			Intent intent = new Intent(this,
					ToggleControlSettingsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (v == appShowSetLayout) {
			Intent intent = new Intent(this,
					AppControlSettingsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (v == blurStyleToggle) {
			postMessage(blurMsg);
		} else if (v == iconStyleToggle) {
			// The dialog is indeterminate and cancelable. It is shown before the message is
			// posted, so it is already on screen when the handler takes the icon-style message.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, null, getResources()
						.getString(R.string.please_wait_text), true, true);
			} else {
				progressDialog.show();
			}
			postMessage(iconMsg);
		} else if (v == musicPlayerToggle) {
			postMessage(musicMsg);
		} else if (v == bottomLineToggle) {
			postMessage(bottomLineMsg);
		} else if (v == opacitySeekBarToggle) {
			postMessage(opacityMsg);
		} else if (v == volumeSeekBarToggle) {
			postMessage(volumeMsg);
		} else if (v == landToggle) {
			// Unlike the other toggles, this one saves its checked state directly, with no handler
			// message.
			AppPreferences.setShowLand(this, landToggle.isChecked());
		} else if (v == controlsStyleLayout) {
			startActivity(new Intent(this, SettingsControlStyleActivity.class));
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Runs for every progress step, and each value is stored immediately.
		if (seekBar == alphaSeekBar) {
			SlidingFrameLayout.setStoredBackgroundAlpha(this, progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Sent once per drag rather than once per step.
		sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_UPDATE_BACKGROUND_ALPHA"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A failing unregister is ignored, and the field is nulled afterwards.
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {
			}
			receiver = null;
		}
	}

	private BroadcastReceiver receiver = new PersonalizedControlReceiver(this);

}
