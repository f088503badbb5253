/*
 * Checks the panel's memory clean from two entry points: the ring brought in by the clean-memory
 * broadcast, and the first line's clean cell. Both must kill the background process that is
 * neither white-listed nor this app, then show how much memory was freed. setUp makes a fifth of
 * the total free through the activity manager's memory info. Each test raises that to half after
 * the kill, so the freed amount comes from that change.
 */
package com.teltenor.smartcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.util.MemoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MemoryCleanTest {
    private Context app;
    private ShadowActivityManager activityManager;
    private long totalMb;

    @Before
    public void setUp() {
        Host.boot();
        app = Host.app();
        activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        // Read once; every memory info the test sets uses this same total, so the app's
        // percentages stay consistent.
        totalMb = MemoryUtils.getTotalMemoryMb();
        // The user kept one app in the white list; three processes run, this app's own last.
        app.getSharedPreferences("control_preferences", Context.MODE_PRIVATE).edit()
                .putStringSet("memory_clean_white_list", Collections.singleton("com.example.notes")).commit();
        // The game is the only process that is neither white-listed nor this app's own, so it must
        // be what the clean kills. The shadow records it as the background package.
        activityManager.setProcesses(Arrays.asList(process("com.example.game"), process("com.example.notes"),
                process(app.getPackageName())));
        setAvailable(totalMb / 5);
    }

    private static ActivityManager.RunningAppProcessInfo process(String packageName) {
        return new ActivityManager.RunningAppProcessInfo(packageName, 0, new String[] {packageName});
    }

    private void setAvailable(long mb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // MemoryInfo is in bytes. With totalMb 1000, setAvailable(200) reports 209715200 of
        // 1048576000 bytes free.
        info.availMem = mb * 1024 * 1024;
        info.totalMem = totalMb * 1024 * 1024;
        activityManager.setMemoryInfo(info);
    }

    private SlidingFrameLayout openPanel() {
        Host.service();
        // The broadcast asks the running service to show its panel, and 300 ms of frames lets the
        // opening run.
        app.sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(300);
        return Host.window(SlidingFrameLayout.class);
    }

    /** The clean runs on its own thread; returns the last package it killed. */
    private String awaitKill() throws InterruptedException {
        // Polls up to 50 times, 20 ms apart (about 1 s), and returns null if nothing was killed by
        // then.
        for (int i = 0; i < 50 && activityManager.getBackgroundPackage() == null; i++) {
            Thread.sleep(20);
        }
        return activityManager.getBackgroundPackage();
    }

    @Test
    public void theRingCleansAllButTheWhiteListAndShowsTheFreedMemory() throws Exception {
        SlidingFrameLayout panel = openPanel();
        // The ring preference is switched on after the panel is up; the clean-memory broadcast
        // that follows brings the ring in.
        AppPreferences.setShowCleanMemory(app, true);
        app.sendBroadcast(new Intent("com.teltenor.smartcontrol.app.CLEAN_MEMORY"));
        Host.frames(300);
        View ring = panel.findViewById(R.id.clean_memory);
        assertTrue(ring.isShown());
        TextView percent = (TextView) panel.findViewById(R.id.used_memory_percentage);
        int before = MemoryUtils.getMemoryUsedPercent(app);
        assertEquals(Integer.toString(before), percent.getText().toString());

        ring.performClick();
        assertEquals(app.getString(R.string.cleaning_memory), ((TextView) panel.findViewById(R.id.speed_up_str)).getText().toString());
        assertEquals("com.example.game", awaitKill());
        // Free memory rises only after the kill is seen, from a fifth to half, so the app's
        // reading after the clean differs from the one before it.
        setAvailable(totalMb / 2);
        TextView status = (TextView) panel.findViewById(R.id.speed_up_str);
        // Waits up to 30 rounds of 100 ms of frames for the status to return to the speed-up text.
        for (int i = 0; i < 30 && !app.getString(R.string.click_speedup).equals(status.getText().toString()); i++) {
            Host.frames(100);
        }
        assertEquals(app.getString(R.string.click_speedup), status.getText().toString());
        assertEquals(Integer.toString(MemoryUtils.getMemoryUsedPercent(app)), percent.getText().toString());
        // The freed amount is the change in free memory in whole MB. A 1000 MB total gives 500 −
        // 200 = 300, shown as the result text followed by "300MB".
        long freed = totalMb / 2 - totalMb / 5;
        assertEquals(app.getString(R.string.clean_memory_result) + freed + "MB", panel.insideHandleText.getText().toString());
    }

    @Test
    public void theCleanCellSpinsThenShowsTheFreedMemory() throws Exception {
        SlidingFrameLayout panel = openPanel();
        int before = MemoryUtils.getMemoryUsedPercent(app);
        TextView cell = panel.firstLineView.getTextView(3);
        assertEquals(before + "%", cell.getText().toString());

        cell.performClick();
        assertEquals("com.example.game", awaitKill());
        setAvailable(totalMb / 2);
        // The cell animates while cleaning. The loop stops once its animation is cleared, after at
        // most 4 s of frames.
        for (int i = 0; i < 40 && cell.getAnimation() != null; i++) {
            Host.frames(100);
        }
        int after = MemoryUtils.getMemoryUsedPercent(app);
        assertEquals(after + "%", cell.getText().toString());
        Matcher label = Pattern.compile(Pattern.quote(app.getString(R.string.cp_label_clear)) + "(\\d+)M")
                .matcher(panel.insideHandleText.getText());
        assertTrue(panel.insideHandleText.getText().toString(), label.matches());
        // Expected is the total times the drop in used percent: 1000 MB, 80% before and 50% after,
        // gives 300. The label must then read between 5 and 14 MB above that, i.e. any value from
        // 305 through 314.
        long freed = totalMb * (before - after) / 100;
        long shown = Long.parseLong(label.group(1));
        assertTrue(shown + " for " + freed, shown >= freed + 5 && shown <= freed + 14);
    }
}
