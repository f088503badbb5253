/*
 * Base controller for one music app, chosen by package name. initialize stores the context,
 * callback and package and resolves a display label. The transport methods broadcast media-button
 * key down/up pairs aimed at that package. Subclasses override state, duration, position and seek;
 * in this class state is always 1 and seeking returns 0. openPlayer launches the app once per
 * process and afterwards only tries startService.
 */
package com.teltenor.smartcontrol.music;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.teltenor.smartcontrol.app.R;

import java.util.List;

public class MusicController {
    protected PlayerCallback listener;
    protected Context context;
    /**
     * Static, so it is shared by every controller: after any one of them has tried a launch, all
     * later openPlayer calls go to startService.
     */
    private static boolean launchAttempted;
    protected String packageName;
    protected long duration;
    protected boolean playing;
    protected String label;
    protected long position;

    public void initialize(Context context, PlayerCallback listener, String packageName) {
        this.context = context;
        this.listener = listener;
        this.packageName = packageName;
        // Starts at -1 until a subclass reads or receives a real duration.
        this.duration = -1;
        // The string resource is the fallback label, kept if the package lookup throws, for
        // example when the package is not installed.
        label = context.getString(R.string.system_player_label);
        try {
            PackageManager pm = this.context.getPackageManager();
            label = pm.getApplicationLabel(pm.getApplicationInfo(this.packageName, 0)).toString();
        } catch (Exception e) {
        }
    }

    public void release() {
        listener = null;
    }

    private boolean startService() {
        boolean result;
        try {
            // Passes the app's launch intent to startService; any exception, including one caused
            // by a null intent, returns false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startService(intent);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static boolean launchPlayer(Context context, MusicController player) {
        return launchPackage(context, player.packageName);
    }

    public static boolean launchPackage(Context context, String packageName) {
        boolean result;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // NEW_TASK is needed to start an activity from a non-activity context; a null launch
            // intent throws here and yields false.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public boolean openPlayer() {
        boolean result = false;
        // The flag is set before the check, so even an early already-running return counts as the
        // one launch attempt.
        if (!launchAttempted) {
            launchAttempted = true;
            if (!TextUtils.isEmpty(this.packageName)) {
                ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
                // Scans up to 100 running tasks; a match on either the top or the base activity
                // means the app is already open, and nothing is launched.
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
                    if (taskInfo.topActivity.getPackageName().equals(this.packageName)
                            || taskInfo.baseActivity.getPackageName().equals(this.packageName)) {
                        // Returns false even though the app is running.
                        return result; // already running
                    }
                }
                result = MusicController.launchPackage(this.context, this.packageName);
            }
        } else {
            this.startService();
        }
        return result;
    }

    public boolean isAvailable() {
        // Only state 2 counts as unavailable; this class returns 1, so a plain controller is
        // always available.
        return getState() != 2;
    }

    public void play() {
        // The headset-hook key toggles play and pause, so pause below sends the same key.
        sendMediaKey(this.context, KeyEvent.KEYCODE_HEADSETHOOK, this.packageName);
    }

    public void pause() {
        sendMediaKey(this.context, KeyEvent.KEYCODE_HEADSETHOOK, this.packageName);
    }

    public void previous() {
        sendMediaKey(this.context, KeyEvent.KEYCODE_MEDIA_PREVIOUS, this.packageName);
    }

    public void next() {
        sendMediaKey(this.context, KeyEvent.KEYCODE_MEDIA_NEXT, this.packageName);
    }

    public boolean isPlaying() {
        // Reports whether any app is playing music, not only this package, and caches the answer
        // in playing.
        playing = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
        return playing;
    }

    public int getState() {
        return 1;
    }

    public long getDuration() {
        return duration;
    }

    public long seekTo(long ms) {
        return 0;
    }

    public long getPosition() {
        return position;
    }

    public static void sendMediaKey(Context applicationContext, int keyCode, String playerPackageName) {
        // Broadcasts a key down and a key up media button event, aimed at the given package if any.
        long eventTime = SystemClock.uptimeMillis();
        Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        downIntent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(eventTime, eventTime,
                KeyEvent.ACTION_DOWN, keyCode, 0));
        // With an empty package name, the broadcast goes to every media-button receiver.
        if (!TextUtils.isEmpty(playerPackageName)) {
            downIntent.setPackage(playerPackageName);
        }
        applicationContext.sendBroadcast(downIntent);

        long upTime = SystemClock.uptimeMillis();
        Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        upIntent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(upTime, upTime,
                KeyEvent.ACTION_UP, keyCode, 0));
        if (!TextUtils.isEmpty(playerPackageName)) {
            upIntent.setPackage(playerPackageName);
        }
        applicationContext.sendBroadcast(upIntent);
    }

    public String getPackageName() {
        return packageName;
    }
}
