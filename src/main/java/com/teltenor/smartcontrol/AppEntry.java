/*
 * A plain holder with public, mutable fields; whoever owns the list flips checked in place rather
 * than building a new row.
 */
package com.teltenor.smartcontrol;

import android.content.pm.PackageInfo;

/**
 * One row of the memory-clean white list: a package and whether it is white-listed.
 */
public class AppEntry {
	final AppInfoManager owner;
	public PackageInfo packageInfo;
	public boolean checked;

	public AppEntry(AppInfoManager owner, PackageInfo packageInfo, boolean checked) {
		this.owner = owner;
		this.packageInfo = packageInfo;
		this.checked = checked;
	}
}
