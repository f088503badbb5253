/*
 * Keeps the database's in-memory lists in step with package installs and removals. On ADDED, it
 * queries the package's launcher activities and records new keys. On a removal that is not an
 * update, it strips every key with the package prefix from all three lists and notifies the
 * listener. It changes the lists without saving them. CHANGED and REPLACED broadcasts are
 * registered but match neither branch.
 */
package com.teltenor.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

class PackageChangeReceiver extends BroadcastReceiver{
	final AppListDatabase database;
	PackageChangeReceiver(AppListDatabase database) {
		this.database = database;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Uri data = intent.getData();
		// For package broadcasts the data URI is "package:<name>", so the scheme-specific part is
		// the package name.
		String packageName = data.getSchemeSpecificPart();
		// New launcher activities always go to the hide list and are never shown automatically. An
		// update (REMOVED, then ADDED, both replacing) keeps the app where it was.
		if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			PackageManager pm = database.context.getPackageManager();
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.setPackage(packageName);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> launcherActivities = pm.queryIntentActivities(mainIntent, 0);

			if (launcherActivities != null) {
				for (ResolveInfo info : launcherActivities) {
					String appKey = info.activityInfo.packageName + "@"
							+ info.activityInfo.name;
					if (!database.installedApps.contains(appKey)){
						database.installedApps.add(appKey);
					}
					if (!database.hideList.contains(appKey) && !database.showList.contains(appKey))
						database.hideList.add(appKey);
				}
			}
		} else if ((action.equals(Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) || action.equals(Intent.ACTION_PACKAGE_FULLY_REMOVED)) {
			boolean needUpdate = false;
			for (int i = 0; i < database.installedApps.size(); i++) {
				// The "@" suffix stops a package from matching another whose name it prefixes; for
				// example, "com.a" does not strip "com.ab@...".
				if (database.installedApps.get(i).startsWith(packageName + "@")) {
					database.installedApps.remove(i);
					// Stepping back after a removal makes the loop check the element that shifted
					// into index i.
					i--;
					needUpdate = true;
				}
			}
			for (int i = 0; i < database.showList.size(); i++) {
				if (database.showList.get(i).startsWith(packageName + "@")) {
					database.showList.remove(i);
					i--;
					needUpdate = true;
				}
			}
			for (int i = 0; i < database.hideList.size(); i++) {
				if (database.hideList.get(i).startsWith(packageName + "@")) {
					database.hideList.remove(i);
					i--;
					needUpdate = true;
				}
			}
			
			// The listener hears only of removals; additions change the lists without a callback.
			if (needUpdate && database.listener!=null) {
				database.listener.onListChanged();
			}
		}
	}
	
}
