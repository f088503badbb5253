/*
 * Checks the memory-clean white list stored in the control_preferences file. tapRow builds the
 * user-app list the way the white-list screen does and taps one row, and stored reads the saved
 * set back. Host.boot between steps starts a new process, so AppInfoManager must reload what was
 * saved rather than keep it in memory.
 */
package com.teltenor.smartcontrol;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.teltenor.smartcontrol.app.AppListActivity;
import com.teltenor.smartcontrol.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WhiteListTest {
    private final Context app = Host.app();

    /**
     * Lets queued work run before reading, because the tap may write the set afterwards. Returns
     * null when nothing has been saved yet.
     */
    private Set<String> stored() {
        Host.frames(100);
        return app.getSharedPreferences("control_preferences", Context.MODE_PRIVATE).getStringSet("memory_clean_white_list", null);
    }

    /**
     * Taps a user app's row, on the list built as MemoryWhiteListActivity builds it (its
     * LocalActivityManager embedding does not run under Robolectric on API 35).
     */
    private void tapRow(String name) {
        AppInfoManager apps = AppInfoManager.getInstance(app);
        apps.loadInstalledPackages();
        ArrayList<PackageInfo> packages = new ArrayList<>();
        // checked and packages are parallel arrays: each entry's flag goes in at the index its
        // package is about to take, so row i shows user app i with its saved state.
        boolean[] checked = new boolean[apps.getUserApps().size()];
        for (AppEntry entry : apps.getUserApps()) {
            checked[packages.size()] = entry.checked;
            packages.add(entry.packageInfo);
        }
        Intent intent = new Intent(app, AppListActivity.class).putExtra("id", 0)
                .putParcelableArrayListExtra("appslist", packages).putExtra("enabledArray", checked);
        ListView list = (ListView) Robolectric.buildActivity(AppListActivity.class, intent).setup().get().findViewById(R.id.app_list);
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageName.equals(name)) {
                // Position and id are both i, and only the row whose package name matches is
                // tapped.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    /** Seeded with the protected packages; a user app's entry toggles and is kept across processes; a protected one stays. */
    @Test
    public void entriesToggleAndOutliveTheProcessOverTheProtectedSeed() {
        Host.installPackage("com.example.notes", 0);
        Host.installPackage("com.whatsapp", 0);
        Host.installPackage("com.android.phone", ApplicationInfo.FLAG_SYSTEM);
        Host.boot();
        tapRow("com.example.notes");
        // The first tap writes the protected packages into the set along with the ticked app.
        assertTrue(stored().containsAll(Arrays.asList(AppInfoManager.protectedPackages)));
        assertTrue(stored().contains("com.example.notes"));
        Host.boot();
        assertTrue(AppInfoManager.getInstance(app).isInWhiteList("com.example.notes"));
        tapRow("com.whatsapp");
        assertTrue(stored().contains("com.whatsapp"));
        // A second tap on the same entry unticks it and drops it from the saved set.
        tapRow("com.example.notes");
        assertFalse(stored().contains("com.example.notes"));
        Host.boot();
        assertFalse(AppInfoManager.getInstance(app).isInWhiteList("com.example.notes"));
    }
}
