/*
 * Builds and runs the bottom row of app shortcuts in the control panel. Each shortcut is a
 * "package@activity" string. The row shows AppListDatabase's show list followed by one add button,
 * and updateChildWidths rebuilds the item views when that list or the color-icon setting changes.
 * On the first rebuild in the process, an empty list is seeded with the detected clock,
 * calculator, camera and settings apps, plus notes, calendar and gallery apps. A click launches
 * the activity, going through UnlockControlActivity while the keyguard is up, and a long press
 * opens the app's system details screen.
 */
package com.teltenor.smartcontrol.view;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltenor.screens.AppControlSettingsActivity;
import com.teltenor.screens.AppListDatabase;
import com.teltenor.screens.AppListListener;
import com.teltenor.screens.UnlockControlActivity;
import com.teltenor.smartcontrol.ControlPanel;
import com.teltenor.smartcontrol.app.GuideActivity;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ScrollBottomLine extends HorizontalScrollLine implements OnClickListener, OnLongClickListener, AppListListener {
	
	/**
	 * Known "package@activity" keys tried in order by findInstalledApp. The first one
	 * AppListDatabase reports as installed wins, ahead of any keyword scan of launcher activities.
	 */
	private static final String[] CLOCK_APPS = {
		"com.htc.android.worldclock@com.htc.android.worldclock.WorldClockTabControl",
		"com.android.deskclock@com.android.deskclock.AlarmClock",
		"com.google.android.deskclock@com.android.deskclock.DeskClock",
		"com.motorola.blur.alarmclock@com.motorola.blur.alarmclock.AlarmClock",
		"com.sec.android.app.clockpackage@com.sec.android.app.clockpackage.ClockPackage",
		"com.android.alarmclock@com.android.alarmclock.AlarmClock",
		"com.sonyericsson.organizer@com.sonyericsson.organizer.Organizer",
		"com.lenovomobile.deskclock@com.lenovomobile.clock.Clock",
		"com.android.deskclock@com.android.deskclock.DeskClockTabActivity"
	};
	
	private static final String[] CALCULATOR_APPS = {
		"com.android.calculator2@com.android.calculator2.Calculator",
		"com.sec.android.app.popupcalculator@com.sec.android.app.popupcalculator.Calculator"
	};
	
	private static final String[] CAMERA_APPS = {
		"com.android.camera@com.android.camera.Camera",
		"com.android.camera2@com.android.camera.CameraLauncher"
	};
	
	/**
	 * Tried by findAppForAction before it falls back to activities that resolve
	 * Settings.ACTION_SETTINGS.
	 */
	private static final String[] SETTINGS_APPS = {
		"com.android.settings@com.android.settings.Settings",
		"com.android.settings@com.android.settings.MiuiSettings"
	};
	
	/**
	 * These hold the detected default components, or null when none was found. getButtonIcon
	 * compares items against them to pick a built-in button image.
	 */
	private String clockApp;
	private String calculatorApp;
	private String cameraApp;
	private String settingsApp;
	private String guideComponent;
	/**
	 * Full key of the add button, appended as the last entry of items on every rebuild.
	 */
	private String addComponent;
	private KeyguardManager keyguardManager;
	/**
	 * Static, so it is shared by every instance in the process. Only the first rebuild after class
	 * load may seed the show list with defaults, and only if that list is empty at that moment.
	 */
	private static boolean defaultAppsPending = true;
	
	AppListDatabase shortcutManager;
	private PackageManager packageManager;
	
	private List<String> items;
	/**
	 * Shared placeholder icons given to every new item. The cleanup in updateChildWidths skips
	 * recycling a holder bitmap that is one of these two, because all holders start out pointing
	 * at them.
	 */
	private Bitmap normalIcon;
	private Bitmap iosIcon;
	private boolean iosStyle = true;
	private boolean colorIconStyle = false;
	/**
	 * Set by setColorIconStyle to force the next updateChildWidths to rebuild even when the item
	 * list is unchanged.
	 */
	private boolean needsRebuild = false;
	
	ControlPanel slidingPanel;
	
	/**
	 * Detected clock, calculator, camera and settings components, in that order. Items found here
	 * are drawn with built-in button images instead of their app icons.
	 */
	private List<String> defaultApps;
	
	private BroadcastReceiver receiver = new BottomLineReceiver(this);

	public ScrollBottomLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		guideComponent = "@" + GuideActivity.class.getName();
		addComponent = "@" + AppControlSettingsActivity.class.getName();
		keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// The add key takes the form "<this app's package>@<settings activity class>", the same
		// form every item uses. onClick can therefore split and launch it like any shortcut.
		addComponent = context.getPackageName() + addComponent;
		packageManager = context.getPackageManager();
		items = new ArrayList<String>();
		shortcutManager = AppListDatabase.getInstance(context);
		// The placeholders are built once from the default resource. Each item shows them until
		// its real icon is loaded.
		normalIcon = BitmapUtils.makeNormalIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.default_icon_ios));
		iosIcon = BitmapUtils.makeIosIcon(normalIcon);
		
		// Default detection queries both packageManager and shortcutManager, so it has to run
		// after both are assigned.
		loadDefaultApps();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// While the view is attached, list changes reach onListChanged through this listener.
		// onDetachedFromWindow clears it.
		shortcutManager.setListener(this);
		
		try{
			// The row is rebuilt before the receivers are registered. An exception here also skips
			// registration, because all three steps sit in one try.
			updateChildWidths();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.teltenor.smartcontrol.ACTION_BOTTOM_BOTTONS_CHANGED");
			filter.addAction("com.teltenor.smartcontrol.ACTION_RELYOUT_BOTTOM_BOTTONS");
			context.registerReceiver(receiver, filter);			
			// Package broadcasts carry a package: URI, so they need a filter with that scheme; the
			// custom actions above carry no data and would not match it.
			IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
			// The same receiver object is registered a second time with this separate filter.
			packageFilter.addDataScheme("package");
			context.registerReceiver(receiver, packageFilter);
		}catch(Exception e){
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		shortcutManager.setListener(null);
		
		try{
			// One call removes the receiver from both filters it was registered with. The
			// exception raised when it was never registered is swallowed.
			context.unregisterReceiver(receiver);
		}catch(Exception e){
		}
	}
	
	/**
	 * Appends "package@activity" for the first resolving activity that passes the filter, and
	 * reports whether it added one. At most one entry is appended per call, and with requireSystem
	 * false every result passes.
	 */
	private boolean addFirstMatch(ArrayList<String> apps, Intent intent, boolean requireSystem) {
		boolean found = false;
		List<ResolveInfo> rinfos = this.packageManager.queryIntentActivities(intent, 0);
		for (ResolveInfo rinfo : rinfos) {
			// when requireSystem is set, only system or updated system apps are accepted
			if (requireSystem && ((rinfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
					&& ((rinfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)) {
				continue;
			}

			apps.add(rinfo.activityInfo.applicationInfo.packageName + "@" + rinfo.activityInfo.name);
			found = true;
			break;
		}
		return found;
	}

	/**
	 * Uses the same filter as addFirstMatch but returns only the package name of the first passing
	 * activity. It returns null when nothing resolves or nothing passes.
	 */
	private String findPackageFor(Intent intent, boolean requireSystem) {
		String packageName = null;

		List<ResolveInfo> rinfos = this.packageManager.queryIntentActivities(intent, 0);
		for (ResolveInfo rinfo : rinfos) {
			if (requireSystem && ((rinfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
					&& ((rinfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)) {
				continue;
			}

			packageName = rinfo.activityInfo.applicationInfo.packageName;
			break;
		}

		return packageName;
	}

	/**
	 * Finds the system app that handles editing a calendar event. It then adds that package's own
	 * launcher activity rather than the editor activity; both lookups require a system app.
	 */
	private boolean addCalendarApp(ArrayList<String> apps) {
		boolean found = false;

		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("vnd.android.cursor.item/event");

		String packageName = findPackageFor(intent, true);

		if (packageName != null) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(packageName);
			found = addFirstMatch(apps, intent, true);
		}
		return found;
	}

	/**
	 * Tries each package in list order and adds the launcher activity of the first one that
	 * resolves. System status is not required here.
	 */
	private boolean addNotesApp(ArrayList<String> apps) {
		String[] packages = { "com.sec.android.app.memo",
				"com.samsung.android.app.memo", "com.sonyericsson.notes",
				"com.lge.memo", "zte.com.cn.notepad", "com.miui.notes",
				"com.pantech.app.notepad" };

		Intent intent;
		for (String packageName : packages) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(packageName);

			if (addFirstMatch(apps, intent, false)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Works like addCalendarApp, but picks the package of the system app that views the internal
	 * media images URI.
	 */
	private boolean addGalleryApp(ArrayList<String> apps) {
		boolean found = false;

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/internal/images/media"));

		String packageName = findPackageFor(intent, true);

		if (packageName != null) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(packageName);
			found = addFirstMatch(apps, intent, true);
		}
		return found;
	}

	/**
	 * Clears and refills defaultApps with clock, calculator and camera from getDefaultSystemApps,
	 * then settings. Each lookup adds at most one component and adds nothing if none is found, so
	 * the list ends with zero to four entries.
	 */
	private void loadDefaultApps() {
		if (defaultApps == null) {
			defaultApps = new ArrayList<String>();
		} else {
			defaultApps.clear();
		}
		
		getDefaultSystemApps();
		
		settingsApp = findAppForAction(Settings.ACTION_SETTINGS,
				SETTINGS_APPS, "settings");
		if (settingsApp != null) {
			defaultApps.add(settingsApp);
		}
	}
	
	/**
	 * Returns the built-in image for the add button or for a detected default app; any other item
	 * gets the plain add image. Example: with ios true and item equal to cameraApp, the result is
	 * cp_btn_camera_ios.
	 */
	private int getButtonIcon(String item, boolean ios){
		int resId = R.drawable.cp_btn_add;
		
		if (addComponent.equals(item)) {
			resId = ios ? R.drawable.cp_btn_add_ios : R.drawable.cp_btn_add;
		}
		else if (item.equals(cameraApp)) {
			resId = ios ? R.drawable.cp_btn_camera_ios : R.drawable.cp_btn_camera;
		} else if (item.equals(calculatorApp)) {
			resId = ios ? R.drawable.cp_btn_calculator_ios : R.drawable.cp_btn_calculator;
		} else if (item.equals(clockApp)) {
			resId = ios ? R.drawable.cp_btn_clock_ios : R.drawable.cp_btn_clock;
		} else if (item.equals(settingsApp)) {
			resId = ios ? R.drawable.cp_btn_setting_ios : R.drawable.cp_btn_setting;
		}
		
		return resId;
	}
	
	/**
	 * Each helper appends at most one component, so the list grows by zero to three entries, in
	 * the order notes, calendar, gallery.
	 */
	public void addSystemApps(ArrayList<String> finalCheckedApps){
		addNotesApp(finalCheckedApps);
		addCalendarApp(finalCheckedApps);
		addGalleryApp(finalCheckedApps);
	}
	
	@Override
	public void updateChildWidths(){
		boolean same = false;
		ArrayList<String> showList = shortcutManager.getShowList();
		// items holds the show list plus the trailing add key, so a match needs one more entry.
		// Example: show list [A, B] with items [A, B, add] gives 3 == 2 + 1, the first two entries
		// compare equal, and the rebuild is skipped unless needsRebuild is set.
		if (items != null && items.size() != 0 && items.size() == showList.size() + 1) {
			same = true;
			for (int i = 0; i < showList.size(); i++) {
				if (!items.get(i).equals(showList.get(i))) {
					same = false;
					break;
				}
			}
		}

		if (!same || needsRebuild) {
			needsRebuild = false;
			// The flag is cleared before the empty check, so seeding is tried at most once per
			// process even if the list already has entries. The defaults are added to the showList
			// object that is copied into items below.
			if (defaultAppsPending) {
				defaultAppsPending = false;
				if (showList.size() == 0) {
					for (int i = 0; i < defaultApps.size(); i++) {
						showList.add(defaultApps.get(i));
					}
	
					addSystemApps(showList);
					shortcutManager.refreshAndSave();
				}
			}
	
			items.clear();
			for (int i = 0; i < showList.size(); i++) {
				items.add(showList.get(i));
			}
			items.add(addComponent);
	
			// The first child is the container for the item views. If it does not exist yet, items
			// is still refreshed but no views are built.
			scrollChild = (ViewGroup) this.getChildAt(0);
	
			if (scrollChild != null) {
				// Views are removed from the end. For each non-special holder, its own bitmaps are
				// recycled and the shared placeholders are skipped; any exception in that cleanup
				// is swallowed and the loop moves on.
				while (scrollChild.getChildCount() > 0) {
					View removedView = scrollChild.getChildAt(scrollChild.getChildCount() - 1);
					scrollChild.removeView(removedView);
					try {
						ItemHolder holder = (ItemHolder) removedView.getTag();
						if (holder == null || holder.special)
							continue;
	
						holder.iconView.setImageBitmap(null);
						if (holder.normalBitmap != normalIcon && !holder.normalBitmap.isRecycled()) {
							holder.normalBitmap.recycle();
						}
						holder.normalBitmap = null;
	
						if (holder.iosBitmap != iosIcon && !holder.iosBitmap.isRecycled()) {
							holder.iosBitmap.recycle();
						}
						holder.iosBitmap = null;
						removedView.setTag(null);
					} catch (Exception e) {
					}
				}
	
				// One view is built per entry, in items order, so child i matches items.get(i).
				// updateIconStyle relies on that match.
				for (int i = 0; i < items.size(); i++) {
					View item = inflate(context, R.layout.control_bottom_item, null);
					item.setOnClickListener(this);
					item.setOnLongClickListener(this);
					ItemHolder holder = new ItemHolder();
					holder.componentName = items.get(i);
					holder.bgView = (ImageView) item.findViewById(R.id.cp_image_bg);
					holder.iconView = (ImageView) item.findViewById(R.id.cp_app_icon);
					holder.normalBitmap = normalIcon;
					holder.iosBitmap = iosIcon;
					if (iosStyle) {
						holder.bgView.setImageResource(R.drawable.cp_btn_bottom_ios);
						holder.iconView.setImageBitmap(iosIcon);
					} else {
						holder.bgView.setImageResource(R.drawable.cp_btn_bottom);
						holder.iconView.setImageBitmap(normalIcon);
					}
	
					item.setTag(holder);
					scrollChild.addView(item);
	
					String componentName = items.get(i);
					String[] cns = componentName.split("@");
					// A key that does not split into exactly two parts keeps its placeholder view
					// and listeners.
					if (cns == null || cns.length != 2) {
						continue;
					}
	
					// In color-icon mode every item with a valid key is marked special, so the
					// next cleanup never recycles its bitmaps. The add button gets its image as a
					// background, and other apps show their scaled icon directly, without
					// makeNormalIcon.
					if (colorIconStyle) {
						holder.special = true;
						if (addComponent.equals(componentName)) {
							if (iosStyle) {
								holder.bgView.setImageResource(R.drawable.cp_btn_add_ios);
							} else {
								holder.bgView.setImageResource(R.drawable.cp_btn_add);
							}
							holder.iconView.setImageBitmap(null);
						} else {
							try {
								ComponentName cn = new ComponentName(cns[0], cns[1]);
								ActivityInfo ai = packageManager.getActivityInfo(cn, 0);
								// The cast expects a BitmapDrawable. Any other drawable, or a
								// component that cannot be found, throws, and the item keeps its
								// placeholder.
								BitmapDrawable icon = (BitmapDrawable) ai.loadIcon(packageManager);
								Bitmap image = icon.getBitmap();
							
								int size = (int) this.context.getResources().getDimension(R.dimen.bottom_line_item_icon_size);
								holder.normalBitmap = Bitmap.createScaledBitmap(image, size, size, false);
								holder.iosBitmap = BitmapUtils.makeIosIcon(holder.normalBitmap);
								holder.iconView.setImageBitmap(holder.normalBitmap);
							} catch (Exception e) {
							}
						}
					} else {
						// Apps that are neither defaults nor the add button load their real icon,
						// scaled square to the item size dimension, in both styles. The scaled
						// copy is recycled once both styled icons have been made.
						if (!defaultApps.contains(holder.componentName) && !addComponent.equals(componentName)) {
							try {
								ComponentName cn = new ComponentName(cns[0], cns[1]);
								ActivityInfo ai = packageManager.getActivityInfo(cn, 0);
								BitmapDrawable icon = (BitmapDrawable) ai.loadIcon(packageManager);
								Bitmap image = icon.getBitmap();
	
								int size = (int) this.context.getResources().getDimension(R.dimen.bottom_line_item_icon_size);
								image = Bitmap.createScaledBitmap(image, size, size, false);
	
								holder.normalBitmap = BitmapUtils.makeNormalIcon(image);
								holder.iosBitmap = BitmapUtils.makeIosIcon(holder.normalBitmap);
	
								if (iosStyle)
									holder.iconView.setImageBitmap(holder.iosBitmap);
								else
									holder.iconView.setImageBitmap(holder.normalBitmap);
	
								image.recycle();
							} catch (Exception e) {
							}
						} else {
							// Defaults and the add button show a built-in button image as the
							// background, with no icon bitmap.
							holder.special = true;
							holder.bgView.setImageResource(getButtonIcon(componentName, iosStyle));
							holder.iconView.setImageBitmap(null);
						}
					}
				
				}
			}
			// Reached only after a rebuild. An unchanged list skips the superclass width update as
			// well.
			super.updateChildWidths();
		}
	}
	
	public void setSlidingPanel(ControlPanel panel){
		this.slidingPanel = panel;
	}
	
	/**
	 * Restyles the existing views in place without reloading icons, and stores the flag for later
	 * rebuilds. It reads items.get(i) for child i, so it depends on the order set by
	 * updateChildWidths. In color-icon mode, non-special holders are left as they are.
	 */
	public void updateIconStyle(boolean ios){
		iosStyle = ios;
		
		scrollChild = (ViewGroup) this.getChildAt(0);
		
		if (scrollChild != null) {
			for (int i = 0; i < scrollChild.getChildCount(); i++) {
				try {
					ItemHolder holder = (ItemHolder) scrollChild.getChildAt(i).getTag();
					if (colorIconStyle) {
						if (holder.special) {
							if (addComponent.equals(items.get(i))) {
								if (ios) {
									holder.bgView.setImageResource(R.drawable.cp_btn_add_ios);
								} else {
									holder.bgView.setImageResource(R.drawable.cp_btn_add);
								}
							} else {
								if (ios) {
									holder.bgView.setImageResource(R.drawable.cp_btn_bottom_ios);
								} else {
									holder.bgView.setImageResource(R.drawable.cp_btn_bottom);
								}
								holder.iconView.setImageBitmap(holder.normalBitmap);
							}
						}
					} else {
						if (holder.special) {
							holder.bgView.setImageResource(getButtonIcon(items.get(i), ios));
						} else {
							if (ios) {
								holder.bgView.setImageResource(R.drawable.cp_btn_bottom_ios);
								holder.iconView.setImageBitmap(holder.iosBitmap);
							} else {
								holder.bgView.setImageResource(R.drawable.cp_btn_bottom);
								holder.iconView.setImageBitmap(holder.normalBitmap);
							}
						}
					}
				} catch (Exception e) {
				}
			}//for
		}
	}
	
	/**
	 * Schedules a LayoutRunnable for this view 50 ms after a launch, which collapses the panel.
	 */
	private void collapsePanelSoon(String packageName, String event){
		postDelayed(new LayoutRunnable(this), 50);
	}

	@Override
	public void onClick(View v) {
		// The tag is the ItemHolder attached in updateChildWidths. A key without "@" throws at
		// cns[1] and is swallowed by the last catch without changing anything.
		ItemHolder holder = (ItemHolder) v.getTag();
		String componentName = holder.componentName;

		try {
			String[] cns = componentName.split("@");
			Intent intent = new Intent();

			intent.setClassName(cns[0], cns[1]);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setAction(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			// while the keyguard is up, launch through the unlock activity
			if (keyguardManager.inKeyguardRestrictedInputMode()) {
				// The launch intent built above is not started directly. It travels as the
				// "intent" extra of the UnlockControlActivity intent.
				intent = new Intent(context, UnlockControlActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
						.putExtra("intent", intent);
				context.startActivity(intent);
				collapsePanelSoon(cns[0], "cp_click_app_shortcut_screen_off");
			} else {
				context.startActivity(intent);
				collapsePanelSoon(cns[0], "cp_click_app_shortcut_new1");
			}
		} catch (ActivityNotFoundException e) {
			// A component that no longer resolves is removed from the hide, show and installed
			// lists, and a layout pass is requested.
			shortcutManager.getHideList().remove(componentName);
			shortcutManager.getShowList().remove(componentName);
			shortcutManager.getInstalledApps().remove(componentName);
			requestLayout();
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the system app-details screen for the item's package. The add button is excluded.
	 * A shortcut's long press is consumed, so releasing it does not also launch the app; the add
	 * button's is not.
	 */
	@Override
	public boolean onLongClick(View v) {
		try {
			if (!addComponent.equals(((ItemHolder) v.getTag()).componentName)) {
				String[] cns = ((ItemHolder) v.getTag()).componentName.split("@");
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.fromParts("package", cns[0], null));

				// If no activity handles the details intent, nothing starts, but the press is
				// still consumed.
				if (BitmapUtils.isIntentAvailable(context, intent)) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					if (keyguardManager.inKeyguardRestrictedInputMode()) {
						intent = new Intent(context, UnlockControlActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
								.putExtra("intent", intent);
						context.startActivity(intent);
						collapsePanelSoon(cns[0], "cp_long_click_app_shortcut_screen_off");
					} else {
						context.startActivity(intent);
						collapsePanelSoon(cns[0], "cp_long_click_app_shortcut_new");
					}
				}
				return true;
			}
		} catch (Exception e) {
		}
		
		return false;
	}

	@Override
	public void onListChanged() {
		// Invoked through the listener registered in onAttachedToWindow.
		this.requestLayout();		
	}
	
	/**
	 * Launcher activities are queried once and shared by the three keyword fallbacks. For clock,
	 * calculator and camera, the known-key list is tried first and then the keyword scan, and each
	 * component found is appended to defaultApps in that order.
	 */
	private void getDefaultSystemApps() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		List<ResolveInfo> launchers = packageManager.queryIntentActivities(intent, 0);
		clockApp = findInstalledApp(CLOCK_APPS);
		calculatorApp = findInstalledApp(CALCULATOR_APPS);
		cameraApp = findInstalledApp(CAMERA_APPS);
		
		if(clockApp == null){
			clockApp = findDefaultApp(packageManager, launchers, "clock");
		}
		if(clockApp != null){
			defaultApps.add(clockApp);
		}
		
		if(calculatorApp == null){
			calculatorApp = findDefaultApp(packageManager, launchers, "calculator");
		}
		if(calculatorApp != null){
			defaultApps.add(calculatorApp);
		}
		
		if(cameraApp == null){
			cameraApp = findDefaultApp(packageManager, launchers, "camera");
		}
		if(cameraApp != null){
			defaultApps.add(cameraApp);
		}
	}
	
	private String findDefaultApp(PackageManager packageManager, List<ResolveInfo> apps, String keyword) {
		String systemApp = null;
		try {
			for (ResolveInfo info : apps) {
				String packageName = info.activityInfo.packageName;
				String componentName = packageName + "@" + info.activityInfo.name;
				if (componentName.toLowerCase().contains(keyword)) {
					systemApp = componentName;
					ApplicationInfo pinfo = packageManager.getApplicationInfo(packageName, 0);
					if ((pinfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
						return systemApp;
					}
				}
			}
		} catch (Exception e) {
		}
		
		return systemApp;
	}
	
	/**
	 * The order of the list sets the priority. Returns null when no entry is reported as
	 * installed.
	 */
	private String findInstalledApp(String[] apps) {
		for (String app : apps) {
			if (shortcutManager.isInstalled(app)) {
				return app;
			}
		}
		return null;
	}
	
	/**
	 * Uses the same two-step search as the clock, calculator and camera lookups. The difference is
	 * that the keyword scan covers activities resolving the given action with the launcher
	 * category, not all launcher activities.
	 */
	private String findAppForAction(String action, String[] apps, String keyword) {
		String app = null;
		for (String potential : apps) {
			if (shortcutManager.isInstalled(potential)) {
				app = potential;
				break;
			}
		}
		if (app == null) {
			try {
				Intent intent = new Intent(action);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);

				List<ResolveInfo> tempTargets = packageManager.queryIntentActivities(intent, 0);
				if (tempTargets != null) {
					for (ResolveInfo info : tempTargets) {
						String packageName = info.activityInfo.packageName;
						String componentName = packageName + "@" + info.activityInfo.name;
						if (componentName.toLowerCase().contains(keyword)) {
							app = componentName;
							ApplicationInfo pinfo = packageManager.getApplicationInfo(packageName, 0);
							if ((pinfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
								break;
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}

		return app;
	}
	
	/**
	 * Only a real change marks the row for rebuild. The new style is applied at the next
	 * updateChildWidths, not here.
	 */
	public void setColorIconStyle(boolean colorIconStyle) {
		if(this.colorIconStyle != colorIconStyle){
			needsRebuild = true;
		}
		this.colorIconStyle = colorIconStyle;
	}
}
