/*
 * Backs a quick-settings panel. It reads the state of the radios, ringer, rotation, brightness,
 * volume, screen timeout, torch and GPS from system services and settings, pushes that state into
 * the attached PanelListener, and carries out each button press the panel reports through the
 * ButtonListener methods. A caller constructs it with a Context, attaches a panel with setPanel,
 * then calls register to start the broadcast receiver, settings observer and sound pool, and
 * unregister to stop them. Brightness below 100 is never written to the system; it is shown as a
 * night overlay whose strength follows the stored app preference. The torch, silent camera and
 * night overlay are static, so every instance shares the ones built by the first constructor call.
 */
package com.teltenor.smartcontrol;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.teltenor.screens.AdminControlActivity;
import com.teltenor.screens.MusicWebView;
import com.teltenor.screens.ScreenShotActivity;
import com.teltenor.screens.ToggleControlSettingsActivity;
import com.teltenor.screens.UnlockControlActivity;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.util.DeviceIdProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ToggleController implements ButtonListener {

	private KeyguardManager keyguard;
	private BluetoothAdapter bluetooth;
	private ConnectivityManager connectivity;
	private AudioManager audio;
	private DeviceIdProvider deviceIdProvider;

	WifiManager wifi;

	private StateReceiver receiver;
	private RotationObserver settingsObserver;

	/**
	 * Set by suspendRadios(true) only for radios it actually switched off, so that
	 * suspendRadios(false) turns back on just those and leaves radios the user had already turned
	 * off alone.
	 */
	boolean wifiDisabledByUs;
	boolean mobileDataDisabledByUs;
	boolean bluetoothDisabledByUs;

	/**
	 * Null until setPanel is called; refreshPanel, refreshVolume and the torch code skip panel
	 * updates while it is null.
	 */
	PanelListener panel;

	Context context;
	private IntentFilter receiverFilter;
	private SoundPool soundPool;
	private int soundId;

	/**
	 * Static and package-visible; created once by the first constructor and reused by all later
	 * instances and by closeTorch.
	 */
	static TorchView torch;
	private static SilentCameraView silentCamera;
	private static NightModeView nightView;

	/**
	 * lastRotationToggle and isPortrait are written by toggleAutoRotate, recording when
	 * auto-rotate was last switched and whether the screen was in portrait at that moment.
	 */
	public static long lastRotationToggle = 0;
	public static boolean isPortrait = true;
	/**
	 * Rows pair a screen-off timeout in milliseconds with a short label; the row index is what the
	 * panel shows and what cycleScreenTimeout advances, e.g. index 2 is 60000 ms.
	 */
	public static final String[][] timeoutOptions =
	{
	{ "15000", "15s" },
	{ "30000", "30s" },
	{ "60000", "1m" },
	{ "120000", "2m" },
	{ "300000", "5m" },
	{ "600000", "10m" },
	{ "1800000", "30m" }, };
	/**
	 * Static, so the current timeout position is shared across instances; it starts at 0 (15 s)
	 * until getScreenTimeout finds a matching setting.
	 */
	private static int timeoutIndex;
	/**
	 * Last music volume set through setVolume, reapplied by restoreVolume.
	 */
	private float volume;
	/**
	 * Panel-scale brightness level (raw setting + 70) remembered while automatic brightness is on;
	 * -1 means nothing is saved.
	 */
	private int savedBrightness;
	/**
	 * True when a night-level brightness was in effect as automatic mode took over, so that the
	 * overlay is shown again when manual mode returns.
	 */
	private boolean nightModePaused;
	/**
	 * Timestamps for the 1 s torch and 5 s silent-photo debounces; both start at 0, so the first
	 * press always passes.
	 */
	private long lastTorchToggle;
	private long lastSilentPhoto;

	/**
	 * Created on the constructing thread, so it posts to that thread's Looper; lockScreen uses it
	 * for its delayed second lock.
	 */
	Handler handler = new Handler();

	public ToggleController(Context context)
	{
		this.volume = 0;
		this.savedBrightness = -1;
		this.nightModePaused = false;
		// Every step sits in one try block, so an exception partway through leaves the later
		// managers and views null and is swallowed.
		try
		{
			this.context = context;
			keyguard = (KeyguardManager) context
					.getSystemService(Context.KEYGUARD_SERVICE);
			bluetooth = BluetoothAdapter.getDefaultAdapter();
			wifi = (WifiManager) this.context
					.getSystemService(Context.WIFI_SERVICE);
			connectivity = (ConnectivityManager) this.context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			settingsObserver = new RotationObserver(this, new Handler());
			audio = (AudioManager) this.context
					.getSystemService(Context.AUDIO_SERVICE);
			if (torch == null)
			{
				torch = new TorchView(context);
			}
			if (silentCamera == null)
			{
				silentCamera = new SilentCameraView(context);
			}
			if (nightView == null)
			{
				nightView = new NightModeView(context);
				// Runs only when the overlay is first created. If the current level is below 100,
				// the overlay is shown with darkness 150 - level*1.5, e.g. level 40 gives 90. With
				// automatic brightness on, the overlay stays hidden and nightModePaused is set, so
				// that switching back to manual restores it.
				int bLevel = this.getBrightnessLevel();
				if ((bLevel < 100))
				{
					if (!this.isAutoBrightness())
					{
						nightView.show();
						nightView
								.setNightViewLightness(150 - (int) ((bLevel / 100f) * 150));
					} else
					{
						this.nightModePaused = true;
					}
				}
			}
			if (deviceIdProvider == null)
			{
				deviceIdProvider = new DeviceIdProvider(context);
			}
		} catch (Exception e)
		{
		}
	}

	public void closeTorch()
	{
		if (torch != null)
		{
			torch.refresh();
		}
	}

	/**
	 * Registers this controller as the panel's button listener, so panel presses come back to the
	 * ButtonListener methods below.
	 */
	public void setPanel(PanelListener panel)
	{
		this.panel = panel;
		if (this.panel != null)
		{
			this.panel.setButtonListener(this);
		}
	}

	/**
	 * Listens through StateReceiver for airplane, Bluetooth, Wi‑Fi, data, volume, ringer, location
	 * and torch broadcasts, and starts the rotation observer. The sound pool holding the
	 * screenshot sound is created here and freed by unregister, so the two calls belong together.
	 */
	public void register()
	{
		this.receiver = new StateReceiver(this);
		receiverFilter = new IntentFilter();
		receiverFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		receiverFilter
				.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
		receiverFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		receiverFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		receiverFilter.addAction("android.intent.action.ANY_DATA_STATE");
		receiverFilter.addAction("android.intent.action.SYSTEM_VOLUME_CHANGED");
		receiverFilter.addAction("android.media.RINGER_MODE_CHANGED");
		receiverFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
		receiverFilter.addAction("com.teltenor.smartcontrol.TORCH_STATE_CHANGED");
		if (context != null)
		{
			context.registerReceiver(receiver, receiverFilter);
		}
		settingsObserver.register();
		soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
		soundId = soundPool.load(context, R.raw.sound_screenshot, 1);
	}

	/**
	 * The receiver unregistration is wrapped and the sound pool is null-checked, so neither step
	 * throws on a second call or a call made without register.
	 */
	public void unregister()
	{
		if (context != null)
		{
			try
			{
				context.unregisterReceiver(receiver);
			} catch (Exception e)
			{
			}
		}
		settingsObserver.unregister();
		if (panel != null)
		{
		}
		if (soundPool != null)
		{
			try
			{
				soundPool.release();
			} catch (Exception e)
			{
			}
			soundPool = null;
		}
	}

	/**
	 * Pushes every state the panel shows in one pass. Bluetooth counts as on while it is ON or
	 * TURNING_ON, and silent and vibrate ringer modes map to two separate buttons.
	 */
	public void refreshPanel()
	{
		if (panel != null)
		{
			panel.setAirplaneModeState(isAirplaneModeOn());
			if (getBluetoothState() != BluetoothAdapter.STATE_ON &&
					getBluetoothState() != BluetoothAdapter.STATE_TURNING_ON)
			{
				panel.setBluetoothState(false);
			}
			else
			{
				panel.setBluetoothState(true);
			}
			panel.setWifiState(wifi.getWifiState());
			panel.setMobileDataState(isMobileDataEnabled());
			panel.setAutoRotateState(getAutoRotate(context.getApplicationContext()) == 1);
			panel.setSilentState(getRingerMode() == AudioManager.RINGER_MODE_SILENT);
			panel.setVibrateState(getRingerMode() == AudioManager.RINGER_MODE_VIBRATE);
			if (torch != null)
			{
				panel.setTorchState(torch.isTorchOn());
			}
			panel.setGpsState(isGpsEnabled());
			// In manual mode the panel gets the current level. In automatic mode the level is
			// captured once into savedBrightness (only while it is -1), so that
			// switchBrightnessMode can restore it.
			if (!this.isAutoBrightness())
			{
				panel.setBrightnessLevel(getBrightnessLevel());
			}
			else if (this.savedBrightness == -1)
			{
				this.savedBrightness = this.getBrightnessLevel();
			}
			panel.setMusicVolume(getMusicVolume());
			panel.setAutoBrightnessState(this.isAutoBrightness());
			panel.setMemoryPercent(-1);
			panel.setTimeoutIndex(getScreenTimeout());
		}
	}

	/**
	 * Any value other than 1 counts as off, and a missing setting defaults to 0.
	 */
	final boolean isAirplaneModeOn()
	{
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}

	/**
	 * Any SIM state other than ABSENT, such as locked or unknown, counts as having a card.
	 */
	private boolean hasSimCard()
	{
		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return TelephonyManager.SIM_STATE_ABSENT != telephony.getSimState();
	}

	/**
	 * With suspend true, switches off Wi‑Fi, mobile data and Bluetooth where they are on or
	 * turning on, and records which ones it changed. With false, re-enables only the recorded
	 * radios that are still off or turning off, then clears the flags.
	 */
	void suspendRadios(boolean suspend)
	{
		if (!suspend)
		{
			if (wifiDisabledByUs)
			{
				if (wifi.getWifiState() == WifiManager.WIFI_STATE_DISABLED ||
						wifi.getWifiState() == WifiManager.WIFI_STATE_DISABLING)
				{
					wifi.setWifiEnabled(true);
				}
				wifiDisabledByUs = false;
			}
			if (mobileDataDisabledByUs)
			{
				if (!isMobileDataEnabled())
				{
					setMobileDataEnabled(true);
					if (panel != null)
					{
						panel.setMobileDataState(true);
					}
				}
				mobileDataDisabledByUs = false;
			}
			if (bluetoothDisabledByUs && bluetooth != null)
			{
				if (bluetooth.getState() == BluetoothAdapter.STATE_OFF ||
						bluetooth.getState() == BluetoothAdapter.STATE_TURNING_OFF)
				{
					bluetooth.enable();
				}
				bluetoothDisabledByUs = false;
			}
		} else
		{
			// The flags are cleared first, so a radio that is already off at suspend time is not
			// turned on at resume; e.g. with Wi‑Fi off and Bluetooth on, only
			// bluetoothDisabledByUs becomes true.
			wifiDisabledByUs = false;
			mobileDataDisabledByUs = false;
			bluetoothDisabledByUs = false;

			if (wifi.getWifiState() == WifiManager.WIFI_STATE_ENABLED ||
					wifi.getWifiState() == WifiManager.WIFI_STATE_ENABLING)
			{
				wifi.setWifiEnabled(false);
				wifiDisabledByUs = true;
			}

			if (isMobileDataEnabled())
			{
				setMobileDataEnabled(false);
				if (panel != null)
				{
					panel.setMobileDataState(false);
				}
				mobileDataDisabledByUs = true;
			}

			if (bluetooth != null)
			{
				if (bluetooth.getState() == BluetoothAdapter.STATE_ON ||
						bluetooth.getState() == BluetoothAdapter.STATE_TURNING_ON)
				{
					bluetooth.disable();
					bluetoothDisabledByUs = true;
				}
			}
		}
	}

	/**
	 * Returns true only when a settings screen was started.
	 */
	@SuppressWarnings("deprecation")
	private boolean setAirplaneMode(Context context, boolean on)
	{
		boolean done = false;
		// Older releases allow writing the setting directly
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && hasSimCard())
		{
			// Writes the setting, broadcasts ACTION_AIRPLANE_MODE_CHANGED with the extra "state",
			// and returns false. If writing throws, control falls through to opening settings.
			try
			{
				Settings.System.putInt(
						context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, (on) ? 1 : 0);
				Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				intent.putExtra("state", on);
				context.sendBroadcast(intent);
				return done;
			} catch (Exception e)
			{
			}
		}
		// Opens the airplane-mode settings screen, falling back to the general settings screen if
		// that start throws.
		try
		{
			Intent intent = new Intent(
					Settings.ACTION_AIRPLANE_MODE_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(intent);
			done = true;
		} catch (Exception e)
		{
			try
			{
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				context.startActivity(intent);
				done = true;
			} catch (Exception e2)
			{
			}
		}
		return done;
	}

	/**
	 * Reports STATE_OFF when the device has no adapter.
	 */
	final int getBluetoothState()
	{
		if (bluetooth != null)
		{
			return bluetooth.getState();
		}
		return BluetoothAdapter.STATE_OFF;
	}

	/**
	 * ON or TURNING_ON leads to disable, and OFF or TURNING_OFF to enable; any other state is
	 * ignored.
	 */
	private void cycleBluetoothState()
	{
		switch (getBluetoothState())
		{
			case BluetoothAdapter.STATE_OFF:
				bluetooth.enable();
				break;
			case BluetoothAdapter.STATE_TURNING_ON:
				bluetooth.disable();
				break;
			case BluetoothAdapter.STATE_ON:
				bluetooth.disable();
				break;
			case BluetoothAdapter.STATE_TURNING_OFF:
				bluetooth.enable();
				break;
		}
	}

	/**
	 * Calls getMobileDataEnabled on the ConnectivityManager through reflection; any failure, such
	 * as a missing method or a security error, yields false.
	 */
	final boolean isMobileDataEnabled()
	{
		Class<?> conmanClass = connectivity.getClass();
		Boolean enabled = false;
		try
		{
			enabled = (Boolean) conmanClass.getMethod("getMobileDataEnabled")
					.invoke(connectivity);
		} catch (Exception e)
		{

		}
		return enabled;
	}

	/**
	 * Tries two reflective routes. The first calls setMobileDataEnabled on the object held in
	 * ConnectivityManager's private mService field; the second calls setMobileDataEnabled on
	 * ConnectivityManager itself. Returns true once either call completes, and false if both
	 * throw.
	 */
	@SuppressWarnings("unchecked")
	private boolean setMobileDataEnabled(boolean enabled)
	{
		try
		{
			final Class<?> conmanClass = Class.forName(connectivity
					.getClass().getName());
			final Field iConnectivityManagerField = conmanClass
					.getDeclaredField("mService");
			iConnectivityManagerField.setAccessible(true);
			final Object iConnectivityManager = iConnectivityManagerField
					.get(connectivity);
			final Class<?> iConnectivityManagerClass = Class
					.forName(iConnectivityManager.getClass().getName());
			final Method setMobileDataEnabledMethod = iConnectivityManagerClass
					.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
			setMobileDataEnabledMethod.setAccessible(true);
			setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
			return true;
		} catch (Exception e)
		{
		}
		try
		{
			Method method = ConnectivityManager.class.getMethod(
					"setMobileDataEnabled",
					new Class[]
					{ boolean.class });
			method.invoke(connectivity,
					new Object[]
					{ Boolean.valueOf(enabled) });
			return true;
		} catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns 1 when auto-rotate is on, and 0 when it is off or the setting does not exist.
	 */
	int getAutoRotate(Context context)
	{
		int value = 0;
		try
		{
			value = Settings.System.getInt(context.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e)
		{
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Writes the setting, then notifies observers of its URI so they see the change.
	 */
	private void setAutoRotate(ContentResolver cr, int value)
	{
		Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
		Settings.System.putInt(cr, Settings.System.ACCELEROMETER_ROTATION, value);
		cr.notifyChange(uri, null);
	}

	/**
	 * Converts the raw SCREEN_BRIGHTNESS to the panel scale by adding 70, so raw 30 maps to 100
	 * and raw 255 to 325; 200 is used if the read fails. Levels below 100 exist only as the stored
	 * preference. When the system sits at level 100, or nightModePaused is set, a lower stored
	 * level is returned instead; e.g. raw 30 with stored 40 gives 40. Otherwise a stored level
	 * below the system one hides the overlay.
	 */
	private int getBrightnessLevel()
	{
		int level = 200;
		try {
			level = Settings.System.getInt(this.context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS) + 100 - 30;
		} catch (Exception e) {
		}
		int storedLevel = AppPreferences.getScreenBrightness(this.context);
		if (level >= 100 && storedLevel < level)
		{
			if (nightModePaused || level == 100)
			{
				level = storedLevel;
			} else {
				nightView.hide();
			}
		}
		return level;
	}

	/**
	 * True only when the raw brightness is exactly 30 (level 100) and the stored level is lower. A
	 * failed read leaves level at 0 and gives false.
	 */
	public boolean isNightBrightness()
	{
		int level = 0;
		try {
			level = Settings.System.getInt(this.context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS) + 100 - 30;
		} catch (Exception e) {
			// no code, return false
		}
		int storedLevel = AppPreferences.getScreenBrightness(this.context);
		if (level == 100 && storedLevel < level)
		{
			return true;
		}
		return false;
	}

	private int getMusicVolume()
	{
		return this.audio
				.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	final int getRingerMode()
	{
		return audio.getRingerMode();
	}

	/**
	 * Silent goes to normal; vibrate and normal both go to silent.
	 */
	private void cycleSilentRinger()
	{
		switch (getRingerMode())
		{
			case AudioManager.RINGER_MODE_SILENT:
				audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				break;
		}
	}

	/**
	 * Silent and normal both go to vibrate with a 300 ms buzz as feedback, and vibrate goes to
	 * normal. From silent the buzz comes before the mode change; from normal it comes after.
	 */
	private void cycleVibrateRinger()
	{
		switch (getRingerMode())
		{
			case AudioManager.RINGER_MODE_SILENT:
				((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE))
						.vibrate(300);
				audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE))
						.vibrate(300);
				break;
		}
	}

	// ButtonListener implementation

	@Override
	public boolean goHome()
	{
		// Starts the home screen in a new task; returns false if the start throws.
		try
		{
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Advances the shared index by one and wraps, e.g. from 6 (30 m) back to 0 (15 s). The index
	 * moves even without a panel, but the panel and the system setting are updated only when one
	 * is attached. Returns false on every path.
	 */
	@Override
	public boolean cycleScreenTimeout()
	{
		try
		{
			ContentResolver cr = context.getContentResolver();
			Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);
			timeoutIndex = (timeoutIndex + 1) % timeoutOptions.length;

			if (panel != null)
			{
				panel.setTimeoutIndex(timeoutIndex);
				Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT,
						Integer.valueOf(timeoutOptions[timeoutIndex][0]));
				cr.notifyChange(uri, null);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Looks up the current SCREEN_OFF_TIMEOUT in timeoutOptions. A value not in the table, such as
	 * 45000, leaves the previous index unchanged, and that index is returned.
	 */
	public int getScreenTimeout()
	{
		try
		{
			int currentTimeout = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);

			for (int i = 0; i < timeoutOptions.length; i++)
			{
				if (currentTimeout == Integer.valueOf(timeoutOptions[i][0]))
				{
					timeoutIndex = i;
					break;
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return timeoutIndex;
	}

	/**
	 * With this app's device admin active, locks at once and again 500 ms later through
	 * LockScreenTask. Without it, opens AdminControlActivity instead. Returns false only if
	 * something throws.
	 */
	@Override
	public boolean lockScreen()
	{
		try
		{
			DevicePolicyManager policyManager = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			if (policyManager.isAdminActive(new ComponentName(context,
					AdminReceiver.class)))
			{
				policyManager.lockNow();
				handler.postDelayed(new LockScreenTask(this, policyManager), 500);
			} else
			{
				Intent intent = new Intent(context, AdminControlActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			return true;
		} catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Starts ScreenShotActivity on Lollipop and later; on older releases nothing happens and false
	 * is returned.
	 */
	@Override
	public boolean takeScreenshot()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Intent intent = new Intent(context, ScreenShotActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Reaches the status bar service through hidden classes. The first entry of
	 * IStatusBarService's getDeclaredClasses supplies asInterface, which wraps the binder that
	 * ServiceManager.getService returns for "statusbar"; toggleRecentApps is then invoked on the
	 * result. Any reflective failure returns false.
	 */
	@Override
	public boolean toggleRecentApps()
	{
		boolean done = true;
		try
		{
			Class<?> stubClass = Class
					.forName("com.android.internal.statusbar.IStatusBarService")
					.getDeclaredClasses()[0];
			final Method asInterfaceMethod = stubClass.getDeclaredMethod(
					"asInterface", IBinder.class
					);
			Class<?> serviceManagerClazz = Class
					.forName("android.os.ServiceManager");
			final Method getServiceMethod = serviceManagerClazz.getMethod(
					"getService", String.class
					);
			Object statusbarObject = asInterfaceMethod.invoke(null,
					getServiceMethod.invoke(null, "statusbar"));

			final Method toggleRecentAppsMethod = stubClass
					.getMethod("toggleRecentApps");
			toggleRecentAppsMethod.invoke(statusbarObject);

		} catch (Exception e1)
		{
			done = false;
		}
		return done;
	}

	@Override
	public boolean openMusic()
	{
		// When the keyguard restricts input, the target intent is handed as the extra "intent" to
		// UnlockControlActivity instead of being started directly. The tether, Wi‑Fi, roaming, VPN
		// and toggle-settings openers wrap their intents the same way.
		try
		{
			Intent musicIntent = new Intent(context, MusicWebView.class);
			musicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (keyguard.inKeyguardRestrictedInputMode())
			{
				Intent i = new Intent(context, UnlockControlActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				i.putExtra("intent", musicIntent);
				context.startActivity(i);
			} else
			{
				context.startActivity(musicIntent);
			}
		} catch (Exception e)
		{
			return false;
		}

		return true;
	}

	@Override
	public boolean openTetherSettings()
	{
		// Targets the Settings app's TetherSettings class by explicit name; if the activity is
		// missing, startActivity throws and false is returned.
		Intent intent = new Intent();
		intent.setClassName("com.android.settings", "com.android.settings.TetherSettings");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		try
		{
			if (keyguard.inKeyguardRestrictedInputMode())
			{
				Intent i = new Intent(context, UnlockControlActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				i.putExtra("intent", intent);
				context.startActivity(i);
			} else
			{
				context.startActivity(intent);
			}
		} catch (Exception e)
		{
			return false;
		}
		return true;
	}

	@Override
	public boolean toggleAirplaneMode()
	{
		// Requests the opposite of the current airplane setting; setAirplaneMode decides what the
		// returned value means.
		return setAirplaneMode(context, !isAirplaneModeOn());
	}

	@Override
	public boolean toggleBluetooth()
	{
		cycleBluetoothState();
		return false;
	}

	@Override
	public boolean openWifiSettings()
	{
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_WIFI_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		try
		{
			if (keyguard.inKeyguardRestrictedInputMode())
			{
				Intent i = new Intent(context, UnlockControlActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				i.putExtra("intent", intent);
				context.startActivity(i);
			} else
			{
				context.startActivity(intent);
			}
		} catch (Exception e)
		{
			return false;
		}
		return true;
	}

	/**
	 * Acts only in the settled ENABLED and DISABLED states; presses while Wi‑Fi is enabling,
	 * disabling or unknown are ignored.
	 */
	@Override
	public boolean toggleWifi()
	{
		final int state = wifi.getWifiState();

		if (state == WifiManager.WIFI_STATE_ENABLED)
		{
			wifi.setWifiEnabled(false);
		} else if (state == WifiManager.WIFI_STATE_DISABLED)
		{
			wifi.setWifiEnabled(true);
		}
		return false;
	}

	/**
	 * Tries the data-roaming settings action, wrapped for the keyguard when locked. If that
	 * throws, opens the phone app's Settings activity directly. Returns false only when the
	 * fallback also throws.
	 */
	@Override
	public boolean openRoamingSettings()
	{
		boolean done = true;
		try
		{
			try
			{
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (keyguard.inKeyguardRestrictedInputMode())
				{
					Intent i = new Intent(context, UnlockControlActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
							Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					i.putExtra("intent", intent);
					context.startActivity(i);
				} else
				{
					context.startActivity(intent);
				}
			} catch (Exception e)
			{
				Intent i = new Intent();
				i.setComponent(new ComponentName("com.android.phone",
						"com.android.phone.Settings"
						));
				i.setAction(Intent.ACTION_VIEW);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			done = false;
		}
		return done;
	}

	/**
	 * Stricter than hasSimCard: only SIM_STATE_READY counts, so a PIN-locked SIM returns false.
	 */
	public boolean isSimReady()
	{
		try
		{
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			return TelephonyManager.SIM_STATE_READY == tm.getSimState();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Flips mobile data through setMobileDataEnabled when airplane mode is off and the SIM is
	 * ready. done becomes true only when the press was handled another way: through a missing-SIM
	 * toast, or through a failed switch, in which case the roaming settings are opened and their
	 * result is returned. With airplane mode on, nothing happens and false is returned.
	 */
	@Override
	public boolean toggleMobileData()
	{
		boolean done = false;
		if (!isAirplaneModeOn())
		{
			if (!isSimReady())
			{
				Toast.makeText(
						context,
						context.getResources().getString(R.string.need_sim_card),
						Toast.LENGTH_SHORT).show();
				done = true;
			} else
			{
				if (isMobileDataEnabled())
				{
					if (setMobileDataEnabled(false))
					{
						panel.setMobileDataState(false);
						done = false;
					} else
					{
						done = true;
					}
				} else
				{
					if (setMobileDataEnabled(true))
					{
						panel.setMobileDataState(true);
						done = false;
					} else
					{
						done = true;
					}
				}
				if (done)
				{
					done = openRoamingSettings();
				}
			}
		}
		return done;
	}

	@Override
	public boolean toggleAutoRotate()
	{
		// Records the time and the current orientation before flipping ACCELEROMETER_ROTATION
		// between 1 and 0.
		lastRotationToggle = System.currentTimeMillis();
		isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		if (getAutoRotate(context) == 1)
		{
			setAutoRotate(context.getContentResolver(), 0);
		} else
		{
			setAutoRotate(context.getContentResolver(), 1);
		}
		return false;
	}

	@Override
	public boolean toggleSilentRinger()
	{
		cycleSilentRinger();
		return false;
	}

	@Override
	public boolean toggleVibrateRinger()
	{
		cycleVibrateRinger();
		return false;
	}

	/**
	 * Checks the GPS provider only, not network location.
	 */
	final boolean isGpsEnabled()
	{
		return Settings.Secure.isLocationProviderEnabled(
				context.getContentResolver(), LocationManager.GPS_PROVIDER);
	}

	@Override
	public boolean openLocationSettings()
	{
		// Not wrapped for the keyguard. On ActivityNotFoundException only, the same intent is
		// retried with the general settings action.
		Intent i = new Intent();
		i.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		try
		{
			context.startActivity(i);
		} catch (ActivityNotFoundException e)
		{
			i.setAction(Settings.ACTION_SETTINGS);
			try
			{
				context.startActivity(i);
			} catch (Exception e1)
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean openVpnSettings()
	{
		// Uses the action string "android.net.vpn.SETTINGS", with the usual keyguard wrapping.
		Intent i = new Intent();
		i.setAction("android.net.vpn.SETTINGS");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		try
		{
			if (keyguard.inKeyguardRestrictedInputMode())
			{
				Intent in = new Intent(context, UnlockControlActivity.class);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				in.putExtra("intent", i);
				context.startActivity(in);
			} else
			{
				context.startActivity(i);
			}
		} catch (Exception e)
		{
			return false;
		}
		return true;
	}

	@Override
	public boolean toggleTorch()
	{
		// Ignores presses within 1000 ms of the last accepted one. After start or stop, the panel
		// state is read back from torch.isTorchOn() rather than assumed.
		long now = System.currentTimeMillis();
		if (now - lastTorchToggle >= 1000)
		{
			lastTorchToggle = now;
			if (torch != null)
			{
				if (torch.isTorchOn())
				{
					torch.stop();
					if (panel != null)
					{
						panel.setTorchState(torch.isTorchOn());
					}
				} else
				{
					torch.start();
					if (panel != null)
					{
						panel.setTorchState(torch.isTorchOn());
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean takeSilentPhoto()
	{
		// Accepts at most one capture per 5000 ms; the camera reports status through a
		// MessageCallback, which shows hints on the panel.
		long now = System.currentTimeMillis();
		if (now - lastSilentPhoto >= 5000)
		{
			lastSilentPhoto = now;
			if (silentCamera != null)
			{
				silentCamera.capture(new MessageCallback(this));
			}
		}
		return false;
	}

	@Override
	public boolean openToggleSettings() {
		try
		{
			Intent i = new Intent(context, ToggleControlSettingsActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			if (keyguard.inKeyguardRestrictedInputMode())
			{
				Intent in = new Intent(context, UnlockControlActivity.class);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				in.putExtra("intent", i);
				context.startActivity(in);
			} else
			{
				context.startActivity(i);
			}
		} catch (Exception e)
		{
			return false;
		}
		return true;
	}

	@Override
	public boolean cleanMemory()
	{
		// Runs ScreenRefreshTask on a new thread so the work stays off the calling thread, and
		// returns at once.
		new Thread(new ScreenRefreshTask(this)).start();

		return false;
	}

	@Override
	public void setVolume(int vol, boolean forceSave)
	{
		// The value is kept in volume for restoreVolume; forceSave also writes the "volume_music"
		// system setting.
		volume = vol;
		if (forceSave)
		{
			Settings.System.putInt(context.getContentResolver(),
					"volume_music",
					vol);
		}
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
	}

	@Override
	public void restoreVolume()
	{
		// Reapplies the kept volume with an audible tick, but only while no music is playing.
		if (!audio.isMusicActive())
		{
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, AudioManager.FLAG_PLAY_SOUND);
		}
	}

	@Override
	public void setBrightness(int level, boolean forceSave)
	{
		// The level is always stored in the app preferences. At 100 or more in manual mode, the
		// overlay is hidden and, with forceSave, raw = level - 70 is written, e.g. 150 gives 80.
		// Below 100, raw is pinned to 30 and the overlay darkens to 150 - level*1.5, e.g. 20 gives
		// 120. In automatic mode, a level of 100 or more changes nothing else.
		AppPreferences.setScreenBrightness(context, level);
		if (level >= 100)
		{
			if (!isAutoBrightness())
			{
				if (nightView != null)
				{
					nightView.hide();
				}
				try
				{
					ContentResolver cr = context.getContentResolver();
					Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
					if (forceSave)
					{
						Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS,
								level - 100 + 30);
					}
					// Broadcasts the app's brightness update action and notifies observers of the
					// brightness URI, even when forceSave is false and nothing was written.
					context.sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_UPDATE_SCREEN_BRIGHTNESS"));
					cr.notifyChange(uri, null);
				} catch (Exception e)
				{
				}
			}
		} else
		{
			if (nightView != null)
			{
				ContentResolver cr = context.getContentResolver();
				if (forceSave)
				{
					Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 30);
				}
				nightView.show();
				nightView
						.setNightViewLightness(150 - (int) ((level / 100f) * 150));
			}
		}
	}

	public void resetBrightness()
	{
		// Sets the stored preference to 100, the lowest level without an overlay, and hides the
		// overlay; the system brightness setting is left as it is.
		AppPreferences.setScreenBrightness(this.context, 100);
		if (nightView != null)
		{
			nightView.hide();
		}
	}

	@Override
	public void refreshState()
	{
		refreshPanel();
	}

	private void switchBrightnessMode()
	{
		// Toggles SCREEN_BRIGHTNESS_MODE. Going to automatic pauses night mode if it is in effect;
		// going back to manual restores the panel level and, if night mode was paused, shows the
		// overlay again.
		try
		{
			final ContentResolver cr = context.getContentResolver();
			final Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);

			if (Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
			{
				if (isNightBrightness())
				{
					this.nightModePaused = true;
					nightView.hide();
				}
				// Holds the level (raw value + 70, as getBrightnessLevel) so the panel can get it
				// back when manual mode returns.
				this.savedBrightness =
						Settings.System.getInt(context.getContentResolver(),
								Settings.System.SCREEN_BRIGHTNESS) +
								70;
				Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			} else
			{
				Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				if (this.panel != null)
				{
					// After night mode or with nothing saved the level is recomputed; otherwise
					// the saved value is used once and cleared. The night-mode flag is also used
					// once.
					if (this.nightModePaused || this.savedBrightness == -1)
					{
						int level = this.getBrightnessLevel();
						this.panel.setBrightnessLevel(level);
						if (this.nightModePaused)
						{
							nightView.show();
							nightView
									.setNightViewLightness(150 - (int) ((level / 100f) * 150));
							this.nightModePaused = false;
						}
					} else
					{
						this.panel.setBrightnessLevel(this.savedBrightness);
						this.savedBrightness = -1;
					}
				}
			}
			// Both branches end with the app's brightness broadcast and an observer notification;
			// any exception in the method is swallowed.
			context.sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_UPDATE_SCREEN_BRIGHTNESS"));
			cr.notifyChange(uri, null);
		} catch (Exception e)
		{
		}
	}

	private boolean isAutoBrightness()
	{
		try
		{
			return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Exception e)
		{
			return false;
		}
	}

	@Override
	public boolean toggleAutoBrightness()
	{
		switchBrightnessMode();
		// Reads the mode back after switching, so the panel shows the setting as it actually
		// stands.
		this.panel.setAutoBrightnessState(isAutoBrightness());
		return false;
	}

	@Override
	public void refreshVolume()
	{
		// Updates only the panel's music volume from the music stream.
		if (this.panel != null)
		{
			this.panel.setMusicVolume(this.getMusicVolume());
		}
	}
}
