/*
 * Process-wide store of which launcher activities are shown and which are hidden. It keeps them as
 * two ordered in-memory lists and persists them in two SQLite tables. Apps are keyed
 * "package@activity" from launcher activity queries, and installedApps holds the current set that
 * loading, saving and rebuilding all filter against. A package broadcast receiver, registered once
 * in init, edits the lists as packages come and go, while icons and labels are resolved through
 * the package manager and cached per key. Obtain it with getInstance, which runs init and fills
 * the lists.
 */
package com.teltenor.screens;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppListDatabase extends SQLiteOpenHelper{
	Context context;
	/**
	 * Kept in display order. Callers such as the drag listener change this list directly, and
	 * reloads keep the same list object.
	 */
	ArrayList<String> showList;
	ArrayList<String> hideList;
	ArrayList<String> installedApps;
	private static AppListDatabase instance=null;
	private int position;
	/**
	 * Index 0 is the shown table and index 1 the hidden table.
	 */
	private static final String[] tableNames = {"showlist","hideList"};
	private final BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
	private Map<String, Drawable> iconCache;
	private Map<String, String> labelCache;
	AppListListener listener;
	/**
	 * Creates the singleton lazily on the first call. It is not synchronized, so calls are
	 * expected from one thread.
	 */
	public static AppListDatabase getInstance(Context ctx) {
		if(instance == null) {
			// The application context, so the process-wide database and its package receiver hold
			// no activity.
			instance = new AppListDatabase(ctx.getApplicationContext());
			instance.init();
		}
		try{
			// Set on every call, not only the first. The property makes Arrays and Collections
			// sorting use the legacy merge sort, which does not throw on an inconsistent
			// comparator.
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return instance;
	}
	public void setListener(AppListListener listener){
		this.listener = listener;
	}
	private AppListDatabase(Context context) {
		// Database version 1. Raising it runs onUpgrade, which drops both tables and loses the
		// saved lists.
		super(context,"appShowHideSettings.db", null, 1);
		this.context = context;
	}
	public void init(){
		iconCache = new HashMap<String,Drawable>();
		labelCache = new HashMap<String,String>();
		registerPackageReceiver();
		reload();
	}
	private void registerPackageReceiver(){
		IntentFilter pkFilter = new IntentFilter();
		pkFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		pkFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		pkFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		pkFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		pkFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
		pkFilter.addDataScheme("package");
		context.registerReceiver(packageReceiver, pkFilter);
	}
	
	/**
	 * Order matters: installedApps must load first, because both list loads discard any stored key
	 * that isInstalled rejects.
	 */
	public void reload(){
		loadInstalledApps();
		loadShowList();
		loadHideList();
		// On a first run, when both tables are empty, every installed app starts hidden. Otherwise
		// the hide list is recomputed from installed apps that are not shown, which also puts
		// newly installed apps in the hidden list.
		if(showList.size()==0&&hideList.size()==0){
			int size = installedApps.size();
			for(int i=0;i<size;i++){
				hideList.add(installedApps.get(i));
			}
		}
		else{
			rebuildHideList();
		}
	}
	/**
	 * Keeps installedApps order, using linear scans. For example, installed [A,B,C] with shown [B]
	 * gives hidden [A,C].
	 */
	private void rebuildHideList(){
		hideList.clear();
		 for(int i=0;i<installedApps.size();i++){
			 String appKey = installedApps.get(i);
			 boolean exist=false;
			 for(int j=0;j<showList.size();j++){
				 String shownKey=showList.get(j);
				 if(appKey.equals(shownKey)){
					 exist=true;
					 break;
				 }
			 }
			 if(!exist)
				 hideList.add(appKey);
		 }
	}
	public void saveLists(){
		saveShowList();
		saveHideList();
	}
	/**
	 * Refreshes only installedApps before saving. The save skips keys that are no longer
	 * installed, but they stay in the in-memory lists.
	 */
	public void refreshAndSave(){
		loadInstalledApps();
		saveShowList();
		saveHideList();
	}
	/**
	 * Runs when getWritableDatabase first creates the database file.
	 */
	@Override
    public void onCreate(SQLiteDatabase db) {
    	db.execSQL(createShowListTableSql());
    	db.execSQL(createHideListTableSql());
    }
	private String createShowListTableSql(){
		String suffix = " (_id INTEGER PRIMARY KEY, name TEXT) ";
		return "CREATE TABLE IF NOT EXISTS "+tableNames[0]+suffix;
	}
	private String createHideListTableSql(){
		String suffix = " (_id INTEGER PRIMARY KEY, name TEXT) ";
		return "CREATE TABLE IF NOT EXISTS "+tableNames[1]+suffix;
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		int size = tableNames.length;
		for(int i=0;i<size;i++){
			db.execSQL("DROP TABLE IF EXISTS "+tableNames[i]);
		}
		onCreate(db);
	}
	
	private void loadShowList(){
		if(showList == null)
			showList = new ArrayList<String>();
		else
			showList.clear();
		Cursor c =null;
		try{
    		 SQLiteDatabase db = getWritableDatabase();
    		 c = db.query(tableNames[0], null, null, null, null, null,null);
    		 if(c!=null){
    			 if(c.moveToFirst()){
    				int nameIndex = c.getColumnIndex("name");
    				 do{
    					 String name = c.getString(nameIndex);
    					 // Uninstalled keys are dropped here, so their rows disappear from the
    					 // table on the next save.
    					 if(isInstalled(name))
    						 showList.add(name);
    				 }while(c.moveToNext());
    			 }
    		 }
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		finally{
    			if(c!=null)
    				c.close();
    		}
	}
	public void saveShowList() {
		if (showList == null) {
			return;
		}
		SQLiteDatabase db = getWritableDatabase();
		db.delete(tableNames[0], null, null);
		db.beginTransaction();
		int size = showList.size();
		for (int i = 0; i < size; i++) {
			String name = showList.get(i);
			// Rows go in list order, and INTEGER PRIMARY KEY assigns _id in insertion order.
			if (isInstalled(name)) {
				ContentValues v = new ContentValues();
				v.put("name", name);
				db.insertOrThrow(tableNames[0], null, v);
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	 public ArrayList<String> getShowList() {
		 return showList;
	 }
	private void loadHideList(){
		if(hideList == null)
			hideList = new ArrayList<String>();
		else
			hideList.clear();
		SQLiteDatabase db = getWritableDatabase();
		Cursor c =null;
		try{
    		 c = db.query(tableNames[1], null, null, null, null, null,null);
    		 if(c!=null){
    			 if(c.moveToFirst()){
    				 int nameIndex = c.getColumnIndex("name");
    				 do{
    					 String name = c.getString(nameIndex);
    					 if(isInstalled(name))
    						 hideList.add(name);
    				 }while(c.moveToNext());
    			 }
    		 }
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		finally{
    			if(c!=null)
    				c.close();
    		}
	}
	public void saveHideList(){
		if(hideList==null){
			return;
		}
		SQLiteDatabase db = getWritableDatabase();
		db.delete(tableNames[1], null, null);
		db.beginTransaction();
		int size = hideList.size();
		for(int i=0;i<size;i++){
			String name = hideList.get(i);
			if(isInstalled(name)){
				ContentValues v = new ContentValues();
				v.put("name", name);
				db.insertOrThrow(tableNames[1], null, v);
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	public ArrayList<String> getHideList(){
		return hideList;
	}
	public ArrayList<String> getInstalledApps() {
		return installedApps;
	}
	/**
	 * Every MAIN/LAUNCHER activity is listed, so one package may contribute several keys; the
	 * contains check keeps each key once.
	 */
	public void loadInstalledApps(){
		if(installedApps == null)
			installedApps = new ArrayList<String>();
		else
			installedApps.clear();
		PackageManager pm = context.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN,null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> launcherActivities = pm.queryIntentActivities(mainIntent, 0);
		
		if(launcherActivities != null){
			for(ResolveInfo info:launcherActivities){
				// getPackageName and getActivityName split this key back on "@".
				String appKey=info.activityInfo.packageName
						+"@"+info.activityInfo.name;
				if(!installedApps.contains(appKey))
					installedApps.add(appKey);
			}
		}
	}
	
	/**
	 * Drops cached icons and labels for every key not in the shown list. Hidden apps' entries are
	 * dropped too; getIcon and getLabel reload them on demand.
	 */
	public  void  pruneStaleEntries() {
		// Remove stale icon entries
		if (iconCache != null ) {
			Set<String> staleIconKeys = new HashSet<String>(
		
					);
			staleIconKeys.addAll(iconCache.keySet());
			if (staleIconKeys != null) {
				for (String key : staleIconKeys) {
					boolean found = false;
					if (showList != null) {
						for (String activeKey : showList) {
							if (key.equals(activeKey)) {
								found = true;
								break;
							}
						}
					}
					if (!found) {
						iconCache.remove(key);
					}
				}
			}
		}

		if (labelCache != null ) {
			// Remove stale label entries
			Set<String> staleLabelKeys = new HashSet<String>(
					
					);
			staleLabelKeys.addAll(labelCache.keySet());
			if (staleLabelKeys != null) {
				for (String key : staleLabelKeys) {
					boolean found = false;
					if (showList != null) {
						for (String activeKey : showList) {
							if (key.equals(activeKey)) {
								found = true;
								break;
							}
						}
					}
					if (!found) {
						labelCache.remove(key);
					}
				}
			}
		}
	}
	/**
	 * Uses a linear scan. Returns false for a null key, or when installedApps is null or empty, as
	 * before loadInstalledApps has run.
	 */
	public boolean isInstalled(String appKey){
		if(appKey==null||installedApps==null||installedApps.size()==0)
			return false;
		int size = installedApps.size();
		for(int i=0;i<size;i++){
			String key = installedApps.get(i);
			if(appKey.equals(key))
				return true;
		}
		return false;
	}
	/**
	 * Prefetches the icon and label for each shown key. Every shown key must resolve to an
	 * activity, or get(0) throws and ends the loop.
	 */
	public void cacheAppInfo(){
		PackageManager pm = context.getPackageManager();
		ResolveInfo resolveInfo = null;
		String packageName;
        String className;
        Intent intent = new Intent();
		for (String appKey :showList){
			packageName = getPackageName(appKey);
			className = getActivityName(appKey);
			intent.setClassName(packageName, className);
			resolveInfo = pm.queryIntentActivities(intent, 0).get(0);
			Drawable icon = resolveInfo.loadIcon(pm);
			iconCache.put(appKey, icon);
			String label = resolveInfo.loadLabel(pm).toString();
			labelCache.put(appKey, label);
	
		}
	}
	/**
	 * A cache hit returns at once. A miss resolves the exact component through an explicit intent
	 * and caches the icon. Any failure, such as a malformed key or no matching activity, returns
	 * null and caches nothing, so the next call retries.
	 */
	public Drawable getIcon(String appKey){
		if(iconCache.containsKey(appKey)){
			return iconCache.get(appKey);
		}
		else{
			Drawable icon ;
			try{
				String packageName = getPackageName(appKey);
				String className = getActivityName(appKey);
				Intent intent = new Intent();
				intent.setClassName(packageName, className);
				PackageManager pm = context.getPackageManager();
				ResolveInfo info = pm.queryIntentActivities(intent, 0).get(0);
				icon = info.loadIcon(pm);
				iconCache.put(appKey, icon);
				return icon;
			}catch(Exception e){
			}
			return null;
		}
	}
	public void clearLabelCache(){
		if(labelCache!=null)
			labelCache.clear();
	}
	/**
	 * Uses the same lookup as getIcon but returns the activity's label. Failures return null and
	 * are not cached.
	 */
	public String getLabel(String appKey){
		if(labelCache.containsKey(appKey)){
			return labelCache.get(appKey);
		}
		else{
			String label;
			try{
				String packageName = getPackageName(appKey);
				String className = getActivityName(appKey);
				Intent intent = new Intent();
				intent.setClassName(packageName, className);
				PackageManager pm = context.getPackageManager();
				ResolveInfo info = pm.queryIntentActivities(intent, 0).get(0);
				label =info.loadLabel(pm).toString();
				labelCache.put(appKey, label);
				return label;
			}catch(Exception e){
			}
		}
		return null;
	}
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	public static String getPackageName(String appKey){
		String p = null;
		try{
			String[] s = appKey.split("@");
			if(s != null && s.length >= 1)
				p = s[0];
		}catch(Exception e){
		}
		return p;
	}
	public static String getActivityName(String appKey){
		String cls = null;
		try{
			String[] s = appKey.split("@");
			if(s != null && s.length >= 2)
				cls = s[1];
		}catch(Exception e){
		}
		return cls;
	}
}
