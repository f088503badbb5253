/*
 * Hosts two embedded AppListActivity instances, one for user apps and one for system apps, as
 * pages of a MemoryWhiteListViewPager. onCreate sets the static instance, creates one
 * LocalActivityManager per list and calls loadAppLists. That method asks AppInfoManager for the
 * installed packages and turns each AppEntry list into a package list plus a parallel checked
 * array. It then starts the list activity through the matching manager and uses that window's
 * decor view as a page. Each started list calls setListActivity to register itself back here, so
 * back navigation can finish it.
 */
package com.teltenor.smartcontrol.app;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.teltenor.smartcontrol.AppEntry;
import com.teltenor.smartcontrol.AppInfoManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MemoryWhiteListActivity extends Activity {
    
    static final String [] TAB_TITLES = new String[] {
			"user apps",
			"sys apps",
    };
    
    Button userAppsButton;
    Button sysAppsButton;
    ImageView userAppIndicator;
    ImageView sysAppIndicator;
    /**
     * Index of the highlighted tab; it starts at 0, the user-apps tab.
     */
    int selectedTab;
    private ImageView backButton;
    
    private LocalActivityManager userActivityManager;
    private LocalActivityManager sysActivityManager;
    private List<View> pageViews;
    MemoryWhiteListViewPager pager;
    
    private Activity userListActivity;
    private Activity sysListActivity;
    
    /**
     * The most recently created screen. setListActivity writes through it, and onDestroy clears
     * it.
     */
    private static MemoryWhiteListActivity instance = null;
    
    private AppInfoManager appDataManager;
    
    /**
     * Index 0 stores the user list and any other value stores the system list. Calls made while no
     * screen exists are ignored.
     */
    public static void setListActivity(int index, Activity act) {
    	if (instance != null) {
    		if (index == 0) instance.userListActivity = act;
    		else instance.sysListActivity = act;
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         
        super.onCreate(savedInstanceState);
        
        instance = this;
        
        setContentView(R.layout.memory_white_list);       
        backButton = (ImageView) findViewById(R.id.controls_center_back);
        backButton.setOnClickListener(new MemoryWhiteListBackListener(this));
        // Each embedded list gets its own manager, and the same saved state is dispatched to both.
        userActivityManager = new LocalActivityManager(this, true);
        userActivityManager.dispatchCreate(savedInstanceState);
        sysActivityManager = new LocalActivityManager(this, true);
        sysActivityManager.dispatchCreate(savedInstanceState);
        
        userAppsButton = (Button) findViewById(R.id.user_apps_btn);
		sysAppsButton = (Button) findViewById(R.id.sys_apps_btn);
		
		MemoryWhiteListTabClickListener tabClickListener = new MemoryWhiteListTabClickListener(this, this);
		
		userAppsButton.setOnClickListener(tabClickListener);
		sysAppsButton.setOnClickListener(tabClickListener);
		
		userAppsButton.setTextColor(getResources().getColor(R.color.text_selected));
		sysAppsButton.setTextColor(getResources().getColor(R.color.text_normal));

		selectedTab = 0;
		
		userAppIndicator = (ImageView) findViewById(R.id.user_app_indicator);
		sysAppIndicator = (ImageView) findViewById(R.id.sys_app_indicator);
		// Only the user tab's indicator shows at start, matching selectedTab 0 and the text
		// colours set above.
		sysAppIndicator.setVisibility(View.GONE);
     
        appDataManager = AppInfoManager.getInstance(this);
        
        loadAppLists();
    }
    
    @Override
    public void onDestroy() {
    	// Cleared before teardown so later registrations are dropped. The embedded list activities
    	// are destroyed with this one, and the manager's loaded lists are released last.
    	instance = null;
    	super.onDestroy();
    	userActivityManager.dispatchDestroy(isFinishing());
    	sysActivityManager.dispatchDestroy(isFinishing());
    	appDataManager.clearAppLists();
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// Finishes only the embedded lists that registered themselves and are not already
    	// finishing.
    	if (userListActivity != null && !userListActivity.isFinishing())
    		userListActivity.finish();
    	if (sysListActivity != null && !sysListActivity.isFinishing())
    		sysListActivity.finish();
    }
    
    /**
     * The "id" extra 0 makes the started AppListActivity register as the user list, while
     * startSysAppList passes 1 for the system list. The decor view of the started activity's
     * window becomes the page.
     */
    private View startUserAppList(ArrayList<PackageInfo> list, boolean[] enabledArray) {
		Intent intent = new Intent(this, AppListActivity.class);
		intent.putExtra("id", 0);
		intent.putParcelableArrayListExtra("appslist", list);
		intent.putExtra("enabledArray", enabledArray);
    	return userActivityManager.startActivity("user", intent).getDecorView();
    }
    
    private View startSysAppList(ArrayList<PackageInfo> list, boolean[] enabledArray) {
		Intent intent = new Intent(this, AppListActivity.class);
		intent.putExtra("id", 1);
		intent.putParcelableArrayListExtra("appslist", list);
		intent.putExtra("enabledArray", enabledArray);    	
    	return sysActivityManager.startActivity("sys", intent).getDecorView();
    }
    
    private void loadAppLists() {
    	pager = (MemoryWhiteListViewPager) findViewById(R.id.pager);
		pageViews = new ArrayList<View>(2);
    	
		// When loading fails, no adapter is set on the pager.
		if (appDataManager.loadInstalledPackages()) {
			LinkedList<AppEntry> userapps = appDataManager.getUserApps();
			Log.d("lhc","userapps.size()="+userapps.size());
			// The user page is added even when empty, so the system page stays page 1.
			if (userapps != null) {
				
				ArrayList<PackageInfo> list = new ArrayList<PackageInfo>();
				// The array is sized from the list and filled in the same iteration order as the
				// package list, so flag i belongs to package i.
				boolean[] enabledArray = new boolean[userapps.size()];
				int index = 0;
				for (AppEntry entry : userapps) {
					list.add(entry.packageInfo);
					enabledArray[index++] = entry.checked;
				}
				
				View userapplistView = startUserAppList(list, enabledArray);
				// pageViews is created empty just above, so on this path the view is appended at
				// index 0.
				if (pageViews.size() > 0) {
					pageViews.set(0, userapplistView);
				} else {
					pageViews.add(0, userapplistView);
				}
			}
			
			LinkedList<AppEntry> sysapps = appDataManager.getSystemApps();
			Log.d("lhc","sysapps.size()="+sysapps.size());
			// Unlike the user page, the system page is added only when there is at least one
			// system app. Adding at index 1 needs the user page already at index 0.
			if (sysapps != null && sysapps.size() > 0) {
				
				ArrayList<PackageInfo> list = new ArrayList<PackageInfo>();
				boolean[] enabledArray = new boolean[sysapps.size()];
				int index = 0;
				for (AppEntry entry : sysapps) {
					list.add(entry.packageInfo);
					enabledArray[index++] = entry.checked;
				}
				View sysapplistView = startSysAppList(list, enabledArray);
				if (pageViews.size() > 1) {
					pageViews.set(1, sysapplistView);
				} else {
					pageViews.add(1, sysapplistView);
				}
			}

			// The same adapter also receives page-change callbacks.
			MemoryWhiteListPagerAdapter adapter = new MemoryWhiteListPagerAdapter(this, pageViews);
			pager.setAdapter(adapter);
			pager.setOnPageChangeListener(adapter);	
		}
		
    }
    
}
