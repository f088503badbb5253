/*
 * Shows one list of packages with an enabled flag per package, built from the launching intent's
 * extras. onCreate and onNewIntent both go through readIntent. It hands the extras to setAppList
 * and, when that accepts them, registers this activity with MemoryWhiteListActivity under the
 * intent's id.
 */
package com.teltenor.smartcontrol.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class AppListActivity extends Activity {

	private int listId;
	private ListView listView;
	private ArrayList<PackageInfo> packages;
	private boolean[] enabledArray;

	Context context;
	PackageManager packageManager;
	AppListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.running_app_list);
		context = this.getApplicationContext();
		listView = (ListView) findViewById(R.id.app_list);
		// On API 10 and below, a transparent cache hint lets the list's own background show
		// through while it scrolls.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)  {
			listView.setCacheColorHint(Color.TRANSPARENT);
		}
		packageManager = getPackageManager();
		readIntent(this.getIntent());
		 
	}
	 

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readIntent(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		 
	}

	@Override
	public void onPause() {
		super.onPause();
		
		 
	}

	/**
	 * Returns false and leaves the adapter, listener and fields untouched when either argument is
	 * null. The array is expected to hold one flag per package, in the same order.
	 */
	public boolean setAppList(ArrayList<PackageInfo> packages, boolean[] enabledArray) {
		
		boolean result = false;
		
		if (packages != null && enabledArray != null) {
			
			adapter = new AppListAdapter(this, packages, enabledArray);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new WhiteListItemClickListener(this));
			
			this.packages = packages;
			this.enabledArray = enabledArray;
			result = true;
		}
		
		return result;
	}
	
	private void readIntent(Intent intent) {
		// A missing "id" extra reads as 0, so the list then registers as the user-apps list.
		int id = intent.getIntExtra("id", 0);
		
		if (setAppList(
				intent.getParcelableArrayListExtra("appslist"), 
				intent.getBooleanArrayExtra("enabledArray")
				)) {
			
			listId = id;
			MemoryWhiteListActivity.setListActivity(id, this);
		}
	}
	
	
	
	
}
