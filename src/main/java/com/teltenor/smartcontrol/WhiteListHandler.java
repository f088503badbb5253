/*
 * Snapshots AppInfoManager's static white list while holding the owner's lock, then writes that
 * copy to the owner's preferences; any other message code is ignored.
 */
package com.teltenor.smartcontrol;

import android.os.Handler;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * Message 1 saves the white list as a string set under memory_clean_white_list, the key
 * AppInfoManager.loadWhiteList reads.
 */
class WhiteListHandler extends Handler {
	final AppInfoManager owner;

	WhiteListHandler(AppInfoManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Set<String> apps;
			synchronized (owner.lock) {
				// Copying under the lock lets the preference write run without holding it, on a
				// snapshot that is consistent if writers take the same lock; commit blocks until
				// stored.
				apps = new HashSet<String>(AppInfoManager.cleanWhiteList);
			}
			owner.preferences.edit().putStringSet("memory_clean_white_list", apps).commit();
		}
	}
}
