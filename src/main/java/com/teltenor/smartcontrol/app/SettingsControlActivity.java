/*
 * Runs the main settings screen. onCreate wires click listeners to the rows and may send a stop
 * action to the separate center package's DataService when the close-service preference is set. It
 * then restores the toggle from the auto-start preference and schedules a delayed service start
 * when that preference is on. onClick sends each row to another activity, the uninstall flow or
 * the launcher package, while the center toggle only posts a message to the handler built in the
 * constructor. onResume refreshes the launcher text and decides whether the rating prompt is due,
 * and isPackageInstalled answers every package check here.
 */
package com.teltenor.smartcontrol.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.teltenor.smartcontrol.AdminReceiver;
import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.NetworkRunner;
import com.teltenor.smartcontrol.service.ControlService;
import com.teltenor.util.NoOpTracker;

public class SettingsControlActivity extends Activity implements
		View.OnClickListener {

	private View uninstallView;
	private View personalizedSettingsView;
	private View cleanMemoryView;
	private View launcherView;
	private View realTimeDataView;

	ToggleButton centerToggle;
	private TextView launcherText;
	
	private Handler handler;
	/**
	 * Message code posted when the center toggle is clicked; postMessage drops any pending copy
	 * before sending it again.
	 */
	static final int controlMessageId = 202;
	
	/**
	 * Two package names for the same launcher: either one counts as installed in onResume, and
	 * onClick tries the alternative name first.
	 */
	private final String appxLauncherPackage = "com.one.appx.launcher";
	private final String appxLauncherAltPackage = "com.appx.one1.launcher";

	public SettingsControlActivity() {
		super();
		// Built in the constructor, so it already exists when onCreate, clicks or delayed posts
		// use it.
		handler = new SettingsControlHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_layout);
		// The stop request needs the preference, the center feature flag and the installed center
		// package. The preference is cleared only after sending, so it stays set while the package
		// is absent.
		if (AppPreferences.isCloseService(this)) {
			if (ControlPanel.centerEnabled && isPackageInstalled(this, "com.teltenor.smartcontrol.center")) {
				Intent intent = new Intent();
				ComponentName comName = new ComponentName(
						"com.teltenor.smartcontrol.center",
						"com.teltenor.smartcontrol.service.DataService");
				intent.setComponent(comName);
				intent.setAction("com.teltenor.smartcontrol.StopService");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startService(intent);
				AppPreferences.setCloseService(this, false);
			}
		}
		centerToggle = (ToggleButton) findViewById(R.id.controls_center);
		centerToggle.setOnClickListener(this);
		personalizedSettingsView = findViewById(R.id.personalized_settings);
		personalizedSettingsView.setOnClickListener(this);
		cleanMemoryView = findViewById(R.id.clean_memory_settings);
		cleanMemoryView.setOnClickListener(this);
		if (this.launcherView != null) {
			launcherView.setOnClickListener(this);
		}
		realTimeDataView = findViewById(R.id.real_time_data);		
		realTimeDataView.setOnClickListener(this);
		uninstallView = findViewById(R.id.uninstall);
		// The uninstall row is hidden when the FLAG_SYSTEM bit is set and gets a listener only for
		// ordinary installs.
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
			uninstallView.setVisibility(View.GONE);
		} else {
			uninstallView.setOnClickListener(this);
		}
		// With auto-start on, the toggle is shown checked and a start is scheduled 3000 ms later
		// through startServiceDelayed. Otherwise the toggle is only cleared.
		if (AppPreferences.isAutoStart(this)) {
			centerToggle.setChecked(true);
			startServiceDelayed(3000);
		} else {
			centerToggle.setChecked(false);
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on each resume, so the text reflects launcher installs or removals made while
		// the screen was away.
		if (launcherText != null) {
			if (isPackageInstalled(this, appxLauncherPackage) || isPackageInstalled(this, appxLauncherAltPackage)) {
				launcherText.setText(R.string.start_launcher);
			} else {
				launcherText.setText(R.string.recommend_launcher);
			}
		}
		long lastShowDialogLong = AppPreferences.getLastShowRatingPromptDialog(SettingsControlActivity.this);
		long currentTime = System.currentTimeMillis();
		// Shows at most once per 7 days: 7*24*60*60*1000 = 604,800,000 ms, which still fits in an
		// int. The first visit stores the time of first use, so the first prompt comes 7 days later.
		if (lastShowDialogLong <= 0) {
			AppPreferences.setLastShowRatingPromptDialog(SettingsControlActivity.this, currentTime);
		}
		// Example: a stored time of 1,000 and a current time of 604,801,000 differ by exactly
		// 604,800,000, which meets the threshold. The dialog shows and the stored time moves to
		// now.
		if (AppPreferences.isShowRatingPromptDialog(SettingsControlActivity.this)
				&& lastShowDialogLong > 0
				&&(currentTime - lastShowDialogLong) >= 7 * 24 * 60 * 60 * 1000) {
			RatingPromptDialog ratingPromptDialog = new RatingPromptDialog(
					SettingsControlActivity.this);
			ratingPromptDialog.show();
			AppPreferences.setLastShowRatingPromptDialog(SettingsControlActivity.this, currentTime);
		}
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	/**
	 * Removing before sending collapses rapid repeated clicks into a single pending message with
	 * that id.
	 */
	private void postMessage(int messageId) {
		handler.removeMessages(messageId);
		handler.sendEmptyMessage(messageId);
	}
	
	/**
	 * Opens the system uninstall screen for this package and closes this activity. finish only
	 * requests closing, so the event is still logged afterwards.
	 */
	final void uninstallSelf(){
		Uri packageURI = Uri.parse("package:" + getPackageName());
		startActivity(new Intent(Intent.ACTION_DELETE, packageURI));
		finish();
		NoOpTracker.logEvent(SettingsControlActivity.this, "cp_click_uninstall");
	}

	@Override
	public void onClick(View v) {
		if (v == centerToggle) {
			postMessage(controlMessageId);
		} else if (v == uninstallView) {
			// If this app is an active device administrator, that role is removed first and a
			// cancelable waiting dialog is shown. The dialog is handed to a runnable posted 6000
			// ms later. Without the admin role, uninstall starts at once.
			DevicePolicyManager policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
			ComponentName deviceAdmin = new ComponentName(
					getApplicationContext(), AdminReceiver.class);
			if (policyManager.isAdminActive(deviceAdmin)) {
				policyManager.removeActiveAdmin(deviceAdmin);
				final ProgressDialog progressDialog = ProgressDialog.show(
						SettingsControlActivity.this, null, getResources()
								.getString(R.string.waiting), false, true);
				handler.postDelayed(new SettingsDismissRunnable(this, progressDialog), 6000);
			} else {
				uninstallSelf();
			}
		} else if (v == personalizedSettingsView) {
			startActivity(new Intent(SettingsControlActivity.this, PersonalizedControlActivity.class));
		} else if (v == realTimeDataView) {
			startActivity(new Intent(SettingsControlActivity.this, RealTimeDataControlActivity.class));
		} 
		else if (v == launcherView) {
			// The alternative package is checked before the primary one. When neither is
			// installed, a URL runnable goes through NetworkRunner's network check. The click
			// event is logged on every branch.
			if (isPackageInstalled(this, appxLauncherAltPackage)) {
				Intent launcherIntent = getPackageManager().getLaunchIntentForPackage(appxLauncherAltPackage);
				launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(launcherIntent);
			} else if (isPackageInstalled(this, appxLauncherPackage)){
				Intent launcherIntent = getPackageManager().getLaunchIntentForPackage(appxLauncherPackage);
				launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(launcherIntent);
			} else {
				NetworkRunner.runWithNetworkCheck(SettingsControlActivity.this, new SettingsLauncherUrlRunnable(SettingsControlActivity.this));
			}
			NoOpTracker.logEvent(SettingsControlActivity.this, "cp_click_launcher");
		} else if (v == cleanMemoryView) {
			Intent cleanMemoryIntent = new Intent(SettingsControlActivity.this, CleanMemoryControlActivity.class);
			startActivity(cleanMemoryIntent);
		}
	}

	/**
	 * Any failure to parse the URI or to start a viewer for it is swallowed, so the call then does
	 * nothing.
	 */
	void openUri(String uri) {
		try {
			Uri uriObj = Uri.parse(uri);
			Intent intent = new Intent(Intent.ACTION_VIEW, uriObj);
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Null or empty names return false without a lookup. Otherwise a package counts as installed
	 * when getApplicationInfo succeeds, and NameNotFoundException means it is absent.
	 */
	private boolean isPackageInstalled(Context context, String packageName) {
		boolean isInstalled = false;
		if (packageName == null || "".equals(packageName)) {
			isInstalled = false;
		} else {
			PackageManager pm = context.getPackageManager();
			try {
				pm.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
				isInstalled = true;
			} catch (PackageManager.NameNotFoundException ex) {
				isInstalled = false;
			}
		}
		return isInstalled;
	}	
	
	/**
	 * The delay is passed to the task, and the task is executed right away; the waiting happens
	 * inside it.
	 */
	void startServiceDelayed(long delayMillis) {
		DelayedServiceStartTask delayTask = new DelayedServiceStartTask(SettingsControlActivity.this, delayMillis);
		delayTask.execute();
	}

	/**
	 * Stops this app's ControlService via an explicit intent.
	 */
	final void stopControlService(){
		stopService(new Intent(this, ControlService.class));
	}
	
}
