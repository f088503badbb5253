/*
 * A static init that ignores its context and has no effect.
 */
package com.teltenor.smartcontrol.app;

import android.content.Context;

/**
 * Does nothing: no code says what it watches. LockScreenReceiver calls it when the service is not
 * started.
 */
public class UninstallDetector {

	public static void init(final Context context) {  }
}
