/*
 * One mutable process-wide boolean flag, off unless code sets it.
 */
package com.teltenor.util;

public class FeatureFlags {

	public static boolean enabled = false;
}
