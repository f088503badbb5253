/*
 * Callback the database calls after the package receiver removes an uninstalled app's keys from
 * its lists.
 */
package com.teltenor.screens;

public interface AppListListener {
	public void onListChanged();
}
