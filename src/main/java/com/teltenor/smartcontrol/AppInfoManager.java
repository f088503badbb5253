/*
 * Singleton that splits installed packages into user and system lists, each with a parallel array
 * of whitelist flags, over a static set of whitelisted package names. The whitelist is loaded
 * lazily from SharedPreferences, or from protectedPackages when nothing is stored. A typical path
 * is getInstance, then loadInstalledPackages, then getUserApps or getSystemApps to build AppEntry
 * lists, and setAppChecked to change a flag. The lists, flags and whitelist are guarded by lock.
 * After each load or change, message 1 goes to a WhiteListHandler.
 */
package com.teltenor.smartcontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AppInfoManager {

	/**
	 * Also assigned inside the constructor, so it is set as soon as construction finishes.
	 */
	private static AppInfoManager instance = null;
	
    /**
     * Static, so it outlives any instance. An empty list counts as not loaded yet and triggers a
     * lazy load in several methods.
     */
    static final ArrayList<String> cleanWhiteList = new ArrayList<String>();
	private ArrayList<PackageInfo> userAppList;				//已安装的非系统应用程序列表。
	private ArrayList<PackageInfo> systemAppList;				//已安装的系统应用程序列表。
	/**
	 * The flags are index-aligned with userAppList and systemAppList, and each array is null when
	 * its list has no entries.
	 */
	private boolean[] userAppChecked;
	private boolean[] systemAppChecked;
	final Object lock = new Object();
    private ArrayList<String> defaultWhiteList;       //默认白名单
    private ArrayList<String> systemPackages;

    /**
     * Seeds defaultWhiteList, which is used as the whitelist when none is stored and whose members
     * setAppChecked refuses to change.
     */
    public static final String[] protectedPackages = new String[] {
			"com.android.certinstaller",
			"com.android.inputdevices",
            "com.android.keychain",
			
			"com.android.defcontainer",
			"com.android.mms",
			"com.android.phone",
			"com.android.contacts",
			"com.android.systemui",
			
			"com.android.providers.contacts",
			"com.android.providers.settings",
			"com.android.providers.security",
			"com.android.providers.telephony",
			"com.android.providers.userdictionary",
			"com.android.providers.applications",
			"com.android.providers.media",

			//主流社交软件
			"com.tencent.mm",		//微信
			"com.tencent.mobileqq",	//QQ
			"com.sohu.inputmethod.sogou",		//搜狗输入法
			"com.cootek.smartinputv5",
			"com.baidu.input",			//百度输入法
			"com.baidu.input_mi",
			"com.google.android.inputmethod.pinyin",
			"im.yixin",			//易信
			"com.immomo.momo",		//陌陌
			"jp.naver.line.android",		//Line
			"com.facebook.katana",		//Facebook
			"com.twitter.android",		//Twitter
			"ly.secret.android",		//Secret
			"com.bitstrips.bitstrips",		//Bitstrips
			"com.tumblr",		//tumblr
			"com.snapchat.android",		//Snapchat
			"com.viber.voip",		//Viber
			"com.whatsapp",		//WhatsApp
            "com.instagram.android",        //Instagram
			"com.evernote",		//印象笔记
			"jp.co.johospace.jorte"		//Jorte
	};
	
	/**
	 * Packages in this set are always reported as whitelisted by isInWhiteList and are left out of
	 * the AppEntry lists.
	 */
	public static final String[] systemProtectedPackages = new String[] {
			"com.android.certinstaller",
			"com.android.inputdevices",
            "com.android.keychain",
			
			"com.android.defcontainer",
	};
	
	private Context context;
	private PackageManager packageManager;
	
	SharedPreferences preferences;
	
	private Handler handler;
	private Comparator<AppEntry> sortComparator;
	
	private AppInfoManager(Context context) {
        this.defaultWhiteList = new ArrayList<>(protectedPackages.length);
        this.systemPackages = new ArrayList<String>(systemProtectedPackages.length);
		this.handler = new WhiteListHandler(this);
		this.sortComparator = new EntryComparator(this);
		// Only the application context is stored, so the Context passed in is used just to reach
		// it.
		this.context = context.getApplicationContext();
		preferences = this.context.getSharedPreferences("control_preferences", Context.MODE_PRIVATE);
		packageManager = this.context.getPackageManager();
        Collections.addAll(defaultWhiteList, protectedPackages);
        Collections.addAll(systemPackages, systemProtectedPackages);
        instance = this;
	}
	
	public static AppInfoManager getInstance(Context context) {
		// String literals are interned, so every caller locks the same object.
		synchronized("AppInfoManager") {
			if (instance == null) {
				instance = new AppInfoManager(context);
			}
			return instance;
		}
	}
	
	//判断某个应用程序包名是否在白名单内。
	//要获取包名，可以用PackageManager的getInstalledPackages或queryPermissionsByGroup等方法，
	//或使用getInstalledApplications取得ApplicationInfo，再用ApplicationInfo的packageName取出包名。
	public boolean isInWhiteList(String pkgName) {

		if (pkgName == null) {
			return false;
		}else if (systemPackages.contains(pkgName)) {
			return true;
		}

		if (cleanWhiteList.size() <= 0) {
			//白名单为空或尚未初始化，则从SharedPreferences中读取白名单。
			loadWhiteList();
		}

		synchronized(lock) {
			return cleanWhiteList.contains(pkgName);
		}
	}

    /* 使用<string-set>方式存储白名单。 */
	private void loadWhiteList() {
		synchronized(lock) {
			// A missing or empty stored set both count as a first run, and then the defaults are
			// used; they are not written back here.
			Set<String> apps = preferences.getStringSet("memory_clean_white_list", null);
			boolean isFirstRun = apps == null || apps.size() <= 0;
			if (!isFirstRun) {
				for (String pkgName : apps) {
					// Skips names already present, so reloading into a non-empty list adds no
					// duplicates.
					if (!cleanWhiteList.contains(pkgName)) {
						cleanWhiteList.add(pkgName);
					}
				}
			}else {
				cleanWhiteList.addAll(defaultWhiteList);
			}
		}
		// Sent outside the lock after every load, including the first-run default case.
		handler.sendEmptyMessage(1);
	}
	
	/* 准备已安装的程序列表，分为非系统应用和系统应用两部分。 */
    @SuppressWarnings("deprecation")
	public boolean loadInstalledPackages() {
    	
    	List<PackageInfo> installedList = packageManager.getInstalledPackages(0);
    	if (installedList != null && installedList.size() > 0) {
    		
    		//缓存白名单，方便后面直接使用缓存中的直接值。
        	synchronized(lock) {
        		// loadWhiteList locks the same monitor again, which Java allows because monitors
        		// are reentrant.
        		if (cleanWhiteList.size() <= 0) {
        			loadWhiteList();
        		}
        	}
        	ArrayList<PackageInfo> userApps = new ArrayList<PackageInfo>();
        	ArrayList<PackageInfo> systemApps = new ArrayList<PackageInfo>();

    		for (PackageInfo pak : installedList) {
    			// Packages carrying FLAG_SYSTEM go to the system list and all others go to the
    			// user list.
    			if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
    				systemApps.add(pak);
    			}else {
    				userApps.add(pak);
    			}
    		}
    		
    		int numOfUserApps = userApps.size(), numOfSystemApps = systemApps.size(), idx = 0;
    		boolean[] checkedOfUserApps = null, checkedOfSystemApps = null;
    		if (numOfUserApps > 0) {
    			checkedOfUserApps = new boolean[numOfUserApps];
    		}
    		for (idx = 0; idx < numOfUserApps; idx++) {
    			// Example: with user apps [a, b] and b whitelisted, the flags become [false,
    			// true].
    			checkedOfUserApps[idx] = cleanWhiteList.contains(userApps.get(idx).packageName);
    		}
    		if (numOfSystemApps > 0) {
    			checkedOfSystemApps = new boolean[numOfSystemApps];
    		}
    		for (idx = 0; idx < numOfSystemApps; idx++) {
    			checkedOfSystemApps[idx] = cleanWhiteList.contains(systemApps.get(idx).packageName);
    		}
            

            // The installed list is non-empty here, so at least one array exists, and both lists
            // and both arrays are replaced together under the lock.
            if (checkedOfUserApps != null || checkedOfSystemApps != null) {
            	synchronized(lock) {
            		this.userAppList = userApps;
            		this.systemAppList = systemApps;
            		this.userAppChecked = checkedOfUserApps;
            		this.systemAppChecked = checkedOfSystemApps;
            	}
            }
    	}else {
    		// Returns false only when the PackageManager gives null or an empty list, in which
    		// case the previous lists stay in place.
    		return false;
    	}
    	return true;
    }
    
    private LinkedList<AppEntry> buildAppInfos(ArrayList<PackageInfo> appList) {

		if (cleanWhiteList.size() <= 0) {
			//白名单为空或尚未初始化，则重新加载程序列表和白名单。
			loadInstalledPackages();
		}
    	LinkedList<AppEntry> result = new LinkedList<AppEntry>();
    	if (appList != null && appList.size() > 0) {
    		// The flag array is chosen by reference identity, so the argument must be this
    		// object's own userAppList to get the user flags; anything else gets the system flags.
    		boolean[] currentAppChecked = appList == userAppList ? userAppChecked : systemAppChecked;
           	synchronized(lock) {
            		
            	for (int idx = 0, total = appList.size(); idx < total; idx++) {
            		PackageInfo pakInfo = appList.get(idx);
           			// idx advances even for skipped entries, so flags stay aligned with appList
           			// positions rather than with positions in the result.
           			if (pakInfo != null && !systemPackages.contains(pakInfo.packageName)) {
           				result.add(new AppEntry(this, pakInfo, currentAppChecked[idx]));
           			}
            	}			
           	}
    	}else {
    		Log.e("AppInfoManager", "input appList is null");
    	}
    	return result;
    }
    
    public LinkedList<AppEntry> getUserApps() {
    	return buildAppInfos(userAppList);
    }
    
    public LinkedList<AppEntry> getSystemApps() {
    	return buildAppInfos(systemAppList);
    }
    
    /**
     * Returns 1 only when the package was found in the system list. A default-whitelisted package,
     * a user app or an unknown package returns 0.
     */
    public static int setAppChecked(PackageInfo packageInfo, boolean newState) {
    	int result = 0;
    	if (instance != null && (instance.userAppList != null || instance.systemAppList != null)) {

    		if (instance.defaultWhiteList.contains(packageInfo.packageName)) {
    			//预置白名单的应用不允许操作
    			return result;
    		}
        	synchronized(instance.lock) {
        		// PackageInfo does not override equals, so only the exact object held in these
        		// lists is found, such as the one inside an AppEntry built here.
        		int idx = instance.userAppList.indexOf(packageInfo);
        		if (idx >= 0) {
        			instance.userAppChecked[idx] = newState;
        		}else {
        			idx = instance.systemAppList.indexOf(packageInfo);
        			if (idx >= 0) {
            			instance.systemAppChecked[idx] = newState;
            			result = 1;
        			}
        		}
            	// The whitelist is updated even when the package was in neither list.
            	if (newState) {
            		if (!cleanWhiteList.contains(packageInfo.packageName)) {
            			cleanWhiteList.add(packageInfo.packageName);
            		}
            	}else {
            		cleanWhiteList.remove(packageInfo.packageName);
            	}   
        	}
    		// Removing pending copies first collapses rapid changes into one queued message 1.
    		instance.handler.removeMessages(1);
    		instance.handler.sendEmptyMessage(1);
    	}
    	return result;
    }
    
    public void clearAppLists() {
    	// The lists are emptied in place and the flags dropped, while cleanWhiteList is kept, so
    	// buildAppInfos does not reload and returns empty lists until loadInstalledPackages runs
    	// again.
    	synchronized(lock) {
    		if (userAppList != null) {
        		userAppList.clear();
        	}
        	if (systemAppList != null) {
        		systemAppList.clear();
        	}
    		userAppChecked = null;
    		systemAppChecked = null;
    	}
    }
}
