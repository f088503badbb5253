/*
 * Runs a pull-up quick-settings panel. It wires toggle cells, brightness and volume sliders, a
 * music widget, a memory cleaner cell and a status line in the drag handle to a ButtonListener.
 * ToggleController and the other sources push state back through the PanelListener setters, which
 * repaint the cells. User actions go out through onClick and the seek bar callbacks; when the
 * listener returns true, the panel is closed by posting a message to messageHandler. A shared
 * pending counter gates the handle labels: a user action adds a credit before calling the
 * listener, and each label attempt spends one, so only changes the user caused get a label. Views
 * are looked up in onFinishInflate, the controller lives from attach to detach, and setIosStyle
 * swaps every fixed drawable and colour between two themes.
 */
package com.teltenor.smartcontrol;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.app.SettingsControlActivity;
import com.teltenor.smartcontrol.view.ScrollBottomLine;
import com.teltenor.smartcontrol.view.ScrollFirstLine;
import com.teltenor.util.BitmapUtils;
import com.teltenor.util.ImageBlur;
import com.teltenor.util.MemoryUtils;
import com.teltenor.util.NoOpTracker;

import java.util.Random;

public class SlidingFrameLayout extends FrameLayout implements View.OnClickListener, Animation.AnimationListener, SeekBar.OnSeekBarChangeListener, PanelListener, PanelCallback {

	/**
	 * Message codes sent to messageHandler. The codes without NOW are sent when
	 * postPanelVisibility or postCaptureMessage gets true, and the NOW codes when it gets false.
	 */
	static final int MSG_PANEL_CLOSE = 200;
	static final int MSG_PANEL_CLOSE_NOW = 201;
	static final int MSG_CAPTURE_CLOSE = 301;
	static final int MSG_CAPTURE_CLOSE_NOW = 302;
	/**
	 * MSG_LABEL_SHOW is sent by showLabel. clearLabel removes both label codes from the queue, so
	 * a label already posted cannot act after the label is cleared.
	 */
	static final int MSG_LABEL_CLEAR = 202;
	static final int MSG_LABEL_SHOW = 203;

	/**
	 * Registered in the constructor and unregistered together with wallpaperReceiver in
	 * releaseResources.
	 */
	private BroadcastReceiver scrollDemoReceiver = new ScrollDemoReceiver(this);
	
	private ImageView airModeButton;
	private ImageView wifiButton;
	private ImageView dataButton;
	private ImageView torchButton;
	private ImageView addButton;
	
	/**
	 * Background views of the same cells. updateFirstLineLayout hides all of them while the memory
	 * cleaner column is shown, and the state setters switch them between the checked and unchecked
	 * images.
	 */
	private ImageView airModeBg;
	private ImageView wifiBg;
	private ImageView dataBg;
	private ImageView torchBg;
	private ImageView addBg;
	
	private ImageView bluetoothButton;
	private ImageView rotateButton;
	private ImageView muteButton;
	private ImageView vibrateButton;
	private ImageView autoLightButton;
	private ImageView gpsButton;
	private ImageView homeButton;
	private ImageView lockScreenButton;
	private ImageView screenshotButton;
	private ImageView recentTaskButton;
	private ImageView onlineMusicButton;
	private ImageView hotspotButton;
	private ImageView vpnButton;
	
	private ImageView bluetoothBg;
	private ImageView rotateBg;
	private ImageView muteBg;
	private ImageView vibrateBg;
	private ImageView autoLightBg;
	private ImageView gpsBg;
	private ImageView homeBg;
	private ImageView lockScreenBg;
	private ImageView screenshotBg;
	private ImageView recentTaskBg;
	private ImageView onlineMusicBg;
	private ImageView hotspotBg;
	private ImageView pictureBg;
	/**
	 * screenshotButton and screenshotBg stay null below Lollipop, because onFinishInflate looks
	 * them up only from that version on. Each later use checks for null or for the SDK level.
	 */
	private ImageView vpnBg;
	private ImageView autoLockBg;
	private ImageView cleanMemoryBg;
	
	/**
	 * clearMemoryText is both the memory cleaner's button and the place where memoryPercent is
	 * shown. autoLockText shows the timeout label chosen by setTimeoutIndex, and batteryText shows
	 * the level passed to updateBatteryLevel.
	 */
	private TextView clearMemoryText;
	private TextView autoLockText;
	private TextView batteryText;
	
	private LinearLayout volumeLayout;
	private LinearLayout opacityLayout;
	private LinearLayout firstLineLayout;
	private LinearLayout bottomLineLayout;
	private LinearLayout musicLayout;
	private RelativeLayout cleanMemoryLayout;
	private WindowManager windowManager;
	/**
	 * Display width, read once in onFinishInflate. updateFirstLineLayout subtracts a dimension
	 * from it to narrow the first line when the cleaner column is shown.
	 */
	private int screenWidth;
	/**
	 * Taken from firstLineLayout so that updateFirstLineLayout can change its width and then set
	 * it back on the view.
	 */
	private ViewGroup.LayoutParams firstLineLayoutParams;
	
	ScrollFirstLine firstLineView;
	ScrollBottomLine bottomLineView;

	private ImageView opacityLowButton;
	private ImageView opacityHighButton;
	private SeekBar opacitySeekBar;
	
	private ImageView volumeLowButton;
	private ImageView volumeHighButton;
	private SeekBar volumeSeekBar;
	/**
	 * Highest index of STREAM_MUSIC, also used as the volume bar's max, so bar progress runs over
	 * the same range as the stream's volume index.
	 */
	private int maxVolume;

	private MusicController musicController;
	private ImageView musicIconView;
	private ImageView musicSettingButton;
	private ImageView musicRewindButton;
	private ImageView musicPlayButton;
	private ImageView musicForwardButton;
	private TextView musicPlayerNameText;
	private TextView musicNameText;
	private TextView durationProgressText;
	private TextView durationRemainText;
	private SeekBar musicProgressSeekBar;
	
	// The label / message shown inside of the drag handle.
	TextView insideHandleText;
	
	private ToggleController toggleController;	// Panel state manager.
	
	private MemoryCleanController memoryCleanController;
	
	/**
	 * Null until setButtonListener is called; onClick ignores every click while it is null.
	 */
	ButtonListener buttonListener;				// Panel button callback.
	private FrameLayout widgetLayout;         // Widget layout.
	private ImageView widgetMoreButton;
	
	FrameLayout topPanel;
	ControlPanel slidingPanel;
	FrameLayout panelBackground;
	
	/**
	 * Read by the setters to choose between the _ios drawables and the plain ones. Only
	 * setIosStyle changes it.
	 */
	private boolean iosStyle;					// Flag iOS style UI.
	
	
	// System context.
	Context appContext;
	
	// Handler and animations.
	Handler messageHandler;
	AlphaAnimation fadeInAnimation, fadeOutAnimation;	// Animations for panel text fade.	
	/**
	 * slideAnimation moves its target 70 dp to the left over 800 ms and keeps it there because
	 * fill-after is set. rotateAnimation spins the memory cleaner text.
	 */
	private TranslateAnimation slideAnimation;
	private RotateAnimation rotateAnimation;
	
	public SlidingFrameLayout(Context context, AttributeSet attrs)
	{
	    // Field initializers, including wallpaperReceiver further down and scrollDemoReceiver, run
	    // after super(...) and before this body, so both receivers already exist when they are
	    // registered below.
	    super(context, attrs);
	    	    
	    keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
	    
		appContext = getContext().getApplicationContext();
		
		// Prepare resources.
		messageHandler = new SlidingFrameHandler(this);
		// The fade-in goes from half to full opacity in zero time, so onAnimationEnd fires almost
		// at once and pins the label at alpha 1. The fade-out takes 500 ms before onAnimationEnd
		// clears the text.
		fadeInAnimation = new AlphaAnimation(0.5f, 1f);
		fadeInAnimation.setDuration(0);
		fadeInAnimation.setAnimationListener(this);
		fadeOutAnimation = new AlphaAnimation(1f, 0);
		fadeOutAnimation.setDuration(500);
		fadeOutAnimation.setAnimationListener(this);
		
		// Converts 70 dp to pixels; at density 2.0 the slide ends 140 px to the left.
		float density = getContext().getResources().getDisplayMetrics().density;
		slideAnimation = new TranslateAnimation(0, -70 * density, 0, 0);
		slideAnimation.setDuration(800);
		slideAnimation.setFillAfter(true);
		slideAnimation.setAnimationListener(this);
		
		// Four full turns about the view's centre over 2600 ms, about 554 degrees a second. Its
		// end is reported to a MemoryCleanAnimationListener that holds this panel.
		rotateAnimation = new RotateAnimation(// Start and end.
				0.0f, 4 * 360.0f,
				// Rotating around center.
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
		);
		rotateAnimation.setFillAfter(false);
		rotateAnimation.setRepeatMode(Animation.REVERSE);
		rotateAnimation.setDuration(2600);
		rotateAnimation.setAnimationListener(new MemoryCleanAnimationListener(this));
		
		// Total RAM, read once at construction and not changed anywhere in this class.
		totalMemoryMb = MemoryUtils.getTotalMemoryMb();
		
		// Receivers registered here stay registered until releaseResources unregisters them;
		// detaching the view does not do it.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Register receiver.
		getContext().registerReceiver(wallpaperReceiver, intentFilter);
		// The scroll demo that ControlMessageHandler asks for on the first open.
		getContext().registerReceiver(scrollDemoReceiver, new IntentFilter("com.teltenor.smartcontrol.SCROLL_DEMO"));
	}
	
	long totalMemoryMb;
	
    @Override
	public void onAnimationStart(Animation animation) {
	    // Do nothing
	}

    @Override
	public void onAnimationEnd(Animation animation) {
    	// Check which animation this is.
		if (animation == fadeInAnimation)
		{
			// Fade-in animation finished - make label visible.
			BitmapUtils.setViewAlpha(insideHandleText, 1.0f);
		}
		else if (animation == fadeOutAnimation)
		{
			// Fade out animation finished - clear label text and restore its alpha.
			if (!TextUtils.isEmpty(insideHandleText.getText()))
			{
				insideHandleText.setText(null);
				realtimeText.setVisibility(View.VISIBLE);
				BitmapUtils.setViewAlpha(insideHandleText, 1.0f);
				if (iosStyle) {
				    // Puts back the closed-handle drawable that showLabel replaced with a
				    // transparent colour.
				    insideHandleText.setBackgroundResource(R.drawable.inside_drag_close_bg_ios);
				} else {
				    insideHandleText.setBackgroundResource(R.drawable.inside_drag_close_bg);
				}
			}
			labelShowing = false;
		}
	}

    @Override
	public void onAnimationRepeat(Animation animation) {
	    // Do nothing
	}
	
	/**
	 * Initialize panel - set up views and listeners.
	 */
	@Override
	protected void onFinishInflate() {
		// Every view field used by the setters is assigned in this method, so a setter that runs
		// before inflation finishes would reach null views.
		super.onFinishInflate();
		
		// Look up top-level sliding panel.
		slidingPanel = (ControlPanel)findViewById(R.id.sliding_panel);
		
		// Touches on the dimmed background go through GestureTouchListener to a fling detector, so
		// FlingGestureListener sees flings on that area.
		panelBackground = (FrameLayout)findViewById(R.id.panel_background);
		panelBackground.setOnClickListener(this);
		FlingGestureListener flingGestureListener = new FlingGestureListener(this);
		final GestureDetector gestureDetector = new GestureDetector(getContext(), flingGestureListener);
		
		panelBackground.setOnTouchListener(new GestureTouchListener(this, gestureDetector));
		
		topPanel = (FrameLayout) findViewById(R.id.top_panel);
		
		widgetLayout = (FrameLayout)findViewById(R.id.widget_layout);
		widgetMoreButton = (ImageView)findViewById(R.id.set_widget_more);
		widgetMoreButton.setOnClickListener(this);
		
		// Get button line panels.
		firstLineView = (ScrollFirstLine)findViewById(R.id.scroll_first_line);
		firstLineView.setSlidingPanel(slidingPanel);
		
		
		bottomLineLayout = (LinearLayout)findViewById(R.id.scroll_bottom_line_layout);
		bottomLineView = (ScrollBottomLine)findViewById(R.id.scroll_bottom_line);
		
		// bottomLineView is assigned just above, so the guard in setShowBottomLine lets the stored
		// preference through; called before that assignment, it would do nothing.
		setShowBottomLine(AppPreferences.isShowBottomLine(getContext()));
		
		bottomLineView.setSlidingPanel(slidingPanel);
		
		// Look up all panel buttons and labels and set click listeners.
		airModeButton = firstLineView.getIconView(14);
		airModeButton.setOnClickListener(this);
		airModeBg = firstLineView.getBackgroundView(14);
		
		bluetoothButton = firstLineView.getIconView(8);
		bluetoothButton.setOnClickListener(this);
		bluetoothBg = firstLineView.getBackgroundView(8);
		
		wifiButton = firstLineView.getIconView(0);
		wifiButton.setOnClickListener(this);
		wifiBg = firstLineView.getBackgroundView(0);
		
		// Long presses on Wi-Fi and data go to their own listeners; short taps on both still go
		// through onClick.
		wifiButton.setOnLongClickListener(new WifiLongClickListener(this));
		
		dataButton = firstLineView.getIconView(1);
		dataButton.setOnClickListener(this);
		dataBg = firstLineView.getBackgroundView(1);
		
		dataButton.setOnLongClickListener(new DataLongClickListener(this));
		
		torchButton = firstLineView.getIconView(2);
		torchButton.setOnClickListener(this);
		torchBg = firstLineView.getBackgroundView(2);
		
		takePictureButton = firstLineView.getIconView(16);
		takePictureButton.setOnClickListener(this);
		pictureBg = firstLineView.getBackgroundView(16);
		
		// The add cell has only a click action and a fixed icon; it has no on/off state to draw.
		addButton = firstLineView.getIconView(100);
		addButton.setOnClickListener(this);
		addBg = firstLineView.getBackgroundView(100);
		
		homeButton = firstLineView.getIconView(10);
		homeButton.setOnClickListener(this);
		homeBg = firstLineView.getBackgroundView(10);
		
		lockScreenButton = firstLineView.getIconView(7);
		lockScreenButton.setOnClickListener(this);
		lockScreenBg = firstLineView.getBackgroundView(7);
		
		// Looked up only from Lollipop on; below that both screenshot fields stay null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            screenshotButton = firstLineView.getIconView(19);
            screenshotButton.setOnClickListener(this);
            screenshotBg = firstLineView.getBackgroundView(19);
        } 
		
		recentTaskButton = firstLineView.getIconView(11);
		recentTaskButton.setOnClickListener(this);
		recentTaskBg = firstLineView.getBackgroundView(11);
		
		onlineMusicButton = firstLineView.getIconView(12);
		onlineMusicButton.setOnClickListener(this);
		onlineMusicBg = firstLineView.getBackgroundView(12);
		
		hotspotButton = firstLineView.getIconView(13);
		hotspotButton.setOnClickListener(this);
		hotspotBg = firstLineView.getBackgroundView(13);
		
		// The memory cell has no icon view here; its text view is the part that takes clicks.
		cleanMemoryBg = firstLineView.getBackgroundView(3);
		clearMemoryText = firstLineView.getTextView(3);
		clearMemoryText.setOnClickListener(this);
		
		rotateButton = firstLineView.getIconView(15);
		rotateButton.setOnClickListener(this);
		rotateBg = firstLineView.getBackgroundView(15);
		
		muteButton = firstLineView.getIconView(6);
		muteButton.setOnClickListener(this);
		muteBg = firstLineView.getBackgroundView(6);
		
		vibrateButton = firstLineView.getIconView(5);
		vibrateButton.setOnClickListener(this);
		vibrateBg = firstLineView.getBackgroundView(5);
		
		autoLightButton = firstLineView.getIconView(4);
		autoLightButton.setOnClickListener(this);
		autoLightBg = firstLineView.getBackgroundView(4);
		
		gpsButton = firstLineView.getIconView(9);
		gpsButton.setOnClickListener(this);
		gpsBg = firstLineView.getBackgroundView(9);
		
		vpnButton = firstLineView.getIconView(17);
		vpnButton.setOnClickListener(this);
		vpnBg = firstLineView.getBackgroundView(17);
		
		autoLockBg = firstLineView.getBackgroundView(18);
		autoLockText = firstLineView.getTextView(18);
		autoLockText.setOnClickListener(this);
		// Sets the size in raw pixels, because getDimension has already scaled the resource for
		// screen density.
		autoLockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.auto_lock_textview_size));
		
		opacityLayout = (LinearLayout)findViewById(R.id.set_opacity_layout);
		// Opacity visibility is set directly rather than through setShowOpacity, which reads
		// toggleController; that field stays null until onAttachedToWindow.
		opacityLayout.setVisibility(AppPreferences.isShowOpacitySeekbar(getContext()) ? View.VISIBLE : View.GONE);
		volumeLayout = (LinearLayout)findViewById(R.id.set_volumn_layout);

		setShowVolumn(AppPreferences.isShowVolumnSeekbar(getContext()));
		
		opacityLowButton = (ImageView)findViewById(R.id.opacity_low);
		opacityLowButton.setOnClickListener(this);
		opacityHighButton = (ImageView)findViewById(R.id.opacity_high);
		opacityHighButton.setOnClickListener(this);
		opacitySeekBar = (SeekBar)findViewById(R.id.opacity_seekbar);
		opacitySeekBar.setOnSeekBarChangeListener(this);
		
		volumeLowButton = (ImageView)findViewById(R.id.volume_low);
		volumeLowButton.setOnClickListener(this);
		volumeHighButton = (ImageView)findViewById(R.id.volume_high);
		volumeHighButton.setOnClickListener(this);
		volumeSeekBar = (SeekBar)findViewById(R.id.volumn_seekbar);
		volumeSeekBar.setOnSeekBarChangeListener(this);
		// The bar's range is the music stream's maximum, so progress values sent to the listener
		// use the stream's own scale.
		AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volumeSeekBar.setMax(maxVolume);
		// Get drag handle label references.
		insideHandleText = (TextView)findViewById(R.id.insideHandle);
		// realtimeText and batteryText share the handle with the label. setRealtimeVisible(false)
		// hides both until resetPanel shows them again.
		realtimeText = (TextView)findViewById(R.id.real_time_show);
		realtimeText.setOnClickListener(new RealTimeDataClickListener(this));
		batteryText = (TextView)findViewById(R.id.battery_text);
		
		// Placeholder text until the first call to updateBatteryLevel.
		batteryText.setText("50%");
		setRealtimeVisible(false);
		
		// The gesture image starts hidden and empty, the same state that resetPanel restores.
		gestureImage = (ImageView) findViewById(R.id.gesture_image);
		gestureImage.setVisibility(View.GONE);
		gestureImage.setImageBitmap(null);
		
		// Music player widget layout.
		musicLayout = (LinearLayout)findViewById(R.id.cc_music_layout);
		// Handle horizontal orientation.
		if (getContext().getResources()
				.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// Hide the whole layout.
			musicLayout.setVisibility(View.GONE);
		}
		else
		{
			widgetLayout.setVisibility(View.VISIBLE);
			widgetLayout.setOnClickListener(this);

			musicLayout.setVisibility(AppPreferences.isShowMusicPlayer(getContext()) ? View.VISIBLE : View.GONE);
			
		}
		
		// Set up the music player controls.
		initMusicPlayer();
		
		// These lookups must come before updateFirstLineLayout, which resizes firstLineLayout and
		// shows or hides cleanMemoryLayout.
		firstLineLayout = (LinearLayout) findViewById(R.id.first_line_layout);
		cleanMemoryLayout = (RelativeLayout) findViewById(R.id.clean_memory_layout);
		memoryCleanController = new MemoryCleanController(this);
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		firstLineLayoutParams = firstLineLayout.getLayoutParams();
		updateFirstLineLayout();
	}
	
	/**
	 * Switches the first line between two layouts according to the clean memory preference. With
	 * the cleaner column shown, the line is narrowed to screenWidth minus the column's dimension
	 * and every cell background is hidden; without it, the line fills its parent and the
	 * backgrounds return. It runs at inflation and again on each onPanelShow, so a changed
	 * preference applies from the next open.
	 */
	private void updateFirstLineLayout() {
		if (AppPreferences.isShowCleanMemory(getContext()))  {
			cleanMemoryLayout.setVisibility(VISIBLE);
			// For example, a 1080 px screen and a 300 px dimension leave a 780 px first line.
			firstLineLayoutParams.width = screenWidth - (int) getResources().getDimension(R.dimen.first_line_layout_width);
			airModeBg.setVisibility(GONE);
			wifiBg.setVisibility(GONE);
			dataBg.setVisibility(GONE);
			torchBg.setVisibility(GONE);
			addBg.setVisibility(GONE);
			bluetoothBg.setVisibility(GONE);
			autoLightBg.setVisibility(GONE);
			rotateBg.setVisibility(GONE);
			muteBg.setVisibility(GONE);
			vibrateBg.setVisibility(GONE);
			gpsBg.setVisibility(GONE);
			homeBg.setVisibility(GONE);
			lockScreenBg.setVisibility(GONE);
			// screenshotBg exists only from Lollipop on; this branch checks for null and the other
			// branch checks the SDK level, which covers the same case.
			if (screenshotBg != null) {
			    screenshotBg.setVisibility(GONE);
			}
			recentTaskBg.setVisibility(GONE);
			onlineMusicBg.setVisibility(GONE);
			hotspotBg.setVisibility(GONE);
			pictureBg.setVisibility(GONE);
			vpnBg.setVisibility(GONE);
			autoLockBg.setVisibility(GONE);
		} else {
			cleanMemoryLayout.setVisibility(GONE);
			firstLineLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			airModeBg.setVisibility(VISIBLE);
			wifiBg.setVisibility(VISIBLE);
			dataBg.setVisibility(VISIBLE);
			torchBg.setVisibility(VISIBLE);
			addBg.setVisibility(VISIBLE);
			bluetoothBg.setVisibility(VISIBLE);
			autoLightBg.setVisibility(VISIBLE);
			rotateBg.setVisibility(VISIBLE);
			muteBg.setVisibility(VISIBLE);
			vibrateBg.setVisibility(VISIBLE);
			gpsBg.setVisibility(VISIBLE);
			homeBg.setVisibility(VISIBLE);
			lockScreenBg.setVisibility(VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			    screenshotBg.setVisibility(VISIBLE);
			}
			recentTaskBg.setVisibility(VISIBLE);
			onlineMusicBg.setVisibility(VISIBLE);
			hotspotBg.setVisibility(VISIBLE);
			pictureBg.setVisibility(VISIBLE);
			vpnBg.setVisibility(VISIBLE);
			autoLockBg.setVisibility(VISIBLE);
		}
		// Setting the params back on the view applies the new width; changing the object's field
		// alone does not.
		firstLineLayout.setLayoutParams(firstLineLayoutParams);
	}
	
	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		
		// Only this view's own visibility counts; changes reported for other views are ignored.
		// memoryCleanController is null until onFinishInflate, hence the check.
		if (changedView == this && memoryCleanController != null) {
			if (visibility == View.VISIBLE) {
				// Memory refreshes run only while the panel is visible and are cancelled as soon
				// as it is hidden.
				memoryCleanController.scheduleRefresh();
			} else {
				memoryCleanController.cancelRefresh();
			}
		}
	}
	
	/**
	 * Uses musicController, which onDetachedFromWindow sets to null, so call this while the view
	 * is still attached.
	 */
	public void releaseResources() {
		// Stop the periodic updates.
		musicController.stopUpdates();
		// Both receivers were registered together in the constructor and are removed together
		// here.
		if (wallpaperReceiver != null) {
			// Remove the receivers.
			getContext().unregisterReceiver(wallpaperReceiver);
			getContext().unregisterReceiver(scrollDemoReceiver);
		}
	}
	
    @Override
	protected void onAttachedToWindow() {
		// Each attach creates a new ToggleController, registers its listeners and points it at
		// this panel, then asks the button listener to refresh state.
		super.onAttachedToWindow();
		// Create panel state manager, register all listeners, and initialize.
		toggleController = new ToggleController(getContext());
		toggleController.register();
		toggleController.setPanel(this);
		if (buttonListener != null) {
			buttonListener.refreshState();
		}
	}
	
    @Override
	protected void onDetachedFromWindow() {
		// Undoes onAttachedToWindow. While detached, toggleController is null, so
		// setAutoBrightnessState and setShowOpacity, which read it, must not run.
		super.onDetachedFromWindow();
		
		if (toggleController != null) {
			// Unregister all listeners.
			toggleController.unregister();
			// Delete references.
			toggleController.setPanel(null);
			toggleController = null;
		}
		if (musicController != null) {
			// Delete reference.
			musicController = null;
		}
		
		// Marks the real-time reading as not shown and empties topPanel.
		realtimeShowing = false;
		if (topPanel != null) {
		    topPanel.removeAllViews();
		}
	}
	
	public void closeTorch()
	{
		// Does nothing while detached, when toggleController is null.
		if (toggleController != null)
		    toggleController.closeTorch();
	}
	
	
	/**
	 * Post a panel message to the handler.
	 */
	public void postPanelVisibility(boolean animate)
	{
	    // Zeroing the count drops any unspent label credits, so state callbacks that arrive while
	    // the panel closes show no label.
	    pendingCount = 0;
	    
		Message msg = Message.obtain();
		
		// true posts MSG_PANEL_CLOSE and false posts MSG_PANEL_CLOSE_NOW. The back and home keys, the
		// add button and both widget controls pass true.
		if (animate)
		{
			msg.what = MSG_PANEL_CLOSE;
		}
		else
		{
			msg.what = MSG_PANEL_CLOSE_NOW;
		}
		messageHandler.sendMessage(msg);
	}
	
	/**
	 * Screenshot clicks post MSG_CAPTURE_CLOSE_NOW instead of a panel message.
	 */
	public void postCaptureMessage(boolean animate) {
		// Same shape as postPanelVisibility, but it leaves pendingCount as it is.
		Message msg = Message.obtain();
		if (animate) {
			msg.what = MSG_CAPTURE_CLOSE;
		} else {
			msg.what = MSG_CAPTURE_CLOSE_NOW;
		}
		messageHandler.sendMessage(msg);
	}
	
	
	/**
	 * Check whether the panel is open.
	 * 
	 * @return true if panel is open, otherwise false.
	 */
	@Override
	public boolean isPanelShowing()
	{
		// False until onFinishInflate has assigned slidingPanel.
		if (slidingPanel != null)
		{
			return slidingPanel.isPanelOpen();
		}
		else
		{
			return false;
		}
	}

    @Override
    public void setPlaybackState(boolean state) {
        // true means playing, so the button offers pause; false offers play. setIosStyle also
        // calls this to redraw the button in the new theme.
        if (!state) {
            if (iosStyle) {
                musicPlayButton.setImageResource(R.drawable.cc_music_play_ios);
            } else {
                musicPlayButton.setImageResource(R.drawable.cc_music_play);
            }
        } else {
            if (iosStyle) {
                musicPlayButton.setImageResource(R.drawable.cc_music_pause_ios);
            } else {
                musicPlayButton.setImageResource(R.drawable.cc_music_pause);
            }
        }
    }

    @Override
    public void dismissPanel() {
        // Always closes without animation.
        postPanelVisibility(false);
    }	
	
	private void initMusicPlayer() {
		
		// Hands each music view to a MusicController, gives it this panel as its callback and
		// binds it to a player.
		musicController = new MusicController(getContext(), this);
		
		musicIconView = (ImageView)findViewById(R.id.cc_music_icon);
		musicSettingButton = (ImageView)findViewById(R.id.cc_music_setting);
		musicRewindButton = (ImageView)findViewById(R.id.cc_music_rewind);
		musicPlayButton = (ImageView)findViewById(R.id.cc_music_play);
		musicForwardButton = (ImageView)findViewById(R.id.cc_music_forward);
		
		musicPlayerNameText = (TextView)findViewById(R.id.cc_music_player_name);
		musicNameText = (TextView)findViewById(R.id.cc_music_music_name);
		
		durationProgressText = (TextView)findViewById(R.id.cc_duration_progress);
		durationRemainText = (TextView)findViewById(R.id.cc_duration_remain);
		musicProgressSeekBar = (SeekBar)findViewById(R.id.cc_music_play_progress);
		musicController = new MusicController(getContext(), this);
		musicController.setCoverView(musicIconView);
		musicController.setLaunchView(musicSettingButton);
		
		musicController.setPrevButton(musicRewindButton);
		musicController.setNextButton(musicForwardButton);
		musicController.setPlayButton(musicPlayButton);
		
		musicController.setTitleView(musicPlayerNameText);
		musicController.setArtistView(musicNameText);
		
		musicController.setTimeViews(durationProgressText, durationRemainText);
		musicController.setProgressBar(musicProgressSeekBar);
		
		musicController.bindPlayer();
	}
	
	/**************************************************************************
	 *  Panel methods - handlers to update panel state.
	 **************************************************************************/
	
	/**
	 * Set panel state for the airplane mode toggle.
	 * 
	 * @param airplaneOn true if on, false if off.
	 */
	@Override
	public void setAirplaneModeState(boolean airplaneOn)
	{
		// Like the other toggle setters, this picks the icon and background by state and theme,
		// then calls showStateLabel, which shows text only if a pending credit is left.
		if (airplaneOn)
		{
			if (iosStyle) {
			    airModeButton.setImageResource(R.drawable.cp_btn_airmode_on_ios);
                airModeBg.setImageResource(R.drawable.first_item_bg_checked_ios);
			} else {
			    airModeButton.setImageResource(R.drawable.cp_btn_airmode_on);
			    airModeBg.setImageResource(R.drawable.first_item_bg_checked);
			}
		}
		else
		{
		    if (iosStyle) {
                airModeButton.setImageResource(R.drawable.cp_btn_airmode_off_ios);
                airModeBg.setImageResource(R.drawable.first_item_bg_ios);
            } else {
                airModeButton.setImageResource(R.drawable.cp_btn_airmode_off);
                airModeBg.setImageResource(R.drawable.first_item_bg);
            }
		}
		// The label is the cell's name followed by the on or off suffix string.
		showStateLabel(R.string.cp_label_airmode, airplaneOn);
	}
	
	/**
	 * Set panel state for the Bluetooth toggle.
	 * 
	 * @param bluetoothOn true if on, false if off.
	 */
	@Override
	public void setBluetoothState(boolean bluetoothOn)
	{
		if (bluetoothOn)
		{
			if (iosStyle) {
                bluetoothButton.setImageResource(R.drawable.cp_btn_bt_on_ios);
                bluetoothBg.setImageResource(R.drawable.first_item_bg_checked_ios);
            } else {
                bluetoothButton.setImageResource(R.drawable.cp_btn_bt_on);
                bluetoothBg.setImageResource(R.drawable.first_item_bg_checked);
            }
		}
		else
		{
		    if (iosStyle) {
                bluetoothButton.setImageResource(R.drawable.cp_btn_bt_off_ios);
                bluetoothBg.setImageResource(R.drawable.first_item_bg_ios);
            } else {
                bluetoothButton.setImageResource(R.drawable.cp_btn_bt_off);
                bluetoothBg.setImageResource(R.drawable.first_item_bg);
            }
		}
		showStateLabel(R.string.cp_label_bt, bluetoothOn);
	}
	
	/**
	 * Set panel state for the Wi-Fi toggle.
	 * 
	 * @param wifiState Wi-Fi state; disabled shows the button off, disabling and enabling dim it.
	 */
	@Override
	public void setWifiState(int wifiState)
	{
		// Only DISABLED draws the off icon, so DISABLING, ENABLING and any other value are drawn
		// as on.
		if (wifiState == WifiManager.WIFI_STATE_DISABLED)
		{
			if (iosStyle) {
                wifiButton.setImageResource(R.drawable.cp_btn_wifi_off_ios);
                wifiBg.setImageResource(R.drawable.first_item_bg_ios);
            } else {
                wifiButton.setImageResource(R.drawable.cp_btn_wifi_off);
                wifiBg.setImageResource(R.drawable.first_item_bg);
            }
		}
		else
		{            
		    if (iosStyle) {
                wifiButton.setImageResource(R.drawable.cp_btn_wifi_on_ios);
                wifiBg.setImageResource(R.drawable.first_item_bg_checked_ios);
            } else {
                wifiButton.setImageResource(R.drawable.cp_btn_wifi_on);
                wifiBg.setImageResource(R.drawable.first_item_bg_checked);
            }
		}

		// Disabling and enabling only dim the icon and show no label, so they leave the credit count
		// untouched. For the label, only enabled counts as "on".
		if (wifiState == WifiManager.WIFI_STATE_DISABLING ||
            wifiState == WifiManager.WIFI_STATE_ENABLING) {
		    
		    BitmapUtils.setViewAlpha(wifiButton, 0.5f);
		} else {
		    // Here ENABLED is labelled on, and DISABLED or any other value is labelled off.
		    showStateLabel(R.string.cp_label_wifi, ((wifiState == WifiManager.WIFI_STATE_ENABLED)));
		    BitmapUtils.setViewAlpha(wifiButton, 1.0f);
		}
	}
	
	/**
	 * Reads the global airplane setting; a missing setting counts as off.
	 */
	private boolean isAirplaneModeOn(){  
        // A stored value of 1 means on; anything else, including the default 0, means off.
        return Settings.System.getInt(getContext().getContentResolver(), 
                                      Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    } 
	
	/**
	 * Set panel state for the cellular data toggle.
	 * 
	 * @param dataOn true if on, false if off.
	 */
	@Override
	public void setMobileDataState(boolean dataOn)
	{
	    if (dataOn)
        {
			if (iosStyle) {
                dataButton.setImageResource(R.drawable.cp_btn_data_on_ios);
                dataBg.setImageResource(R.drawable.first_item_bg_checked_ios);
            } else {
                dataButton.setImageResource(R.drawable.cp_btn_data_on);
                dataBg.setImageResource(R.drawable.first_item_bg_checked);
            }
		}
		else
		{
			if (iosStyle) {
                dataButton.setImageResource(R.drawable.cp_btn_data_off_ios);
                dataBg.setImageResource(R.drawable.first_item_bg_ios);
            } else {
                dataButton.setImageResource(R.drawable.cp_btn_data_off);
                dataBg.setImageResource(R.drawable.first_item_bg);
            }
		}
	    
	    // While airplane mode is on, the data cell is dimmed and the credit from the click is
	    // spent without showing a label, so a later unrelated label cannot use it.
	    if (isAirplaneModeOn()) {
	        BitmapUtils.setViewAlpha(dataButton, 0.5f);
	        
	        decrementPending();
	    }
	    else {
	        BitmapUtils.setViewAlpha(dataButton, 1.0f);
	        showStateLabel(R.string.cp_label_data, dataOn);
	    }
	}
	
	/**
	 * Show the used memory percentage; -1 reads the current value.
	 * 
	 * @param percent Used memory percentage, or -1.
	 */
	@Override
	public void setMemoryPercent(int percent)
	{
	    // An explicit percent above 65 is lowered before display: nextInt(10)+5 removes 5 to 14,
	    // so 80 becomes a value from 66 to 75. For -1 the real value is read and shown unchanged.
	    boolean show = true;
	    if (percent == -1) {
	        percent = getMemoryUsedPercent();    
	        show = false;
	    }
	    
	    if (show) {
    	    if (percent > 65) {
    	        percent -= new Random().nextInt(10) + 5;
    	    }
	    }
	    
	    // Anything outside 0..100 is shown as 50; for example, -3 and 120 both display 50%.
	    memoryPercent = (percent < 0 || percent > 100) ? 50 : percent;
		if (clearMemoryText != null) {
		    clearMemoryText.setText(memoryPercent + "%");
		}
	}
	
	public void updateBatteryLevel(int level) {
	    if (batteryText != null) {
	        // At 20 or below, the low background and a red text colour are used whatever the
	        // theme; above 20 the theme picks the background and the grey tone.
	        if (level <= 20) {
	            batteryText.setBackgroundResource(R.drawable.battery_low_bg);
	            batteryText.setTextColor(0xffcc0000);
	        } else {
	            batteryText.setBackgroundResource(iosStyle ? R.drawable.battery_normal_ios_bg : R.drawable.battery_normal_bg);
	            batteryText.setTextColor(iosStyle ? 0xff404040 : 0xffa0a0a0);
            }
            batteryText.setText(level + "%");
        }
	}
	
	/**
	 * Last value shown by clearMemoryText; after setMemoryPercent it always lies in 0..100.
	 */
	int memoryPercent;
	
    @Override
	public void setTimeoutIndex(int index)
	{
		// The index is a row of timeoutOptions, and column 1 holds the label. It must be
		// within the table.
		if (autoLockText != null) autoLockText.setText(ToggleController.timeoutOptions[index][1]);
	}
    
    final int getMemoryUsedPercent() {       
        // setMemoryPercent(-1) reads the current figure through this.
        return MemoryUtils.getMemoryUsedPercent(getContext());
    }
	
    @Override
	public void setAutoRotateState(boolean autoRotate)
	{
	    // Same pattern as the other toggles; the rotate label appears only if a credit is pending.
	    if (autoRotate) {
	        if (iosStyle) {
	            rotateButton.setImageResource(R.drawable.cp_btn_rotate_on_ios);
	            rotateBg.setImageResource(R.drawable.first_item_bg_checked_ios);
	        } else {
	            rotateButton.setImageResource(R.drawable.cp_btn_rotate_on);
	            rotateBg.setImageResource(R.drawable.first_item_bg_checked);
	        }
	    } else {
	        if (iosStyle) {
	            rotateButton.setImageResource(R.drawable.cp_btn_rotate_off_ios);
	            rotateBg.setImageResource(R.drawable.first_item_bg_ios);
	        } else {
	            rotateButton.setImageResource(R.drawable.cp_btn_rotate_off);
	            rotateBg.setImageResource(R.drawable.first_item_bg);
	        }
	    }
	    showStateLabel(R.string.cp_label_rotate, autoRotate);
	}
	
	@Override
	public void setSilentState(boolean silent) {
	    // Mute cell: the icon and the checked background follow the silent flag.
	    if (silent) {
	        if (iosStyle) {
	            muteButton.setImageResource(R.drawable.cp_btn_mute_on_ios);
	            muteBg.setImageResource(R.drawable.first_item_bg_checked_ios);
	        } else {
	            muteButton.setImageResource(R.drawable.cp_btn_mute_on);
	            muteBg.setImageResource(R.drawable.first_item_bg_checked);
	        }
	    } else {
	        if (iosStyle) {
	            muteButton.setImageResource(R.drawable.cp_btn_mute_off_ios);
	            muteBg.setImageResource(R.drawable.first_item_bg_ios);
	        } else {
	            muteButton.setImageResource(R.drawable.cp_btn_mute_off);
	            muteBg.setImageResource(R.drawable.first_item_bg);
	        }
	    }
	    showStateLabel(R.string.cp_label_mute, silent);
	}
    
    @Override
	public void setVibrateState(boolean vibrate)
	{
	    // Vibrate cell. The click that leads here adds two credits, so this label and one more can
	    // appear.
	    if (vibrate) {
	        if (iosStyle) {
	            vibrateButton.setImageResource(R.drawable.cp_btn_vibrate_on_ios);
	            vibrateBg.setImageResource(R.drawable.first_item_bg_checked_ios);
	        } else {
	            vibrateButton.setImageResource(R.drawable.cp_btn_vibrate_on);
	            vibrateBg.setImageResource(R.drawable.first_item_bg_checked);
	        }
	    } else {
	        if (iosStyle) {
	            vibrateButton.setImageResource(R.drawable.cp_btn_vibrate_off_ios);
	            vibrateBg.setImageResource(R.drawable.first_item_bg_ios);
	        } else {
	            vibrateButton.setImageResource(R.drawable.cp_btn_vibrate_off);
	            vibrateBg.setImageResource(R.drawable.first_item_bg);
	        }
	    }
	    showStateLabel(R.string.cp_label_vibrate, vibrate);
	}
	
    @Override
	public void setTorchState(boolean torchOn)
	{
	    // Torch cell; setIosStyle resets this icon to off, and this setter redraws it.
	    if (torchOn) {
	        if (iosStyle) {
	            torchButton.setImageResource(R.drawable.cp_btn_torch_on_ios);
	            torchBg.setImageResource(R.drawable.first_item_bg_checked_ios);
	        } else {
	            torchButton.setImageResource(R.drawable.cp_btn_torch_on);
	            torchBg.setImageResource(R.drawable.first_item_bg_checked);
	        }
	    } else {
	        if (iosStyle) {
	            torchButton.setImageResource(R.drawable.cp_btn_torch_off_ios);
	            torchBg.setImageResource(R.drawable.first_item_bg_ios);
	        } else {
	            torchButton.setImageResource(R.drawable.cp_btn_torch_off);
	            torchBg.setImageResource(R.drawable.first_item_bg);
	        }
	    }
	    showStateLabel(R.string.cp_label_torch, torchOn);
	}
	
    @Override
	public void showTimedHint(String msg, long durationMs)
	{
	    // Adds its own credit, so showLabel displays the hint even though no toggle was tapped.
	    incrementPending();
	    
	    showMessage(msg);
	    
	    // Written after showMessage because showLabel resets messageDuration to 1000 when it shows
	    // a label; assigning it here leaves durationMs in the field.
	    messageDuration = durationMs;
	}
    
	@Override
	public void setAutoBrightnessState(boolean autoBrightness)
	{
	    // Reads toggleController, so this needs the panel attached. nightMode only changes which
	    // icon the low-end opacity button gets.
	    boolean nightMode = toggleController.isNightBrightness();
	    
	    // With auto brightness on, the opacity bar and both end buttons get disabled-looking
	    // drawables. The bar itself stays enabled, and moving it turns auto brightness off in
	    // onProgressChanged.
	    if (autoBrightness) {
	        if (iosStyle) {
	            autoLightBg.setImageResource(R.drawable.first_item_bg_checked_ios);
	            autoLightButton.setImageResource(R.drawable.cp_btn_autolight_on_ios);
	            
	            opacitySeekBar.setIndeterminateDrawable(getResources().getDrawable(
	                    R.drawable.scrubber_progress_horizontal_holo_dark_disable_ios));
	            opacitySeekBar.setProgressDrawable(getResources().getDrawable(
	                    R.drawable.scrubber_progress_horizontal_holo_dark_disable_ios));
	            
	            opacitySeekBar.setThumb(getResources().getDrawable(R.drawable.cp_slider_normal_disable_ios));
	            
	            if (nightMode) {
	                opacityLowButton.setImageResource(R.drawable.cp_opacity_night_disable_ios);
	            } else {
	                opacityLowButton.setImageResource(R.drawable.cp_opacity_low_disable_ios);
	            }
	            opacityHighButton.setImageResource(R.drawable.cp_opacity_high_disable_ios);
	        } else {
	            autoLightBg.setImageResource(R.drawable.first_item_bg_checked);
	            autoLightButton.setImageResource(R.drawable.cp_btn_autolight_on);
	            
	            opacitySeekBar.setIndeterminateDrawable(getResources().getDrawable(
	                    R.drawable.scrubber_progress_horizontal_holo_dark_disable));
	            opacitySeekBar.setProgressDrawable(getResources().getDrawable(
	                    R.drawable.scrubber_progress_horizontal_holo_dark_disable));
	            
	            opacitySeekBar.setThumb(getResources().getDrawable(R.drawable.cp_slider_normal_disable));
	            
	            if (nightMode) {
	                opacityLowButton.setImageResource(R.drawable.cp_opacity_night_disable);
	            } else {
	                opacityLowButton.setImageResource(R.drawable.cp_opacity_low_disable);
	            }
	            opacityHighButton.setImageResource(R.drawable.cp_opacity_high_disable);
	        }
	    } else {
	        if (iosStyle) {
	            autoLightBg.setImageResource(R.drawable.first_item_bg_ios);
	            autoLightButton.setImageResource(R.drawable.cp_btn_autolight_off_ios);
	            
	            opacitySeekBar.setIndeterminateDrawable(getResources().getDrawable(
	                    R.drawable.scrubber_progress_horizontal_holo_dark_ios));
	            opacitySeekBar.setProgressDrawable(getResources().getDrawable(
	                    R.drawable.scrubber_progress_horizontal_holo_dark_ios));
	            
	            opacitySeekBar.setThumb(getResources().getDrawable(R.drawable.cp_slider_normal_ios));
	            
	            if (nightMode) {
	                opacityLowButton.setImageResource(R.drawable.cp_opacity_night_ios);
	            } else {
	                opacityLowButton.setImageResource(R.drawable.cp_opacity_low_ios);
	            }
	            opacityHighButton.setImageResource(R.drawable.cp_opacity_high_ios);
	        } else {
	            autoLightBg.setImageResource(R.drawable.first_item_bg);
	            autoLightButton.setImageResource(R.drawable.cp_btn_autolight_off);
	            
	            opacitySeekBar.setIndeterminateDrawable(getResources().getDrawable(
	                    R.drawable.scrubber_progress_horizontal_holo_dark));
	            opacitySeekBar.setProgressDrawable(getResources().getDrawable(
	                    R.drawable.scrubber_progress_horizontal_holo_dark));
	            
	            opacitySeekBar.setThumb(getResources().getDrawable(R.drawable.cp_slider_normal));
	            
	            if (nightMode) {
	                opacityLowButton.setImageResource(R.drawable.cp_opacity_night);
	            } else {
	                opacityLowButton.setImageResource(R.drawable.cp_opacity_low);
	            }
	            opacityHighButton.setImageResource(R.drawable.cp_opacity_high);
	        }
	    }
	    showStateLabel(R.string.cp_label_autolight, autoBrightness);
	}
	
	 @Override
		public void setGpsState(boolean gpsOn)
		{
	        // Unlike the other toggles, GPS shows no label, and its click in onClick adds no
	        // credit.
	        if (gpsOn) {
	            if (iosStyle) {
	                gpsButton.setImageResource(R.drawable.cp_btn_gps_on_ios);
	                gpsBg.setImageResource(R.drawable.first_item_bg_checked_ios);
	            } else {
	                gpsButton.setImageResource(R.drawable.cp_btn_gps_on);
	                gpsBg.setImageResource(R.drawable.first_item_bg_checked);
	            }
	        } else {
	            if (iosStyle) {
	                gpsButton.setImageResource(R.drawable.cp_btn_gps_off_ios);
	                gpsBg.setImageResource(R.drawable.first_item_bg_ios);
	            } else {
	                gpsButton.setImageResource(R.drawable.cp_btn_gps_off);
	                gpsBg.setImageResource(R.drawable.first_item_bg);
	            }
	        }
		}
	
    @Override
    public void setBrightnessLevel(int level) {
        // Moving the bar also fires onProgressChanged, which forwards the level to the listener.
        opacitySeekBar.setProgress(level);
    }
	
	@Override
	public void setMusicVolume(int volume)
	{
	    volumeSeekBar.setProgress(volume);
	}
	
	@Override
	public void setButtonListener(ButtonListener listener)
	{
		// Save external button listener. 
		this.buttonListener = listener; 
		// memoryCleanController exists only after onFinishInflate; from then on it gets the same
		// listener.
		if (memoryCleanController != null) memoryCleanController.setListener(listener);
	}
	
	/**************************************************************************
	 *  UI handling methods - Listen for user actions, and relay them to the 
	 *  application.
	 **************************************************************************/
	
	// Timestamp last change was made by user in volume and brightness.
	private long lastVolumeUpdateTime = 0;
	/**
	 * onStopTrackingTouch uses these to record at most one tracker event per minute for each bar.
	 */
	private long lastBrightnessUpdateTime = 0;
	
	// Timestamp of the last memory clean click.
	long lastClearClickTime;
	
	/**
	 * Handle button clicks.
	 */
    @Override
	public void onClick(View v) {
		// Check for existence of listener before delivering any users actions.
		if (buttonListener != null) {
			// Any exception from the listener is caught at the end and printed, so a failing
			// action does not propagate out of the click handler.
			try {
		    // Toggle cells add a label credit before calling the listener, so the state setter
		    // that follows can show its label. A true return closes the panel at once.
		    if(v == airModeButton) {
				
				incrementPending();
				if (buttonListener.toggleAirplaneMode()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_air_btn");
			}
			else if(v == bluetoothButton) {
				incrementPending();
				if (buttonListener.toggleBluetooth()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_bt_btn");
			}
			else if(v == wifiButton) {
				incrementPending();
				if (buttonListener.toggleWifi()) {
					postPanelVisibility(false);
				}
				// While the keyguard restricts input, the tap is recorded under a shared
				// screen-off event, with the cell name as its value.
				if (keyguardManager.inKeyguardRestrictedInputMode()) {
				    NoOpTracker.logEventWithValue(getContext(), 
                            "cp_screen_off_click_btn", "wifi");
                } else {
                    NoOpTracker.logEvent(getContext(), "cp_click_wifi_btn");
                }
			}
			else if(v == dataButton) {
				incrementPending();
				if (buttonListener.toggleMobileData()) {
					postPanelVisibility(false);
				}
				if (keyguardManager.inKeyguardRestrictedInputMode()) {
				    NoOpTracker.logEventWithValue(getContext(), 
				            "cp_screen_off_click_btn", "data");
				} else {
				    NoOpTracker.logEvent(getContext(), "cp_click_data_btn");
				}
			}
			else if(v == rotateButton) {
				incrementPending();
				if (buttonListener.toggleAutoRotate()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_rotate_btn");
			}
			else if(v == muteButton) {
				incrementPending();
				if (buttonListener.toggleSilentRinger()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_mute_btn");
			}
			else if (v == vibrateButton) {
				// Two credits for one tap, so up to two later labels can be shown.
				incrementPending();
				incrementPending();
				if (buttonListener.toggleVibrateRinger()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_vibrate_btn");
			}
			else if (v == torchButton) {
				incrementPending();
				if (buttonListener.toggleTorch()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_light_btn");
			}
			else if (v == addButton) {
				// The add cell closes the panel with animation when the listener agrees.
				if (buttonListener.openToggleSettings()) {
				    postPanelVisibility(true);
				}
			}
			else if (v == homeButton) {
				if (buttonListener.goHome()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_home_btn");
			}
			else if (v == lockScreenButton) {
				if (buttonListener.lockScreen()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_lockscreen_btn");
			}
			else if (v == screenshotButton) {
				// Screenshot posts the capture message instead of a panel message and leaves the
				// pending count alone.
				if (buttonListener.takeScreenshot()) {
					postCaptureMessage(false);
				}
			}
			else if (v == recentTaskButton) {
				if (buttonListener.toggleRecentApps()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_recenttask_btn");
			}
			else if (v == onlineMusicButton) {
				if (buttonListener.openMusic()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_onlinemusic_btn");
			}
			else if (v == hotspotButton) {
				if (buttonListener.openTetherSettings()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_hostpot_btn");
			}
			else if (v == clearMemoryText) {
				long time = System.currentTimeMillis();
				// Clicks less than 5000 ms apart are ignored: after a click at 10 000 ms, one at
				// 12 000 is dropped and one at 15 000 is taken. lastClearClickTime starts at 0, so
				// the first click always passes.
				if (time - lastClearClickTime >= 5000) {
					lastClearClickTime = time;
					// Cancelling first makes a repeated click restart the spin from the beginning.
					rotateAnimation.cancel();
					clearMemoryText.startAnimation(rotateAnimation);
					if (buttonListener.cleanMemory()) {
						postPanelVisibility(false);
					}
					NoOpTracker.logEvent(getContext(), "cp_click_clear_btn");
				}
			}
			else if (v == autoLightButton) {
				incrementPending();
				if (buttonListener.toggleAutoBrightness()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_autolight_btn");
			}
			else if (v == gpsButton) {
				if (buttonListener.openLocationSettings()) {
					postPanelVisibility(false);
				}
				NoOpTracker.logEvent(getContext(), "cp_click_gps_btn");
			}
			else if (v == opacityLowButton) {
			    // Turns auto brightness off first if it is on.
			    if (isAutoBrightnessOn()) buttonListener.toggleAutoBrightness();
			    
			    // A stored brightness of 100 or more lies in the normal range, so moving to 0
			    // crosses into night mode and shows the night-on label with its own credit. If
			    // brightness is already in the night range, no label is shown.
			    int percent = AppPreferences.getScreenBrightness(getContext());
			    if (percent >= 100) {
			        incrementPending();
			        showStateLabel(R.string.cp_label_night_mode, true);
			    }
			    
			    buttonListener.setBrightness(0, true);
			    setBrightnessLevel(0);
			    if (iosStyle) {
	                opacityLowButton.setImageResource(R.drawable.cp_opacity_night_ios);
	            } else {
	                opacityLowButton.setImageResource(R.drawable.cp_opacity_night);
	            }
			    
			    NoOpTracker.logEvent(getContext(), "cp_click_opacity_low_btn");
            } else if (v == opacityHighButton) {
                if (isAutoBrightnessOn()) buttonListener.toggleAutoBrightness();
                
			    int percent = AppPreferences.getScreenBrightness(getContext());
                // Mirror of the low button: the night-off label appears only when the stored
                // brightness was below 100.
                if (percent < 100) {
                        incrementPending();
                        showStateLabel(R.string.cp_label_night_mode, false);
                }
                
                // 355 is at or above 100, so it falls in the normal range that onProgressChanged
                // and the check above use.
                buttonListener.setBrightness(355, true);
                setBrightnessLevel(355);
                if (iosStyle) {
                    opacityLowButton.setImageResource(R.drawable.cp_opacity_low_ios);
                } else {
                    opacityLowButton.setImageResource(R.drawable.cp_opacity_low);
                }
                NoOpTracker.logEvent(getContext(), "cp_click_opacity_high_btn");
            }
			else if (v == this.volumeLowButton) {
                // The low button sends 0 and the high button sends maxVolume to the listener.
                // setProgress clamps to the bar's max, so with a max of 15 the call
                // setMusicVolume(100) leaves the bar at 15.
                buttonListener.setVolume(0, true);
                setMusicVolume(0);
                NoOpTracker.logEvent(getContext(), "cp_click_volume_low_btn");
            } else if (v == this.volumeHighButton) {
                buttonListener.setVolume(maxVolume, true);
                setMusicVolume(100);
                NoOpTracker.logEvent(getContext(), "cp_click_volume_high_btn");
            }
			else if (v == widgetMoreButton) {
			    // The panel is asked to close before the settings activity starts. NEW_TASK is
			    // needed to start an activity from a non-activity context, and a failed start is
			    // swallowed.
			    try {
			        postPanelVisibility(true);
                    Intent intent = new Intent(getContext(), 
                            SettingsControlActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                }
            }
			else if (v == widgetLayout) {
			    postPanelVisibility(true);
			}
			else if (v == takePictureButton) {
			    // This cell calls takeSilentPhoto on the listener.
			    if (buttonListener.takeSilentPhoto()) {
                    postPanelVisibility(false);
                }
                NoOpTracker.logEvent(getContext(), "cp_click_take_picture_btn");
			}
			else if (v == vpnButton) {
			    if (buttonListener.openVpnSettings()) {
                    postPanelVisibility(false);
                }
                NoOpTracker.logEvent(getContext(), "cp_click_vpn_btn");
            }
			else if (v == autoLockText) {
			    // Cycling the screen timeout adds no credit, so no toggle label follows.
			    if (buttonListener.cycleScreenTimeout()) {
			        postPanelVisibility(false);
			    }
			}
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    
	    // fromUser is not checked, so setBrightnessLevel and setMusicVolume calls land here too. Progress
	    // below 100 is the night range. The false flag marks a value set during a drag;
	    // onStopTrackingTouch sends the final value with true.
	    if (seekBar == opacitySeekBar) {
	        if (buttonListener != null) {
    	        if (isAutoBrightnessOn()) buttonListener.toggleAutoBrightness();
    	        
    	        // A label appears only when a value crosses between the ranges, judged against the
    	        // stored brightness. For example, with 150 stored, progress 80 issues a credit and
    	        // the night-on label; with 40 stored, it shows nothing.
    	        if (progress < 100) {
    	            int percent = AppPreferences.getScreenBrightness(getContext());    
    	            if (percent >= 100) {
    	                incrementPending();
    	                showStateLabel(R.string.cp_label_night_mode, true);
    	            }
    	            if (iosStyle) {
                        opacityLowButton.setImageResource(R.drawable.cp_opacity_night_ios);
                    } else {
                        opacityLowButton.setImageResource(R.drawable.cp_opacity_night);
                    }
    	        } else {
    	            int percent = AppPreferences.getScreenBrightness(getContext());
                    if (percent < 100) {
                        incrementPending();
                        showStateLabel(R.string.cp_label_night_mode, false);
                    }
                    if (iosStyle) {
                        opacityLowButton.setImageResource(R.drawable.cp_opacity_low_ios);
                    } else {
                        opacityLowButton.setImageResource(R.drawable.cp_opacity_low);
                    }
                }
    	        buttonListener.setBrightness(progress, false);
            }
        } else if (seekBar == volumeSeekBar) {
            if (buttonListener != null) {
                // During a drag the volume goes out with false; the final value follows with true
                // in onStopTrackingTouch.
                buttonListener.setVolume(progress, false);
            }
        }
	}

    @Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	    // Puts the pressed thumb on the bar being dragged; onStopTrackingTouch puts the normal
	    // thumb back.
	    if (seekBar == opacitySeekBar) {
	        if (iosStyle) {
	            opacitySeekBar.setThumb(getContext().getResources().getDrawable(R.drawable.cp_slider_pressed_ios));
	        } else {
	            opacitySeekBar.setThumb(getContext().getResources().getDrawable(R.drawable.cp_slider_pressed));
	        }
	    } else if (seekBar == volumeSeekBar) {
	        if (iosStyle) {
	            volumeSeekBar.setThumb(getContext().getResources().getDrawable(R.drawable.cp_slider_pressed_ios));
	        } else {
	            volumeSeekBar.setThumb(getContext().getResources().getDrawable(R.drawable.cp_slider_pressed));
	        }
	    }
	}

    @Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	    if (seekBar == volumeSeekBar) {
	        // For the volume bar, restoreVolume runs before the final value is sent with true.
	        buttonListener.restoreVolume();
	        if (iosStyle) {
	            volumeSeekBar.setThumb(getContext().getResources().getDrawable(R.drawable.cp_slider_normal_ios));
	        } else {
	            volumeSeekBar.setThumb(getContext().getResources().getDrawable(R.drawable.cp_slider_normal));
	        }
	        long time = System.currentTimeMillis();
	        // One tracker event per minute at most: a release 30 s after the last recorded one is
	        // skipped, and one after 61 s is recorded.
	        if (time - lastVolumeUpdateTime > 60 * 1000) {
	            lastVolumeUpdateTime = time;
	            NoOpTracker.logEvent(getContext(), 
	                    "cp_update_volume");
            }
    	    
    	    if (buttonListener != null) {
    	        buttonListener.setVolume(seekBar.getProgress(), true);
            }
        } else if (seekBar == opacitySeekBar) {
            if (iosStyle) {
                opacitySeekBar.setThumb(getContext().getResources().getDrawable(R.drawable.cp_slider_normal_ios));
            } else {
                opacitySeekBar.setThumb(getContext().getResources().getDrawable(R.drawable.cp_slider_normal));
            }
            long time = System.currentTimeMillis();
            if (time - lastBrightnessUpdateTime > 60 * 1000) {
                lastBrightnessUpdateTime = time;
                NoOpTracker.logEvent(getContext(), 
                        "cp_update_brightness");
            }
    	    
            if (buttonListener != null) {
                // Sends the bar's final position with true, ending the run of false updates sent
                // during the drag.
                buttonListener.setBrightness(seekBar.getProgress(), true);
            }
        }
	}
	
	/**
	 * A missing brightness-mode setting throws an exception, which is caught here and treated as
	 * manual mode.
	 */
	private boolean isAutoBrightnessOn() {
	    boolean isOn = false;
	    try     {
	        if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
	                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
	            isOn = true;
	        }
        }
        catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
	    
        return isOn;
	}
	
	public float getBackgroundAlpha() {
	    // Returns 0 when the background view is absent. This is the view's own opacity, separate
	    // from the colour alpha that setBackgroundTint applies.
	    return panelBackground != null ? panelBackground.getAlpha() : 0;
	}
	
    public void setBackgroundAlpha(float alpha) {
        if (panelBackground != null) {
            panelBackground.setAlpha(alpha);
        }
    }
	
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        
        // Back and Home close the panel with animation, and the volume keys post message 207. In
        // every case the event still goes on to the default dispatch.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                postPanelVisibility(true);
                return super.dispatchKeyEvent(event);              
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                messageHandler.sendEmptyMessage(207);
                return super.dispatchKeyEvent(event);
        }
        
        return super.dispatchKeyEvent(event);
    }
	
	public void setBackgroundTint(boolean iosStyle) {
	    if (panelBackground != null) {
	        // Turns the stored percent into a 0..255 alpha and paints the background black at that
	        // alpha. With the iOS default of 50: 50*255/100 = 127, giving 0x7F000000; with the
	        // other default of 19: 4845/100 = 48, giving 0x30000000.
	        int alpha = getStoredBackgroundAlpha(getContext(), iosStyle);
	        alpha = alpha * 0xff / 100;
	        panelBackground.setBackgroundColor(alpha << 24);
        }
	}
	
	public void setBlurStyle(boolean blur) {
	    // Turning blur off paints a solid translucent colour at once. Turning it on does nothing
	    // here; updateBlurBackground applies the image.
	    this.blurEnabled = blur;
	    
	    if (slidingPanel != null && !this.blurEnabled) {
	        if (iosStyle) {
	            slidingPanel.getContent().setBackgroundColor(0xe8cccccc);
	        } else {
	            slidingPanel.getContent().setBackgroundColor(0xd0000000);
	        }
	    }
	}
	
	public void setIconStyle(boolean colorStyle) {
	    if (bottomLineView != null) {
	        // Passes the colour-icon flag straight to the bottom line; does nothing before
	        // inflation.
	        bottomLineView.setColorIconStyle(colorStyle);
	    }
	}
	
	public void setShowMusicPlayer(boolean visible) {
	    if (musicLayout != null) {
	        musicLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	    }
	}

    public void setShowBottomLine(boolean visible) {
        // The guard checks bottomLineView but hides bottomLineLayout; onFinishInflate assigns both
        // before the first call.
        if (bottomLineView != null) {
            bottomLineLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * Hiding the opacity row while night brightness is active resets brightness. It reads
     * toggleController, so call it only while attached.
     */
    public void setShowOpacity(boolean visible) {
        // Does nothing before inflation, when opacityLayout is still null.
        if (opacityLayout != null) {
            opacityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!visible && toggleController.isNightBrightness() 
                    && buttonListener != null) {
                toggleController.resetBrightness();
            }
        }
    }
    
    public void setShowVolumn(boolean visible) {
        if (volumeLayout != null) {
            volumeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
	
	public void setIosStyle(boolean iosStyle) {
	    // Needs every view from onFinishInflate. It repaints the cells that have no on/off state,
	    // plus the theme colours; the toggle cells are handled by the refreshState request at the
	    // end.
	    this.iosStyle = iosStyle;
	    
	    // Clear label text.
        insideHandleText.setText(null);
        
        Resources res = getResources();
        
	    if (iosStyle) {
	        slidingPanel.setOpenedInsideDrawable(res.getDrawable(R.drawable.inside_drag_close_bg_ios));
	        slidingPanel.setClosedInsideDrawable(res.getDrawable(R.drawable.inside_drag_up_bg_ios));
            slidingPanel.getContent().setBackgroundColor(0xe8cccccc);
            // The torch icon is reset to the off image in the new theme.
            torchButton.setImageResource(R.drawable.cp_btn_torch_off_ios);
            addButton.setImageResource(R.drawable.cp_btn_first_add_ios);
            
            homeButton.setImageResource(R.drawable.cp_btn_home_ios);
	        lockScreenButton.setImageResource(R.drawable.cp_btn_lockscreen_ios);
	        if (screenshotButton != null) {
	            screenshotButton.setImageResource(R.drawable.cp_btn_screenshot_ios);
	        }
	        recentTaskButton.setImageResource(R.drawable.cp_btn_recenttask_ios);
	        onlineMusicButton.setImageResource(R.drawable.cp_btn_onlinemusic_ios);
	        hotspotButton.setImageResource(R.drawable.cp_btn_wifihot_ios);
	        takePictureButton.setImageResource(R.drawable.cp_btn_take_picture_ios);
	        vpnButton.setImageResource(R.drawable.cp_btn_vpn_ios);
	        
	        autoLockText.setBackgroundResource(R.drawable.cp_auto_lock_bg_ios);
	        clearMemoryText.setTextColor(0xff404040);
	        batteryText.setTextColor(0xff404040);
	        autoLockText.setTextColor(0xff404040);
	        
	        torchBg.setImageResource(R.drawable.first_item_bg_ios);
	        addBg.setImageResource(R.drawable.first_item_bg_ios);
	        homeBg.setImageResource(R.drawable.first_item_bg_ios);
	        lockScreenBg.setImageResource(R.drawable.first_item_bg_ios);
	        if (screenshotBg != null) {
	            screenshotBg.setImageResource(R.drawable.first_item_bg_ios);
	        }
	        recentTaskBg.setImageResource(R.drawable.first_item_bg_ios);
	        onlineMusicBg.setImageResource(R.drawable.first_item_bg_ios);
	        hotspotBg.setImageResource(R.drawable.first_item_bg_ios);
	        pictureBg.setImageResource(R.drawable.first_item_bg_ios);
	        vpnBg.setImageResource(R.drawable.first_item_bg_ios);
	        cleanMemoryBg.setBackgroundResource(R.drawable.first_item_bg_ios);
	        autoLockBg.setImageResource(R.drawable.first_item_bg_ios);
	        
	        musicSettingButton.setImageResource(R.drawable.cp_btn_music_setting_ios);
	        musicRewindButton.setImageResource(R.drawable.cc_music_rewind_ios);
	        // Redraws the play button in the new theme from the controller's current playing
	        // state.
	        setPlaybackState(musicController.isPlaying());
	        musicForwardButton.setImageResource(R.drawable.cc_music_forward_ios);
	        
	        musicPlayerNameText.setTextColor(0xff404040);
	        musicNameText.setTextColor(0xff404040);
	        
	        durationProgressText.setTextColor(0xff404040);
	        durationRemainText.setTextColor(0xff404040);
	        
	        musicProgressSeekBar.setIndeterminateDrawable(getResources().getDrawable(
                    R.drawable.scrubber_progress_horizontal_holo_dark_ios));
	        musicProgressSeekBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.scrubber_progress_horizontal_holo_dark_ios));
	        // The music progress thumb uses the platform's transparent background drawable.
	        musicProgressSeekBar.setThumb(getResources().getDrawable(android.R.drawable.screen_background_dark_transparent));
	        
	        volumeSeekBar.setIndeterminateDrawable(getResources().getDrawable(
                    R.drawable.scrubber_progress_horizontal_holo_dark_ios));
            volumeSeekBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.scrubber_progress_horizontal_holo_dark_ios));
            volumeSeekBar.setThumb(getResources().getDrawable(R.drawable.cp_slider_normal_ios));
            
            volumeLowButton.setImageResource(R.drawable.cp_volumn_low_ios);
            volumeHighButton.setImageResource(R.drawable.cp_volumn_high_ios);
            
            widgetMoreButton.setBackgroundResource(R.drawable.cp_btn_widget_more_ios);
            realtimeText.setTextColor(0xff404040);
        } else {
            slidingPanel.setOpenedInsideDrawable(res.getDrawable(R.drawable.inside_drag_close_bg));
            slidingPanel.setClosedInsideDrawable(res.getDrawable(R.drawable.inside_drag_up_bg));
            slidingPanel.getContent().setBackgroundColor(0xd0000000);
            torchButton.setImageResource(R.drawable.cp_btn_torch_off);
            addButton.setImageResource(R.drawable.cp_btn_first_add);
            
            homeButton.setImageResource(R.drawable.cp_btn_home);
	        lockScreenButton.setImageResource(R.drawable.cp_btn_lockscreen);
            if (screenshotButton != null) {
                screenshotButton.setImageResource(R.drawable.cp_btn_screenshot);
            }	        
	        recentTaskButton.setImageResource(R.drawable.cp_btn_recenttask);
	        onlineMusicButton.setImageResource(R.drawable.cp_btn_onlinemusic);
	        hotspotButton.setImageResource(R.drawable.cp_btn_wifihot);
	        takePictureButton.setImageResource(R.drawable.cp_btn_take_picture);
	        vpnButton.setImageResource(R.drawable.cp_btn_vpn);
	        
	        autoLockText.setBackgroundResource(R.drawable.cp_auto_lock_bg);
	        clearMemoryText.setTextColor(0xffa0a0a0);
	        batteryText.setTextColor(0xffa0a0a0);
	        autoLockText.setTextColor(0xffa0a0a0);
	        
	        torchBg.setImageResource(R.drawable.first_item_bg);
	        addBg.setImageResource(R.drawable.first_item_bg);
	        homeBg.setImageResource(R.drawable.first_item_bg);
	        lockScreenBg.setImageResource(R.drawable.first_item_bg);
	        if (screenshotBg != null) {
	            screenshotBg.setImageResource(R.drawable.first_item_bg);
	        }
	        recentTaskBg.setImageResource(R.drawable.first_item_bg);
	        onlineMusicBg.setImageResource(R.drawable.first_item_bg);
	        hotspotBg.setImageResource(R.drawable.first_item_bg);
	        pictureBg.setImageResource(R.drawable.first_item_bg);
	        vpnBg.setImageResource(R.drawable.first_item_bg);
	        cleanMemoryBg.setBackgroundResource(R.drawable.first_item_bg);
	        autoLockBg.setImageResource(R.drawable.first_item_bg);
	        
	        musicSettingButton.setImageResource(R.drawable.cp_btn_music_setting);
            musicRewindButton.setImageResource(R.drawable.cc_music_rewind);
            setPlaybackState(musicController.isPlaying());
            musicForwardButton.setImageResource(R.drawable.cc_music_forward);
            
            musicPlayerNameText.setTextColor(0xffa0a0a0);
            musicNameText.setTextColor(0xffa0a0a0);
            
            durationProgressText.setTextColor(0xffa0a0a0);
            durationRemainText.setTextColor(0xffa0a0a0);
            
            musicProgressSeekBar.setIndeterminateDrawable(getResources().getDrawable(
                    R.drawable.scrubber_progress_horizontal_holo_dark));
            musicProgressSeekBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.scrubber_progress_horizontal_holo_dark));
            musicProgressSeekBar.setThumb(getResources().getDrawable(android.R.drawable.screen_background_dark_transparent));
            
            volumeSeekBar.setIndeterminateDrawable(getResources().getDrawable(
                    R.drawable.scrubber_progress_horizontal_holo_dark));
            volumeSeekBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.scrubber_progress_horizontal_holo_dark));
            volumeSeekBar.setThumb(getResources().getDrawable(R.drawable.cp_slider_normal));
            
            volumeLowButton.setImageResource(R.drawable.cp_volumn_low);
            volumeHighButton.setImageResource(R.drawable.cp_volumn_high);
    
            widgetMoreButton.setBackgroundResource(R.drawable.cp_btn_widget_more);
            realtimeText.setTextColor(0xffa0a0a0);
        }
        
        // The tint's default differs by theme, so it is recomputed from the stored value.
        setBackgroundTint(iosStyle);
        bottomLineView.updateIconStyle(iosStyle);
        
        if (buttonListener != null) {
            buttonListener.refreshState();
        }
	}
	
	/**
	 * Label credits. incrementPending adds one for each expected user-caused change,
	 * decrementPending spends one per label attempt, and postPanelVisibility and resetState set it
	 * to zero. The two helpers lock on this while changing it.
	 */
	private int pendingCount;
	
	void incrementPending() {
	    synchronized (this) {
	        pendingCount++;
        }
	}
	
	/**
	 * Returns true only when a credit was spent. A count at or below zero is clamped to zero and
	 * the label is refused; after one incrementPending, two calls return true and then false.
	 */
	private boolean decrementPending() {
	    boolean ret = false;
	    
	    synchronized (this) {
	        if (pendingCount <= 0) {
                pendingCount = 0;
            } else {
                pendingCount--;
                ret = true;
            }
        }
	    
	    return ret;
	}
	
	private void showStateLabel(int resId, boolean turnedOn)
	{
	    // Builds the cell name plus the on or off suffix; the credit check happens later, in
	    // showLabel.
	    showMessage(turnedOn ? getResources().getString(resId)
              + getResources().getString(R.string.cp_label_on) 
              : getResources().getString(resId)
                + getResources().getString(R.string.cp_label_off));
	}
	
	/**
	 * Last message accepted by showLabel; used to skip repeats of the same text.
	 */
	String currentMessage;
	
	/**
	 * Show message label on panel.
	 * 
	 * @param message Text to display on panel.
	 */
	void showMessage(String message) {
	    showLabel(message, false);
	}
	
	/**
	 * Label display time in ms. showLabel resets it to 1000, and showTimedHint overrides it
	 * afterwards.
	 */
	long messageDuration = 1000L;
	
	void showLabel(String message, boolean override) {
	    // A message equal to currentMessage is skipped without spending a credit unless override
	    // is true; a null message always passes. When a credit is spent, the old label is cleared
	    // and, if the panel is open, the new text replaces the real-time text and MSG_LABEL_SHOW
	    // is sent. With the panel closed, the credit is still spent and currentMessage still
	    // updated, so the text never appears.
	    if (message == null || !message.equals(currentMessage) || override) {
	        currentMessage = message;
	        
	        // Decrement pending label count.
    	    if (decrementPending()) {
    	        // Clear any current message, and remove related pending messages.
        		clearLabel();

        		if (slidingPanel.isPanelOpen()){
                	labelShowing = true;
                	// The handle turns transparent while the text shows; onAnimationEnd puts back
                	// the drawable.
                	insideHandleText.setBackgroundColor(0);
                	insideHandleText.setText(message);
                	realtimeText.setVisibility(View.GONE);
        			
        			// Set label text color "on".
                	if (iosStyle) {
                	    insideHandleText.setTextColor(0xff404040);
                	} else {
                	    insideHandleText.setTextColor(0xffa0a0a0);
                    }
        			
        			fadeInAnimation.cancel();
        			fadeOutAnimation.cancel();
        			
        			messageDuration = 1000L;
        			messageHandler.sendEmptyMessage(MSG_LABEL_SHOW);
        		}
            }
    	}
	}
	
	/**
	 * True from the moment showLabel posts a label until clearLabel runs or the fade-out ends;
	 * clearLabel does nothing while it is false.
	 */
	private boolean labelShowing;
	
	/**
	 * Clear the text from the drag handle.
	 */
	void clearLabel() {
		if (labelShowing) {
			// Queued label messages are removed first, so a show or clear already posted cannot
			// act after this reset.
			messageHandler.removeMessages(MSG_LABEL_SHOW);
			messageHandler.removeMessages(MSG_LABEL_CLEAR);
			// Clear text and reset alpha.
			insideHandleText.setText(null);
			realtimeText.setVisibility(View.VISIBLE);
			fadeInAnimation.cancel();
			fadeOutAnimation.cancel();
			BitmapUtils.setViewAlpha(insideHandleText, 1.0f);
			labelShowing = false;
		}
	}
	
	/**
	 * Clear the drag handle label and the pending label count.
	 */
	public void resetState() {
		// Clear any pending labels.
		clearLabel();
		
		// Reset pending label count.
		pendingCount = 0;
	}
	
	/**
	 * Hide the gesture image and refresh the panel controls.
	 */
	public void resetPanel() {
	    // Gets the panel ready for display: it hides the gesture image, refreshes the toggles,
	    // restarts music updates, remeasures the bottom line and shows the real-time and battery
	    // texts.
	    if (gestureImage != null) {
	        gestureImage.setVisibility(View.GONE);
	        gestureImage.setImageBitmap(null);
        }
	    // Refresh state of all toggles.
        if (buttonListener != null) {
            buttonListener.refreshState();
        }
	    
	    // Restart music controller.
        if (musicController != null) {
            musicController.startUpdates();
        }
        
        if (bottomLineView != null) {
            bottomLineView.updateChildWidths();
        }
		
	    setRealtimeVisible(true);
	}
	
	// Listener for wallpaper changes.
    private final BroadcastReceiver wallpaperReceiver = new PanelReceiver(this);

	/**
	 * onClick uses this to record Wi-Fi and data taps differently while the keyguard restricts
	 * input.
	 */
	private KeyguardManager keyguardManager;

	ImageView gestureImage;
	
	private ImageView takePictureButton;
	
	public void setRealtimeVisible(boolean visible) {
	    // The real-time text and the battery text are always shown or hidden together.
	    realtimeText.setVisibility(visible ? View.VISIBLE : View.GONE);
	    batteryText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public void clearRealtimeText() {
	    realtimeText.setText(null);
	    // Clearing the text also marks the real-time reading as not shown.
	    realtimeShowing = false;
	}
	
	TextView realtimeText;
	String realtimeLabel;
	/**
	 * True only while label 1, the traffic reading, is selected; every other choice, and
	 * detaching, set it to false.
	 */
	boolean realtimeShowing;
	
	public void showRealtimeQuote(int label) {
	    // Label 1 starts a background thread for traffic speed. Labels 2 to 15 each start a
	    // PrefixedTextTask with a text prefix and a source to fetch, and every choice records a
	    // tracker event. Any other value only clears realtimeLabel.
	    if (label == 1) {
	        realtimeShowing = true;
	        new Thread(new TrafficSpeedRunnable(this)).start();
	        
	        NoOpTracker.logEventWithValue(getContext(), 
	                "cp_show_realtime", "FLOW");
	    } else if (label == 2) {
	        realtimeShowing = false;
	        new PrefixedTextTask(this).execute("BTC: ", "https://www.okcoin.com/api/ticker.do");
	        NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "BTC");
	    } else if (label == 3) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("LTC: ", "https://www.okcoin.com/api/ticker.do?symbol=ltc_cny");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "LTC");
        } else if (label == 15) {
            realtimeShowing = false;
            // This source is fetched with an empty prefix.
            new PrefixedTextTask(this).execute("", "http://hq.sinajs.cn/list=s_");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "CHINASTOCK");
        } else if (label == 4) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("SH: ", "http://hq.sinajs.cn/list=sh000001");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "SH");
        } else if (label == 5) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("SZ: ", "http://hq.sinajs.cn/list=sz399001");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "SZ");
        } else if (label == 6) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("DJI: ", "http://hq.sinajs.cn/list=int_dji");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "DJI");
        } else if (label == 7) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("IXIC: ", "http://hq.sinajs.cn/list=int_nasdaq");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "IXIC");
        } else if (label == 8) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("GSPC: ", "http://hq.sinajs.cn/list=int_sp500");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "GSPC");
        } else if (label == 9) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("N225: ", "http://hq.sinajs.cn/list=int_nikkei");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "N225");
        } else if (label == 10) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("TWII: ", "http://hq.sinajs.cn/list=b_TWSE");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "TWII");
        } else if (label == 11) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("HSI: ", "http://hq.sinajs.cn/list=int_hangseng");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "HSI");
        } else if (label == 12) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("FCHI: ", "http://hq.sinajs.cn/list=b_CAC");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "FCHI");
        } else if (label == 13) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("FTSE: ", "http://hq.sinajs.cn/list=b_UKX");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "FTSE");
        } else if (label == 14) {
            realtimeShowing = false;
            new PrefixedTextTask(this).execute("GDAXI: ", "http://hq.sinajs.cn/list=b_dax");
            NoOpTracker.logEventWithValue(getContext(), 
                    "cp_show_realtime", "GDAXI");
        } else {
            realtimeLabel = "";
        }
	}
    
    private static SharedPreferences getPreferences(Context context) {
        // Every stored value in this class lives in one private preferences file named
        // control_preferences.
        return context.getApplicationContext()
                .getSharedPreferences("control_preferences", Context.MODE_PRIVATE);
    }
	
    public static int getStoredBackgroundAlpha(Context context, boolean iosStyle) {
        // Both themes use the same key and differ only in the default, 50 percent for iOS style
        // and 19 otherwise, so once a value is stored it applies to both.
        return iosStyle ? 
                getPreferences(context).getInt("background_alpha", 50) :
                    getPreferences(context).getInt("background_alpha", 19);
    }
    
    public static void setStoredBackgroundAlpha(Context context, int percent) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt("background_alpha", percent);
        // commit writes synchronously before returning.
        editor.commit();
    }
    
    private boolean blurEnabled = true;
    /**
     * blurAlpha 242 of 255 is about 95 percent opacity for the blurred drawable. blurTintColor is
     * drawn over the cut-out strip before blurring.
     */
    private int blurAlpha = 242;
    private int blurTintColor = 0x58cccccc;

    /**
     * Intermediate bitmaps of loadBlurredWallpaper. At the end of each run, every one except
     * blurredBitmap is recycled and set to null, unless it is the same object as the next stage.
     */
    private Bitmap screenBitmap;
    private Bitmap panelBitmap;
    private Bitmap blurredBitmap;
    private Bitmap wallpaperBitmap;
    private BitmapDrawable blurDrawable;

    {
        // Part of construction, run in textual order before the constructor body.
        blurDrawable = null;
        wallpaperBitmap = null;
        screenBitmap = null;
        panelBitmap = null;
        blurredBitmap = null;
    }

    public void updateBlurBackground() {
        // Turning blur off drops the cached drawable, so the next call with blur on loads it
        // again.
        if (!blurEnabled) {
            blurDrawable = null;
        } else {
            // Loads only when nothing is cached. If the load fails, setBlurStyle(false) paints the
            // solid colour and leaves blurEnabled false.
            if (blurDrawable == null) {
                loadBlurredWallpaper();
            }
            if (slidingPanel != null && blurDrawable != null) {
                slidingPanel.getContent().setBackgroundDrawable(blurDrawable);
            } else if (blurDrawable == null) {
                setBlurStyle(false);
            }
        }
    }
    
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final void loadBlurredWallpaper() {
        // Builds a screen-sized image of the wallpaper, cuts out the bottom strip the panel
        // covers, tints and blurs it, and stores the result in blurDrawable at blurAlpha.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        Drawable drawable;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getContext());
        WallpaperInfo info = wallpaperManager.getWallpaperInfo();
        // A static wallpaper gives its drawable; a live wallpaper gives only its thumbnail.
        if (info == null) {
            drawable = wallpaperManager.getDrawable();
        } else {
            drawable = info.loadThumbnail(getContext()
                    .getPackageManager());
        }
        // Frees the manager's cached copy; the drawable fetched above keeps its own reference.
        wallpaperManager.forgetLoadedWallpaper();

        try {
            // Only landscape screens adjust the wallpaper. The cast expects a BitmapDrawable; any
            // other type ends in the generic catch below.
            if (width > height) { // Landscape
                wallpaperBitmap = ((BitmapDrawable) drawable).getBitmap();
                int wallpaperWidth = wallpaperBitmap.getWidth();
                int wallpaperHeight = wallpaperBitmap.getHeight();

                // A portrait wallpaper on a landscape screen is turned by 270 degrees and scaled
                // to fit. For a 1920x1080 screen and a 1080x1920 image, height is not above 1080,
                // so scaledSize is 1080 and factorY is 1. The x scale is 1920/(1080*1920/1080) =
                // 1, so the result is 1920x1080.
                if (wallpaperWidth < wallpaperHeight) {
                    float factor = (float) wallpaperWidth / wallpaperHeight;

                    Matrix matrix = new Matrix();
                    matrix.postRotate(270);

                    float factorY = 1.0f;
                    int scaledSize;
                    if (height > wallpaperWidth) {
                        factorY = (float) height / wallpaperWidth;
                        scaledSize = wallpaperWidth;
                    } else {
                        scaledSize = height;
                    }
                    matrix.postScale((float) width / (int) ((float) scaledSize * wallpaperHeight / wallpaperWidth), factorY);

                    wallpaperBitmap = Bitmap.createBitmap(wallpaperBitmap,
                            0, 0, wallpaperWidth, wallpaperHeight, matrix, true);
                    drawable = new BitmapDrawable(wallpaperBitmap);
                } else { // Following the height:
                    // A landscape wallpaper is only stretched up, never shrunk, because each
                    // factor is floored at 1. A 1280x720 image on a 1920x1080 screen gets 1.5 on
                    // both axes and becomes 1920x1080.
                    float scale = (float) width / wallpaperWidth;
                    if (scale < 1.0f) {
                        scale = 1.0f;
                    }
                    float factor = (float) height / wallpaperHeight;
                    if (factor < 1.0f) {
                        factor = 1.0f;
                    }
                    if (scale > 1.0f || factor > 1.0f) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, factor);

                        wallpaperBitmap = Bitmap.createBitmap(
                                wallpaperBitmap,
                                0, 0, wallpaperWidth, wallpaperHeight, matrix, true);
                        drawable = new BitmapDrawable(wallpaperBitmap);
                    }
                }
            }

            if (drawable == null) return;

            // A full-screen canvas, so the panel strip can be cut using the same coordinates as
            // the screen.
            screenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas screenCanvas = new Canvas(screenBitmap);

            // Width is capped at the screen width. A drawable shorter than the screen is stretched
            // to screen height, with its width set from the screen's aspect ratio: a 720x1280
            // drawable on a 1080x1920 screen becomes 1080x1920.
            int dWidth = Math.min(drawable.getIntrinsicWidth(),
                    screenBitmap.getWidth());
            int dHeight = drawable.getIntrinsicHeight();
            if (dHeight < screenBitmap.getHeight()) {
                dHeight = screenBitmap.getHeight();
                dWidth = (int) (dHeight * ((float) width / height));
            }

            int left = 0;
            if (dWidth < screenBitmap.getWidth()) {
                left = (screenBitmap.getWidth() - dWidth) / 2;
            }

            if (dHeight < screenBitmap.getHeight()) {
                int top = (screenBitmap.getHeight() - dHeight) / 2;
                drawable.setBounds(left, top, left + dWidth, dHeight);
            } else {
                // A taller drawable gets a negative top, which lines its bottom up with the
                // screen's: 2400 px on a 1920 px screen gives a top of -480.
                int top = screenBitmap.getHeight() - dHeight;
                drawable.setBounds(left, top, left + dWidth, top + dHeight);
            }

            drawable.draw(screenCanvas);
            
            try {
                // The strip is the bottom rows of the screen image, as tall as the panel content.
                // If that throws, for example when the content has no height yet, 301 dp in
                // landscape or 417 dp in portrait is used and the top is clipped at 0. At density
                // 3 on a 1920 px screen, 417 dp is 1251 px with a top of 669.
                panelBitmap = Bitmap.createBitmap(screenBitmap, 0, 
                        height - slidingPanel.getContent().getHeight(), width, 
                        slidingPanel.getContent().getHeight());
            } catch (Exception e) {
                int result;
                if (getContext().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    result = (int) (301 * getContext().getResources().getDisplayMetrics().density);
                } else {
                    result = (int)(417 * getContext().getResources().getDisplayMetrics().density);
                }
                int top = height - result;
                panelBitmap = Bitmap.createBitmap(screenBitmap, 0, 
                        top <= 0 ? 0 : top, width, 
                        result);
            }
            
            Canvas panelCanvas = new Canvas(panelBitmap);
            // The tint is drawn onto the strip before blurring, so it is blurred together with the
            // wallpaper.
            panelCanvas.drawColor(blurTintColor);
            panelCanvas.save();
            
            // The previous blurred bitmap is recycled before a new one is made, so only one is
            // held at a time.
            if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
                blurredBitmap.recycle();
                blurredBitmap = null;
            }
            blurredBitmap = Bitmap.createBitmap(panelBitmap.getWidth(), 
                    panelBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // Blurs panelBitmap into the new blurredBitmap, passing 60 as the strength argument.
            ImageBlur.blurAndMeasure(panelBitmap, blurredBitmap, 60);

            blurDrawable = new BitmapDrawable(blurredBitmap);
            blurDrawable.setAlpha(blurAlpha);
        } catch (OutOfMemoryError e) {
            // Running out of memory drops the blur and broadcasts BLUR_CLOSE. Other failures are
            // only printed, and blurDrawable keeps its previous value.
            blurDrawable = null;
            getContext().sendBroadcast(new Intent("com.teltenor.smartcontrol.BLUR_CLOSE"));
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // createBitmap can return its source unchanged, so each bitmap is recycled only when the
        // next stage is a different object; recycling a shared one would also recycle the stage
        // built on it.
        if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()
                && wallpaperBitmap != screenBitmap) {
            wallpaperBitmap.recycle();
            wallpaperBitmap = null;
        }
        if (screenBitmap != null && !screenBitmap.isRecycled()
                && screenBitmap != panelBitmap) {
            screenBitmap.recycle();
            screenBitmap = null;
        }
        if (panelBitmap != null && !panelBitmap.isRecycled()
                && panelBitmap != blurredBitmap) {
            panelBitmap.recycle();
            panelBitmap = null;
        }
    }
    
    public void onDialogDismiss() {
        // Remeasures the bottom line's children, then broadcasts DIALOG_DISMISS followed by
        // PANEL_SHOW.
        if (bottomLineView != null) {
            bottomLineView.updateChildWidths();
        }
        
        getContext().sendBroadcast(new Intent("com.teltenor.smartcontrol.DIALOG_DISMISS"));
        getContext().sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
    }
    
    public void onPanelShow() {
        // Reapplies the clean memory layout and lets firstLineView react to list changes before
        // PANEL_SHOW is broadcast.
        updateFirstLineLayout();
        if (firstLineView != null) {
            firstLineView.onListChanged();
        }
        getContext().sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
    }
    
	protected void starttayyyiomego() {
    }
}
