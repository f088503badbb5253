/*
 * Handles two start actions that switch the overlay on or off. The stop action turns off
 * auto-start, stops ControlService and disables the whole application package without killing it.
 * The start action enables the package again, turns on auto-start and runs DelayedServiceStarter
 * with no delay. Any other action, or a null intent, does nothing.
 */
package com.teltenor.smartcontrol.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.teltenor.smartcontrol.app.AppPreferences;

// start命令支持service
public class DataService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int ret = super.onStartCommand(intent, flags, startId);
		if (intent != null) {
			String action = intent.getAction();
			if ("com.teltenor.smartcontrol.StopService".equals(action)) {
				AppPreferences.setAutoStart(this, false);
				stopService(new Intent(this, ControlService.class));
				getApplicationContext().getPackageManager().setApplicationEnabledSetting(getPackageName(),
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			} else if ("com.teltenor.smartcontrol.SartService".equals(action)) {
				// Enabling comes before setting auto-start, so DelayedServiceStarter runs once
				// both are in place.
				getApplicationContext().getPackageManager().setApplicationEnabledSetting(getPackageName(),
						PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
				AppPreferences.setAutoStart(this, true);
				new DelayedServiceStarter(this, 0L).execute(new String[0]);
			}
		}
		return ret;
	}
}
