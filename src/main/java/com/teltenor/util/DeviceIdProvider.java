/*
 * Reads the ANDROID_ID setting once at construction and keeps it privately; readAndroidId reads it
 * afresh on each call.
 */
package com.teltenor.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdProvider {

	private Context context;

	private String deviceId;

	public DeviceIdProvider(final Context context) {
		this.context = context;
		this.deviceId = readAndroidId();
	}

	public String readAndroidId() {
		return Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}
}
