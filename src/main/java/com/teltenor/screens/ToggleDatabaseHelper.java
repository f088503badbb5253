/*
 * Keeps the shown and hidden toggle lists in one process-wide instance, backed by an SQLite table
 * that stores only shown toggles. A toggle is an index into toggleItems. getInstance creates the
 * helper and loads the lists once. Callers then edit the returned lists in place, and save
 * rewrites the table from them. Hidden toggles are never stored: each load derives them as every
 * eligible toggle that is not shown.
 */
package com.teltenor.screens;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;

import java.util.ArrayList;

public class ToggleDatabaseHelper extends SQLiteOpenHelper {
    private Context context;
    private ArrayList<Integer> shownToggles;
    private ArrayList<Integer> hiddenToggles;
    private static ToggleDatabaseHelper instance;
    /**
     * Row i is toggle i, holding {label string, icon drawable}. There are 20 rows, indexes 0 to
     * 19, and stored rows and the first-run split depend on this order.
     */
    public static final int[][] toggleItems = new int[][]{{R.string.cp_label_wifi, R.drawable.cp_wifi_normal_ios}, {R.string.cp_label_data, R.drawable.cp_data_normal_ios}, {R.string.cp_label_torch, R.drawable.cp_torch_normal_ios}, {R.string.cp_label_clear, R.drawable.cp_clear_normal_icon_ios}, {R.string.cp_label_autolight, R.drawable.cp_autolight_normal_ios}, {R.string.cp_label_vibrate, R.drawable.cp_vibrate_normal_ios}, {R.string.cp_label_mute, R.drawable.cp_mute_normal_ios}, {R.string.cp_label_lockscreen, R.drawable.cp_lockscreen_normal_ios}, {R.string.cp_label_bt, R.drawable.cp_bt_normal_ios}, {R.string.cp_label_gps, R.drawable.cp_gps_normal_ios}, {R.string.cp_label_home, R.drawable.cp_home_normal_ios}, {R.string.cp_label_recenttask, R.drawable.cp_recenttask_normal_ios}, {R.string.cp_label_onlinemusic, R.drawable.cp_onlinemusic_normal_ios}, {R.string.cp_label_wifihot, R.drawable.cp_wifihot_normal_ios}, {R.string.cp_label_airmode, R.drawable.cp_airmode_normal_ios}, {R.string.cp_label_rotate, R.drawable.cp_rotate_normal_ios}, {R.string.cp_label_silent_camera, R.drawable.cp_take_picture_normal_ios}, {R.string.cp_label_vpn, R.drawable.cp_vpn_normal_ios}, {R.string.cp_label_auto_lock, R.drawable.cp_auto_lock_icon_ios}, {R.string.cp_label_screenshot, R.drawable.cp_screenshot_normal_ios}};
    private static final String[] tableNames = new String[]{"showtoggleslist"};
    /**
     * Held only in memory on this instance; it is never written to the database.
     */
    private int scrollPosition;

    public static ToggleDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context, so the process-wide helper holds no activity.
            instance = new ToggleDatabaseHelper(context.getApplicationContext());
            instance.reload();
        }

        return instance;
    }

    private ToggleDatabaseHelper(Context context) {
        super(context, "TogglesShowHide.db", null, 1);
        this.context = context;
    }

    public void reload() {
        this.load();
    }

    public void load() {
        this.queryToggleLists();
    }

    public void save() {
        this.writeShownToggles();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(this.createTableSql());
    }

    private String createTableSql() {
        StringBuilder SQL = new StringBuilder();
        SQL.append("CREATE TABLE IF NOT EXISTS ");
        SQL.append(tableNames[0]);
        // name holds a toggle index. _id, as INTEGER PRIMARY KEY, gets a new value on each insert.
        SQL.append(" (_id INTEGER PRIMARY KEY, name INTEGER) ");
        return SQL.toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = 0; i < tableNames.length; ++i) {
            db.execSQL("DROP TABLE IF EXISTS " + tableNames[i]);
        }

        this.onCreate(db);
    }

    /**
     * Refills existing list objects instead of replacing them, so lists already handed out by the
     * getters stay current.
     */
    private void queryToggleLists() {
        if (this.shownToggles == null) {
            this.shownToggles = new ArrayList<>();
        } else {
            this.shownToggles.clear();
        }

        boolean showMemory = AppPreferences.isShowCleanMemory(this.context);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query(tableNames[0], null, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndex("name");
                do {
                    int name = cursor.getInt(nameColumn);
                    // When isShowCleanMemory is true, a stored clear toggle is dropped.
                    if (R.string.cp_label_clear != toggleItems[name][0] || !showMemory) {
                        this.shownToggles.add(name);
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        if (this.hiddenToggles == null) {
            this.hiddenToggles = new ArrayList<>();
        } else {
            this.hiddenToggles.clear();
        }

        // This branch is also taken when every stored row was filtered out, e.g. only clear stored
        // while isShowCleanMemory is true.
        if (this.shownToggles.size() == 0) {
            // Nothing stored yet: the first nine toggles are shown, the rest hidden.
            int n = 9;

            int i;
            // With isShowCleanMemory false, indexes 0 to 8 are shown. With it true, index 3
            // (clear) is left out, leaving eight.
            for (i = 0; i < n; ++i) {
                if ((R.string.cp_label_clear != toggleItems[i][0] || !showMemory) && (R.string.cp_label_screenshot != toggleItems[i][0] || Build.VERSION.SDK_INT >= 21)) {
                    this.shownToggles.add(i);
                }
            }

            // Indexes 9 to 19 are hidden. Below API 21 the screenshot toggle (19) is in neither
            // list.
            for (i = n; i < toggleItems.length; ++i) {
                if ((R.string.cp_label_clear != toggleItems[i][0] || !showMemory) && (R.string.cp_label_screenshot != toggleItems[i][0] || Build.VERSION.SDK_INT >= 21)) {
                    this.hiddenToggles.add(i);
                }
            }
        } else {
            for (int i = 0; i < toggleItems.length; ++i) {
                // Every eligible toggle that is not shown is hidden, in toggleItems order.
                if (!this.shownToggles.contains(i) && (R.string.cp_label_clear != toggleItems[i][0] || !showMemory) && (R.string.cp_label_screenshot != toggleItems[i][0] || Build.VERSION.SDK_INT >= 21)) {
                    this.hiddenToggles.add(i);
                }
            }
        }

    }

    public void writeShownToggles() {
        if (this.shownToggles != null) {
            SQLiteDatabase database = this.getWritableDatabase();
            // The delete runs before the transaction. The inserts then commit together, one row
            // per shown toggle in list order. A null list writes nothing.
            database.delete(tableNames[0], null, null);
            database.beginTransaction();

            for (int i = 0; i < this.shownToggles.size(); ++i) {
                int name = this.shownToggles.get(i);
                ContentValues values = new ContentValues();
                values.put("name", name);
                database.insertOrThrow(tableNames[0], null, values);
            }

            database.setTransactionSuccessful();
            database.endTransaction();
        }

    }

    public ArrayList<Integer> getShownToggles() {
        // Returns the live list, not a copy.
        return this.shownToggles;
    }

    public ArrayList<Integer> getHiddenToggles() {
        return this.hiddenToggles;
    }

    public int getScrollPosition() {
        return this.scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }
}
