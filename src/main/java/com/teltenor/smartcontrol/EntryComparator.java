/*
 * Sorts with String.compareTo, which is case-sensitive: upper-case letters sort first, so
 * "com.Zed" comes before "com.abc".
 */
package com.teltenor.smartcontrol;

import java.util.Comparator;

/**
 * Orders white-list rows by package name.
 */
class EntryComparator implements Comparator<AppEntry> {
	final AppInfoManager owner;

	EntryComparator(AppInfoManager owner) {
		this.owner = owner;
	}

	@Override
	public int compare(AppEntry a, AppEntry b) {
		return a.packageInfo.packageName.compareTo(b.packageInfo.packageName);
	}
}
