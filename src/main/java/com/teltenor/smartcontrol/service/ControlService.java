/*
 * Runs the always-on overlay: it measures a touchable strip along one screen edge, adds a sliding
 * control panel and an edge handle or floating bubble as system windows, and opens the panel from
 * an upward swipe on the handle or from a side-to-side shake. initialize must run before the other
 * helpers, because it sets up the window manager, the strip numbers that updateTouchArea and
 * createPanel read, the call-state listener, the broadcast receiver and the optional accelerometer
 * listener. Helper classes reach back into the package-private fields, and onDestroy takes down
 * what initialize added. The panel view is static, so createPanel first releases and removes any
 * panel left by an earlier instance.
 */
package com.teltenor.smartcontrol.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltenor.smartcontrol.AppConfig;
import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.ToggleController;
import com.teltenor.smartcontrol.floating.EdgeHandle;
import com.teltenor.smartcontrol.floating.FloatingBubble;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.util.NoOpTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class ControlService extends Service implements SensorEventListener {
	/**
	 * Pending intent that cancelRestartAlarm cancels with the alarm manager and then sets back to
	 * null.
	 */
	public static PendingIntent restartIntent = null;
	/**
	 * Package names of the home-screen apps, filled on the first isHomeForeground call and kept
	 * for the rest of the process.
	 */
	private static List<String> homePackages;
	/**
	 * Accelerometer x-axis thresholds, one row per style chosen in onSensorChanged: start on the
	 * positive side, start on the negative side, finish after a positive start, finish after a
	 * negative start.
	 */
	private static float[][] shakeThresholds = {
			{ 15, -15, -9, 9 },
			{ 12, -12, -6, 6 },
			{ 8, -8, 0.9f, -0.9f } };
	private volatile WakeLock wakeLock;
	WindowManager windowManager;
	FrameLayout touchArea;
	private ImageView arrowImage;
	LayoutParams panelParams, touchAreaParams;
	RelativeLayout rootLayout;
	private TelephonyManager telephonyManager;
	private PhoneStateListener phoneListener;
	FloatingBubble floatingBubble;
	KeyguardManager keyguardManager;
	static SlidingFrameLayout slidingLayout;
	ControlPanel controlPanel;
	EdgeHandle edgeHandle;
	private BroadcastReceiver controlReceiver = new ControlActionReceiver(this);
	Handler uiHandler = new ControlMessageHandler(this);
	private SensorManager sensorManager;
	/**
	 * Zero when no shake is under way; otherwise the start time in milliseconds, positive if the
	 * first swing passed the positive threshold and negated if it passed the negative one, so the
	 * sign records the direction.
	 */
	private long shakeStartTime;
	private int areaLeft;
	private int areaTop;
	private int areaWidth;
	private int areaHeight;
	/**
	 * Position of the last ACTION_DOWN seen in dispatchTouch; a downY of -1 means the current
	 * gesture can no longer open the panel.
	 */
	private int downX = -1;
	private int downY = -1;
	final GestureDetector gestureDetector = new GestureDetector(new LongPressListener(this));
	/**
	 * Set at the very start of onDestroy and never cleared.
	 */
	boolean destroyed = false;

	/**
	 * Shows the panel window and hides the edge handle, then posts PanelRefreshTask so the expand
	 * runs as a later handler message. An exception from a missing panel is swallowed, and the
	 * task is still posted.
	 */
	final void showPanel() {
		try {
			if (edgeHandle != null)
				edgeHandle.setVisibility(View.GONE);
			slidingLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		if (uiHandler != null)
			uiHandler.post(new PanelRefreshTask(this));
	}

	/**
	 * Builds e.g. "MODEL:X1,Android:4.4,Kernel:<first line of /proc/version>" and then turns every
	 * space into an underscore; if the file can't be read, the Kernel part is left out.
	 */
	final String getDeviceInfo() {
		String info = "MODEL:" + Build.MODEL;
		info += ",Android:" + Build.VERSION.RELEASE;
		File file = new File("/proc/version");
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			info += ",Kernel:" + reader.readLine();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info.replace(" ", "_");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Works out the position and size of the touch strip in pixels from the gravity and the two
	 * size settings; it does nothing while windowManager is null, so the old values stay.
	 */
	final void computeLayout() {
		if (windowManager != null) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
			int areaType = AppPreferences.getTouchableAreaGravity(this);
			// Gravity 0-2 is the bottom edge, 3-5 the left edge and 6-8 the right edge; the value
			// within each group of three picks the first, middle or last third of that edge.
			int fixedAreaType = areaType / 3;

			if (fixedAreaType == 0) {
				// Bottom strip: the height setting in dp times the density gives its thickness,
				// the width setting is a percentage of screen width, and the strip sits flush with
				// the bottom.
				areaHeight = (int) (AppPreferences.getTouchableHeightBar(this) * getResources().getDisplayMetrics().density);
				areaWidth = (displayMetrics.widthPixels * AppPreferences.getTouchableWidthBar(this) / 100);
				areaTop = displayMetrics.heightPixels - areaHeight;
				if (areaType == 0) {
					// Centres the strip inside the left third: with width 1080 and a 324 px strip,
					// 360 - 324 = 36, so areaLeft = 18; a strip wider than a third is pinned to x
					// 0.
					areaLeft = displayMetrics.widthPixels / 3 - areaWidth;
					areaLeft = (areaLeft < 0) ? 0 : areaLeft / 2;
				} else if (areaType == 1) {
					areaLeft = (displayMetrics.widthPixels - areaWidth) / 2;
				} else {
					areaLeft = displayMetrics.widthPixels / 3 - areaWidth;
					// Centres the strip inside the right third: 720 + 36 / 2 = 738 for the numbers
					// above; a strip wider than a third is pinned flush to the right edge.
					areaLeft = (areaLeft < 0) ? (displayMetrics.widthPixels - areaWidth) : (displayMetrics.widthPixels * 2 / 3 + areaLeft / 2);
				}

			} else {
				// Side strip: the same two settings swap roles, so the dp value sets the width and
				// the percentage applies to screen height.
				areaWidth = (int) (AppPreferences.getTouchableHeightBar(this) * getResources().getDisplayMetrics().density);
				areaHeight = (displayMetrics.heightPixels * AppPreferences.getTouchableWidthBar(this) / 100);
				if (fixedAreaType == 1)
					areaLeft = 0;
				else
					areaLeft = displayMetrics.widthPixels - areaWidth;

				// Vertical placement follows the same third-centring as the bottom case, with 3/6
				// meaning the top third, 4/7 the middle and 5/8 the bottom third.
				if (areaType == 3 || areaType == 6) {
					areaTop = displayMetrics.heightPixels / 3 - areaHeight;
					areaTop = (areaTop < 0) ? 0 : areaTop / 2;
				} else if (areaType == 4 || areaType == 7) {
					areaTop = (displayMetrics.heightPixels - areaHeight) / 2;
				} else {
					areaTop = displayMetrics.heightPixels / 3 - areaHeight;
					areaTop = (areaTop < 0) ? (displayMetrics.heightPixels - areaHeight) : (displayMetrics.heightPixels * 2 / 3 + areaTop / 2);
				}
			}
		}
	}

	/**
	 * Feeds the gesture detector, then forwards the event to the panel with its y shifted by panel
	 * height minus handle height, so a touch on the handle lands at the bottom of the panel's
	 * coordinate space.
	 */
	public boolean dispatchTouch(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		event.offsetLocation(0, slidingLayout.getHeight() - edgeHandle.getHeight());
		boolean handled = slidingLayout.dispatchTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = (int) event.getY();
			downX = (int) event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && downY != -1) {
			// Positive when the finger has moved up; e.g. down at y 500 and now at 470 with x
			// moved 5 gives 30, which passes both checks below and opens the panel.
			int slideDistance = (int) (downY - event.getY());
			int scrollDistance = (int) Math.abs(downX - event.getX());
			int touchDuration = (int) (event.getEventTime() - event.getDownTime());

			// Opens only for an upward move of at least 20 px that is more vertical than
			// horizontal.
			if (slideDistance >= 20 && slideDistance > scrollDistance) {
				slidingLayout.setVisibility(View.VISIBLE);
				edgeHandle.hide();
			} else if (touchDuration >= 200) {
				// After 200 ms without such a swipe, the gesture stops counting until the next
				// ACTION_DOWN.
				downY = -1;
			}
		}
		return handled;
	}

	/**
	 * Applies the strip numbers from computeLayout to the touch-area window params and sets the
	 * edge-specific background; the arrow image is shown only for the bottom edge.
	 */
	final void updateTouchArea() {
		if (touchArea != null && arrowImage != null) {
			// The params are built once and then reused, so later calls only move and resize the
			// window.
			if (touchAreaParams == null) {
				touchAreaParams = new LayoutParams();
				touchAreaParams.gravity = Gravity.TOP | Gravity.LEFT;
				touchAreaParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
				touchAreaParams.format = PixelFormat.RGBA_8888;
				touchAreaParams.gravity = Gravity.TOP | Gravity.LEFT;
				touchAreaParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE
						| LayoutParams.FLAG_LAYOUT_IN_SCREEN;
				touchAreaParams.flags |= LayoutParams.FLAG_ALT_FOCUSABLE_IM;
				touchAreaParams.flags |= LayoutParams.FLAG_HARDWARE_ACCELERATED;
				touchAreaParams.screenBrightness = -1;
			}
			touchAreaParams.x = areaLeft;
			touchAreaParams.y = areaTop;
			touchAreaParams.width = areaWidth;
			touchAreaParams.height = areaHeight;
			int areaType = AppPreferences.getTouchableAreaGravity(this) / 3;
			if (areaType == 0) {
				touchArea.setBackgroundResource(R.drawable.touch_bottom_area);
				arrowImage.setImageResource(R.drawable.touch_bottom_arrow);
			} else if (areaType == 1) {
				touchArea.setBackgroundResource(R.drawable.touch_left_area);
				arrowImage.setImageBitmap(null);
			}
			if (areaType == 2) {
				touchArea.setBackgroundResource(R.drawable.touch_right_area);
				arrowImage.setImageBitmap(null);
			}
		}
	}

	/**
	 * Builds the panel window from the current preferences and adds it hidden; the edge handle and
	 * floating bubble are created here too, and the handle takes the strip numbers, so
	 * computeLayout must run first.
	 */
	private void createPanel() {
		// The field is static, so a panel left by an earlier instance is released and taken out of
		// the window before the new one is made.
		if (slidingLayout != null) {
			slidingLayout.releaseResources();
			windowManager.removeViewImmediate(slidingLayout);
		}
		slidingLayout = (SlidingFrameLayout) View.inflate(this, R.layout.sliding_control_panel, null);
		controlPanel = (ControlPanel) slidingLayout.findViewById(R.id.sliding_panel);
		// Panel height uses the same dp-to-pixel conversion as the strip thickness in
		// computeLayout.
		controlPanel.setPanelHeight((int) (AppPreferences.getTouchableHeightBar(this) * getResources().getDisplayMetrics().density));
		slidingLayout.setIosStyle(AppPreferences.isIosStyle(this));
		slidingLayout.setBlurStyle(AppPreferences.isBlurStyle(this));
		slidingLayout.setIconStyle(AppPreferences.isIconStyle(this));
		controlPanel.setOnPanelListener(new PanelStateListener(this));
		floatingBubble = new FloatingBubble(this);
		edgeHandle = new EdgeHandle(this, areaLeft, areaTop, areaWidth, areaHeight);
		panelParams = new LayoutParams();
		panelParams.x = panelParams.y = 0;
		panelParams.height = panelParams.width = LayoutParams.MATCH_PARENT;
		panelParams.gravity = Gravity.TOP | Gravity.LEFT;
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		boolean locked = keyguardManager.inKeyguardRestrictedInputMode();
		boolean screenOn = ((PowerManager) getSystemService(Context.POWER_SERVICE)).isScreenOn();
		// On the lock screen or with the screen off, the panel uses the system-error window type,
		// a higher system layer than the priority-phone type used otherwise.
		if (locked || !screenOn) {
			panelParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
		} else
			panelParams.type = LayoutParams.TYPE_PRIORITY_PHONE;
		panelParams.format = PixelFormat.RGBA_8888;
		panelParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		// The input-method flag is added only when assist mode is off, the device is unlocked with
		// the screen on, and the config does not allow the input method.
		if (!AppPreferences.isRunAssist(this) && !locked && screenOn && !AppConfig.getInstance().isImeAllowed())
			panelParams.flags |= LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		panelParams.flags |= LayoutParams.FLAG_HARDWARE_ACCELERATED;
		panelParams.screenBrightness = -1;
		try {
			// Kept hidden until showPanel; if the window manager rejects the view, the service
			// stops itself.
			slidingLayout.setVisibility(View.GONE);
			windowManager.addView(slidingLayout, panelParams);
		} catch (Exception e) {
			stopSelf();
		}
	}

	/**
	 * Order matters: the window manager must be set before computeLayout, which does nothing
	 * without it, and the strip must be measured before createPanel hands it to the edge handle.
	 */
	private void initialize() {
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		computeLayout();

		touchArea = (FrameLayout) View.inflate(this, R.layout.touch_area, null);
		arrowImage = (ImageView) touchArea.findViewById(R.id.touch_image);
		updateTouchArea();

		// TelephonyManager
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneListener = new CallStateListener(this);
		// Call-state changes go to CallStateListener until onDestroy switches it to LISTEN_NONE.
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

		// panel and float ball
		createPanel();

		// intent filter
		IntentFilter filter = new IntentFilter();
		// App actions plus system screen, locale, dialog-closing and battery broadcasts all go to
		// the single ControlActionReceiver, which onDestroy unregisters.
		filter.addAction("com.teltenor.smartcontrol.ACTION_UPDATE_REALTIME_DATA");
		filter.addAction("com.teltenor.smartcontrol.ACTION_UPDATE_BACKGROUND_ALPHA");
		filter.addAction("com.teltenor.smartcontrol.ACTION_ADJUST_AREA_START");
		filter.addAction("com.teltenor.smartcontrol.ACTION_ADJUST_AREA_STOP");
		filter.addAction("com.teltenor.smartcontrol.ACTION_TOUCH_AREA_CHANGED");
		filter.addAction(Intent.ACTION_LOCALE_CHANGED);
		filter.addAction("com.teltenor.smartcontrol.ACTION_FLOAT_IMAGE_CHANGED");
		filter.addAction("com.teltenor.smartcontrol.panle.LONG_CLICK");
		filter.addAction("com.teltenor.smartcontrol.ACTION_RESTART");
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		filter.addAction("com.teltenor.smartcontrol.ARROW_SHOW");
		filter.addAction("com.teltenor.smartcontrol.ARROW_HIDE");
		filter.addAction("com.teltenor.smartcontrol.ARROR_OR_FLOAT_HIDE");
		filter.addAction("com.teltenor.smartcontrol.ARROR_OR_FLOAT_SHOW");
		filter.addAction("com.teltenor.smartcontrol.IOS_STYLE");
		filter.addAction("com.teltenor.smartcontrol.PANEL_SHOW");
		filter.addAction("com.teltenor.smartcontrol.PANEL_CLOSE");
		filter.addAction("com.teltenor.smartcontrol.ACTION_UPDATE_SCREEN_BRIGHTNESS");
		filter.addAction("com.teltenor.smartcontrol.BLUR_STYLE");
		filter.addAction("com.teltenor.smartcontrol.ICON_STYLE");
		filter.addAction("com.teltenor.smartcontrol.SHOW_MUSIC_PLAYER");
		filter.addAction("com.teltenor.smartcontrol.SHOW_BOTTOM_LINE");
		filter.addAction("com.teltenor.smartcontrol.SHOW_OPACITY_SEEKBAR");
		filter.addAction("com.teltenor.smartcontrol.SHOW_VOLUMN_SEEKBAR");
		filter.addAction("com.teltenor.smartcontrol.app.CLEAN_MEMORY");
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(controlReceiver, filter);

		// sensors
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		// Shake detection is registered only when the preference is on; registerShakeSensor also
		// skips it while the keyguard is locked.
		if (AppPreferences.isShakeEnable(this))
			registerShakeSensor();
	}

	/**
	 * Listens to the default accelerometer at normal rate unless the keyguard is locked; any
	 * exception, such as a device with no accelerometer, is swallowed.
	 */
	private void registerShakeSensor() {
		try {
			if (!keyguardManager.inKeyguardRestrictedInputMode())
				sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_NORMAL);
		} catch (Exception e) {
		}
	}

	private void unregisterShakeSensor() {
		try {
			sensorManager.unregisterListener(this);
		} catch (Exception e) {
		}
	}

	/**
	 * Cancels the stored restart alarm and clears it, so later calls do nothing until a new intent
	 * is stored.
	 */
	public static void cancelRestartAlarm(Context ctx) {
		if (restartIntent != null) {
			((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).cancel(restartIntent);
			restartIntent = null;
		}
	}

	/**
	 * In landscape without the show-landscape preference nothing is set up, so the window, panel,
	 * handle and listener fields stay null.
	 */
	@Override
	public void onCreate() {
		if (isPortraitScreen(this) || AppPreferences.isShowLand(this)) {
			initialize();
			showHandles(true);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// Tapping the notification starts this service again.
		PendingIntent contentIntent = PendingIntent.getService(this, 0, new Intent(this, ControlService.class), 0);
		Notification notification = null;
		// From Jelly Bean on, the notification is built without a title or text; older releases
		// use getNotification with the app name as both.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification.Builder(this)
					.setContentIntent(contentIntent)
					.build();
		} else {
			notification = new Notification.Builder(this)
					.setContentTitle(getText(R.string.app_name))
					.setContentText(getText(R.string.app_name))
					.setContentIntent(contentIntent).getNotification();
		}
		notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
		// Id 0 would leave the service in the background; any other id makes it foreground.
		startForeground(1, notification);
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	/**
	 * Removes the panel and touch area only while they are attached, drops listeners and the
	 * receiver, and then either starts the service again when auto-start is on or cancels the
	 * restart alarm.
	 */
	@Override
	public void onDestroy() {
		destroyed = true;
		super.onDestroy();
		stopForeground(true);

		if (slidingLayout != null) {
			slidingLayout.releaseResources();
			// A view that was never added has no parent, and removeView would throw for it.
			if (slidingLayout.getParent() != null)
				windowManager.removeView(slidingLayout);
		}
		if (touchArea != null && touchArea.getParent() != null)
			windowManager.removeView(touchArea);
		panelParams = null;
		windowManager = null;
		if (controlPanel != null) {
			controlPanel.setOnPanelListener(null);
			controlPanel = null;
		}
		slidingLayout = null;

		if (controlReceiver != null) {
			try {
				unregisterReceiver(controlReceiver);
			} catch (Exception e) {
			}
			controlReceiver = null;
		}
		if (phoneListener != null) {
			telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
			phoneListener = null;
			telephonyManager = null;
		}

		if (AppPreferences.isAutoStart(this)) {
			startService(new Intent(this, ControlService.class));
		} else {
			cancelRestartAlarm(this);
		}
		if (floatingBubble != null)
			floatingBubble.hide(true);
		if (edgeHandle != null)
			edgeHandle.removeFromWindow();
		releaseWakeLock();
		unregisterShakeSensor();
		sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_CLOSE_SHORTCUT_ACITVITY"));
	}

	/**
	 * Acts only when at least 1000 ms have passed since ToggleController.lastRotationToggle, or
	 * when the new orientation differs from ToggleController.isPortrait.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		long now = System.currentTimeMillis();
		// Orientation is judged from the screen size in dp: narrower than tall counts as portrait.
		boolean portrait = newConfig.screenWidthDp < newConfig.screenHeightDp;
		if (now - ToggleController.lastRotationToggle >= 1000
				|| ToggleController.isPortrait != portrait) {
			// In landscape without the show-landscape preference, the panel and handles are hidden
			// but the windows stay in place.
			if (!isPortraitScreen(this) && !AppPreferences.isShowLand(this)) {
				if (slidingLayout != null) {
					slidingLayout.postPanelVisibility(false);
					hideHandles(true);
				}
			} else {
				stopSelf();
				// initialize registers receivers and listeners, so it runs again only when no
				// panel exists.
				if (slidingLayout == null)
					initialize();
				showHandles(true);
			}
		}
	}

	/**
	 * Shows either the floating bubble or the edge handle, never both, and only with auto-start on
	 * and in portrait or show-landscape mode; exceptions, such as from handles left null when
	 * onCreate skipped initialize, are swallowed.
	 */
	void showHandles(boolean animation) {
		if (AppPreferences.isAutoStart(this) && (isPortraitScreen(this) || AppPreferences.isShowLand(this))) {
			shakeStartTime = 0;
			try {
				// On devices from the manufacturer named here, running Jelly Bean or later, both
				// handles stay hidden while the keyguard is locked.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
						&& Build.MANUFACTURER.equalsIgnoreCase("huawei")
						&& keyguardManager.inKeyguardRestrictedInputMode()) {
					floatingBubble.hide(true);
					edgeHandle.hide();
				} else {
					// With the floating-window preference the bubble replaces the edge handle;
					// otherwise the handle is shown, and its argument is true while the keyguard
					// is locked.
					if (AppPreferences.isFloatWndShow(this)) {
						floatingBubble.show(animation);
						edgeHandle.hide();
					} else {
						KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
						if (keyguardManager.inKeyguardRestrictedInputMode()) {
							edgeHandle.show(true);
						} else {
							edgeHandle.show(false);
						}
						floatingBubble.hide(false);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Also clears any shake in progress, so a half-finished shake can't open the panel once the
	 * handles come back.
	 */
	void hideHandles(boolean animation) {
		shakeStartTime = 0;
		try {
			floatingBubble.hide(animation);
			edgeHandle.hide();
		} catch (Exception e) {
		}
	}

	/**
	 * Wakes the screen only when the keyguard is locked; any earlier lock is released first, so at
	 * most one is held.
	 */
	final void acquireWakeLock() {
		releaseWakeLock();
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		if (keyguardManager.inKeyguardRestrictedInputMode()) {
			keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			if (keyguardManager.inKeyguardRestrictedInputMode()) {
				wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
						PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
								| PowerManager.ON_AFTER_RELEASE, "bright");
				// Not reference-counted, so the single release in releaseWakeLock frees it however
				// many times it was acquired.
				wakeLock.setReferenceCounted(false);
				// Times out after 60 * 3000 = 180000 ms, three minutes, even if never released.
				wakeLock.acquire(60 * 3000L);
			}
		}
	}

	/**
	 * If release throws, the field keeps the old lock and the next call tries again.
	 */
	final void releaseWakeLock() {
		if (wakeLock != null) {
			try {
				wakeLock.release();
				wakeLock = null;
			} catch (Exception e) {
			}
		}
	}

	final void showRealtimeData() {
		if (slidingLayout != null)
			slidingLayout.showRealtimeQuote(AppPreferences.getRealTimeContent(this));
	}

	/**
	 * Detects a shake as a swing past one x threshold followed, within 1680 ms, by a swing past
	 * the opposite one, and then toggles the panel; it runs only while unlocked and while the
	 * touch area is not attached to the window.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && controlPanel != null && (isPortraitScreen(this) || AppPreferences.isShowLand(this))) {
				if (!keyguardManager.inKeyguardRestrictedInputMode()
						&& (touchArea == null || touchArea.getParent() == null)) {
					float x = event.values[0];
					long now = System.currentTimeMillis();
					// The absolute value allows for a negative start time; e.g. a shake started
					// 1700 ms ago is dropped and detection starts over.
					if (shakeStartTime != 0 && now - Math.abs(shakeStartTime) > 1680) {
						shakeStartTime = 0;
					}

					// Row 0 when adaptive shake is off, row 1 when it is on and a home screen is
					// in front, and row 2 when it is on anywhere else.
					int styleIndex = 2;
					if (!AppConfig.getInstance().isAdaptiveShake() || ControlService.isHomeForeground(this))
						styleIndex = AppConfig.getInstance().isAdaptiveShake() ? 1 : 0;

					float[] thresholds = shakeThresholds[styleIndex];
					// With row 0, x = 16 starts a positive shake; a later x = -10, which is below
					// -9, completes it.
					if (shakeStartTime == 0 && x > thresholds[0]) {
						shakeStartTime = System.currentTimeMillis();
					} else if (shakeStartTime == 0 && x < thresholds[1]) {
						shakeStartTime = 0 - System.currentTimeMillis();
					} else if (shakeStartTime > 0 && x < thresholds[2]
							|| shakeStartTime < 0 && x > thresholds[3]) {
						// The completed shake toggles: an open panel is collapsed, a closed one is
						// shown and the event is logged.
						if (controlPanel.isPanelOpen())
							controlPanel.collapsePanel(true, true);
						else {
							showPanel();
							NoOpTracker.logEvent(this, "cp_open_by_shake");
						}
						shakeStartTime = 0;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// is Portrait screen
	private static boolean isPortraitScreen(Context context) {
		// If the display metrics can't be read, the result is false, which callers treat as
		// landscape.
		try {
			DisplayMetrics metric = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);
			return metric.widthPixels < metric.heightPixels;
		} catch (Exception e) {
		}
		return false;
	}

	// 简单判断是否是桌面前台
	public static boolean isHomeForeground(Context context) {
		// A locked keyguard always counts as not being on a home screen.
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode())
			return false;

		PackageManager packageManager = context.getPackageManager();
		// The home-app list is built once, from every activity that matches the default MAIN/HOME
		// intent.
		if (ControlService.homePackages == null) {
			ControlService.homePackages = new ArrayList<String>();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo info : list) {
				ControlService.homePackages.add(info.activityInfo.packageName);
			}
		}

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top running task is asked for; its top activity's package is matched against
		// the home list, and an empty home list or task list gives false.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

		if (ControlService.homePackages != null && ControlService.homePackages.size() > 0 && !list.isEmpty())
			return ControlService.homePackages.contains(list.get(0).topActivity.getPackageName());
		return false;
	}

}
