/*
 * Lists installed music players, lets the user pick one and switches playback to it. loadPlayers
 * builds the list from activities that handle audio intents. The chosen package is kept in shared
 * preferences through savePlayer and getSavedPlayer, which fills an empty preference by detection.
 * selectPlayer records a tap. switchPlayer launches the selected app and, when the choice changed,
 * broadcasts a stop and schedules a delayed task; restartPlayerProcesses stops the other players
 * and starts the chosen one's playback services. Leaving by Back writes the choice loaded at start
 * back to the preferences.
 */
package com.teltenor.screens;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.music.DefaultPlayer;
import com.teltenor.smartcontrol.music.DefaultPlayerProvider;
import com.teltenor.smartcontrol.music.MusicController;
import com.teltenor.smartcontrol.music.SysMediaStateReceiver;
import com.teltenor.util.NoOpTracker;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerSelector extends Activity implements View.OnClickListener {
    private static final String KEY_MUSIC_PLAYER = "music_player";
    private static final String PREFS_NAME = "music_selector";
    private ListView playerList;
    private ImageView backButton;
    List<MusicPlayerEntry> players;
    private List<String> packageNames;
    private MusicPlayerListAdapter playerAdapter;
    /**
     * Index into players of the entry last tapped; it starts equal to defaultIndex.
     */
    int selectedIndex;
    /**
     * Index of the entry that matched the saved preference when the list was loaded, or 0 when
     * none matched.
     */
    private int defaultIndex;
    /**
     * True when no listed entry matched the saved preference, so the first entry was saved as the
     * choice; a later switch then always counts as a change.
     */
    private boolean usingDefault;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        );
        setContentView(R.layout.music_player_activty);

        playerList = (ListView) findViewById(R.id.music_player_list);
        backButton = (ImageView) findViewById(R.id.controls_center_back);
        backButton.setOnClickListener(this);

        players = new ArrayList<MusicPlayerEntry>();
        packageNames = new ArrayList<String>();
        loadPlayers();
        playerAdapter = new MusicPlayerListAdapter(this);
        playerList.setAdapter(playerAdapter);
        playerList.setOnItemClickListener(new MusicPlayerItemClickListener(this));
    }

    @Override
    public void onBackPressed() {
        confirmSelection();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void selectPlayer(int position) {
        // The tap is saved at once; confirmSelection overwrites it if the user backs out.
        savePlayer(this, players.get(position).key);
        selectedIndex = position;
        playerAdapter.notifyDataSetChanged();
    }

    private void confirmSelection() {
        // Back restores the preference to the entry chosen at load time and discards any taps made
        // since.
        savePlayer(this, players.get(defaultIndex).key);
        finish();
        sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
    }

    void switchPlayer(int position) {
        // The item click listener is dropped so that further taps cannot start a second switch.
        playerList.setOnItemClickListener(null);
        MusicController.launchPackage(this, players.get(selectedIndex).key);
        // Example: the saved player is at index 2 and the user taps index 0, so defaultIndex 2
        // differs from selectedIndex 0 and the stop broadcast and the 2600 ms task run; tapping
        // index 2 again just finishes.
        if (usingDefault || defaultIndex != selectedIndex) {
            sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_MUSIC_STOP"));
            new Handler().postDelayed(new MusicPlayerRefreshTask(this), 2600);
        } else {
            finish();
        }
    }

    final void restartPlayerProcesses() {
        try {
            // An unchanged choice returns here, but the finally block still logs and finishes the
            // activity.
            if (!usingDefault && defaultIndex == selectedIndex) {
                return;
            }
            // The media-state receiver's remembered package, track and stopped flag are reset
            // before the switch.
            SysMediaStateReceiver.lastPackage="";
            SysMediaStateReceiver.lastTrack="";
            SysMediaStateReceiver.stopped=false;
            sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_RESTART"));
            ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            String selectedPackage = players.get(selectedIndex).key;
            // Background processes of every other listed player are killed.
            for (int i = 0; i < players.size(); i++) {
                String key = players.get(i).key;
                if (selectedPackage.equals(key)) {
                    continue;
                }
                am.killBackgroundProcesses(key);
            }
            // packageNames also holds packages whose activity was disabled, so those packages get
            // a stop key too.
            for (int i = 0; i < packageNames.size(); i++) {
                String key = packageNames.get(i);
                if (selectedPackage.equals(key)) {
                    continue;
                }
                DefaultPlayer.sendMediaKey(this, KeyEvent.KEYCODE_MEDIA_STOP,key);
            }
            // Services of the chosen package whose class name contains playback, in any letter
            // case, are started by explicit intent.
            PackageInfo pi = getPackageManager().getPackageInfo(selectedPackage, PackageManager.GET_SERVICES);
            if (pi.services != null) {
                ServiceInfo[] services = pi.services;
                for (int i = 0; i < services.length; i++) {
                    String serviceName = services[i].name;
                    serviceName = serviceName.toLowerCase();
                    if (serviceName.contains("playback")) {
                        Intent intent = new Intent();
                        intent.setClassName(selectedPackage, services[i].name);
                        startService(intent);
                    }
                }
            }
            sendBroadcast(new Intent("android.media.AUDIO_BECOMING_NOISY"));
        } catch (Exception e) {
        }finally {
            // The chosen label is logged only while selectedIndex is within the list; finish runs
            // in every case.
            if(selectedIndex<players.size()){
                NoOpTracker.logEventWithValue(this, "cp_select_player", players.get(selectedIndex).label);
            }
            finish();
        }
    }

    private void loadPlayers() {
        if (players == null) {
            players = new ArrayList<MusicPlayerEntry>();
        }
        if (packageNames == null) {
            packageNames = new ArrayList<String>();
        }
        players.clear();
        packageNames.clear();
        // Entries are deduplicated by package and disabled activities are skipped; the package
        // from DefaultPlayerProvider is moved to the front.
        String defaultPackage = DefaultPlayerProvider.getDefaultPackage();
        defaultIndex = -1;
        PackageManager pm = getPackageManager();
        Intent tmpIntent = new Intent(Intent.ACTION_VIEW);
        // Three queries are merged: players that open an audio item from the internal media store,
        // players that handle play-from-search, and apps that answer one further vendor action.
        tmpIntent.setDataAndType(Uri.withAppendedPath(Media.INTERNAL_CONTENT_URI, "1"), "audio/mp3");
        List<ResolveInfo> resolved = pm.queryIntentActivities(tmpIntent, 0);
        tmpIntent = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
        resolved.addAll(pm.queryIntentActivities(tmpIntent, 0));
        tmpIntent = new Intent("com.tencent.qqmusic.forthird.activity.MY_MUSIC");
        resolved.addAll(pm.queryIntentActivities(tmpIntent, 0));
        for (ResolveInfo music : resolved) {
            ApplicationInfo app = music.activityInfo.applicationInfo;
            String key = app.packageName;
            String activity = music.activityInfo.name;
            // A package is recorded before the enabled check, so a package whose first activity is
            // disabled is skipped entirely, even if a later activity from it is enabled.
            if (packageNames.contains(key)) {
                continue;
            }
            packageNames.add(key);
            ComponentName compName = new ComponentName(key, activity);
            if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == pm.getComponentEnabledSetting(compName)) {
                continue;
            }
            MusicPlayerEntry entry = new MusicPlayerEntry();
            entry.key = key;
            entry.icon = music.loadIcon(pm);
            entry.label = (String) pm.getApplicationLabel(app);
            // Example: with resolved packages B, D and C, where D is the default, players becomes
            // D, B, C.
            if (key.equals(defaultPackage)) {
                players.add(0, entry);
            } else {
                players.add(entry);
            }
        }
        // getSavedPlayer may run detection first, so this call can write the preference.
        String savedPlayer = getSavedPlayer(this);
        for (int i = 0; i < players.size(); i++) {
            if (savedPlayer.equals(players.get(i).key)) {
                defaultIndex = i;
                break;
            }
        }
        // When no player is found, a single entry for the default package with no icon keeps index
        // 0 valid for the code below.
        if (players.size() == 0) {
            MusicPlayerEntry entry = new MusicPlayerEntry();
            entry.key = defaultPackage;
            entry.icon = null;
            entry.label = getResources().getString(R.string.system_player_label);
            players.add(entry);
        }
        if (defaultIndex == -1) {
            defaultIndex = 0;
            savePlayer(this, players.get(0).key);
            usingDefault = true;
        } else {
            usingDefault = false;
        }
        selectedIndex = defaultIndex;
    }

    private static void detectDefaultPlayer(Context context) {
        // Picks the player to store when none is saved: the default package if any resolved
        // activity belongs to it, otherwise the first candidate in query order.
        List<String> candidates = new ArrayList<String>();
        String defaultPackage = DefaultPlayerProvider.getDefaultPackage();
        PackageManager pm = context.getPackageManager();
        Intent tmpIntent = new Intent(Intent.ACTION_VIEW);
        tmpIntent.setDataAndType(Uri.withAppendedPath(Media.INTERNAL_CONTENT_URI, "1"), "audio/mp3");
        List<ResolveInfo> infos = pm.queryIntentActivities(tmpIntent, 0);
        tmpIntent = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
        infos.addAll(pm.queryIntentActivities(tmpIntent, 0));
        for (ResolveInfo info : infos) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            String key = app.packageName;
            if (key.equals(defaultPackage)) {
                savePlayer(context, key);
                return;
            }
            // Non-system apps count as candidates without an enabled check; system apps count only
            // when the resolved activity is not disabled.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                candidates.add(key);
                continue;
            }
            String activity = info.activityInfo.name;
            ComponentName compName = new ComponentName(key, activity);
            if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED != pm.getComponentEnabledSetting(compName)) {
                candidates.add(key);
            }
        }
        if (candidates.size() == 0) {
            candidates.add(defaultPackage);
        }
        savePlayer(context, candidates.get(0));
    }

    private static SharedPreferences getPrefs(Context context) {
        // Uses the application context, so calls from any context reach the same private
        // preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void savePlayer(Context context, String packageName) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(KEY_MUSIC_PLAYER, packageName);
        // commit writes to storage before returning.
        editor.commit();
    }

    public static String getSavedPlayer(Context context) {
        String packageName = getPrefs(context).getString(KEY_MUSIC_PLAYER, "");
        // An empty value triggers detection and a reread; if detection throws, the empty string is
        // returned.
        if (TextUtils.isEmpty(packageName)) {
            try {
                detectDefaultPlayer(context);
                packageName = getPrefs(context).getString(KEY_MUSIC_PLAYER, "");
            } catch (Exception e) {
            }
        }
        return packageName;
    }

    protected void strrrarttaiomego() {
    }
}
