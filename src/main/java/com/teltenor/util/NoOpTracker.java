/*
 * Event-tracking entry points with empty bodies, so every call does nothing; the logging flag
 * copies FeatureFlags.enabled once, at class initialization.
 */
package com.teltenor.util;

import android.content.Context;

public class NoOpTracker {
	private static boolean loggingEnabled = FeatureFlags.enabled;

	public static void initialize(final Context context) {  }
	
	public static void release(final Context context) {  }
 
	public static void logEvent(final Context context, final String event) { }

	public static void logEventWithValue(final Context context, final String event, final String value) {  }

	
}
