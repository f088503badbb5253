/*
 * Lets the user choose which apps appear in a horizontal scrolling row and which sit in a hidden
 * grid, moving them by drag and drop. Both lists come from AppListDatabase at creation and are
 * edited in place. hideApp and showApp move a name between the lists and then rebuild the row
 * through refresh. rebuildList is where the row is redrawn and the view cache refilled; after user
 * edits it also stores the scroll offset and broadcasts the change. A SaveAppThread is started at
 * each pause.
 */
package com.teltenor.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.view.HorizontalScrollLine;

import java.util.ArrayList;
import java.util.Hashtable;

public class AppControlSettingsActivity extends Activity {

    private HorizontalScrollLine scrollLine;
    private LinearLayout scrollContent;

    private ImageView backButton;
    private FrameLayout hideAppFrame;
    private LinearLayout mainLayout;

    ArrayList<String> hiddenApps;
    private ArrayList<String> visibleApps;

    AppListAdapter gridAdapter;
    private GridView hideAppGrid;
    private TextView promptText;
    AppListDatabase appStore;
    /**
     * Maps an app key to the row view built for it in the last rebuildList; reloadViews reuses
     * these views instead of building new ones.
     */
    private Hashtable<String, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_settings_layout);

        scrollLine = (HorizontalScrollLine) findViewById(R.id.show_app_scrollview);
        scrollContent = (LinearLayout) findViewById(R.id.scrollview_content);

        backButton = (ImageView) findViewById(R.id.controls_center_back);
        backButton.setOnClickListener(new AppBackClickListener(this));

        hideAppFrame = (FrameLayout) findViewById(R.id.hide_app_frame);
        hideAppFrame.setOnDragListener(new AddAppDragListener(this));

        appStore = AppListDatabase.getInstance(this);
        visibleApps = appStore.getShowList();
        hiddenApps = appStore.getHideList();
        viewCache = new Hashtable<String, View>();

        hideAppGrid = (GridView) findViewById(R.id.hide_app_gridview);
        gridAdapter = new AppListAdapter(this, this);
        hideAppGrid.setAdapter(gridAdapter);

        scrollLine.setOnDragListener(new RemoveAppDragListener(this));

        promptText = (TextView) findViewById(R.id.prompt_text);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        mainLayout.setOnDragListener(new AppRefreshDragListener(this));

        appStore.cacheAppInfo();

        rebuildList(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A new SaveAppThread starts on every pause, including pauses that do not end the
        // activity.
        new SaveAppThread(this).start();
    }
    
    @Override
    public void onBackPressed() {
        // The row's scroll offset is stored before leaving, so the next rebuildList(true) can
        // restore it.
        appStore.setPosition(scrollLine.getScrollX());
        sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_RELYOUT_BOTTOM_BOTTONS"));
        super.onBackPressed();
    }

    final View createAppView(String appKey, boolean isDragging) {
        AppItemView item = new AppItemView(this, appKey, isDragging);
        // The item is stored as the view's tag, so code holding only the view can get back to its
        // AppItemView.
        item.getView().setTag(item);
        return item.getView();
    }

    public void refresh() {
        rebuildList(false);
    }

    public void rebuildList(boolean initial) {
        scrollContent.removeAllViews();
        viewCache.clear();
        // Any visible key still in hiddenApps is removed from it, which keeps the two lists
        // disjoint; a key present in both ends up visible.
        for (int i = 0; i < visibleApps.size(); i++) {
            String key=visibleApps.get(i);
            if(hiddenApps.contains(key)) {
                hiddenApps.remove(key);
            }
            View v = createAppView(visibleApps.get(i), false);
            if(null!=v){
                scrollContent.addView(v);
                viewCache.put(visibleApps.get(i), v);
            }
        }
        scrollLine.updateChildWidths();
        // The prompt shows only while no app is hidden.
        promptText.setVisibility(hiddenApps.size() == 0 ? View.VISIBLE : View.GONE);
        if (initial) {
            // If reading or applying the stored offset fails, the row keeps its current position.
            // The scroll waits for layout, since scrollTo clamps against the content's width.
            try {
                final int x = appStore.getPosition();
                scrollLine.post(new Runnable() {
                    public void run() {
                        scrollLine.scrollTo(x, scrollLine.getScrollY());
                    }
                });
            } catch (Exception e) {
            }
        } else {
            // After an edit, the current offset is stored and listeners are told the row changed.
            appStore.setPosition(scrollLine.getScrollX());
            sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_BOTTOM_BOTTONS_CHANGED"));
        }
    }

    /**
     * Re-adds cached views in visibleApps order. Apps without a cached view get a new one, and
     * only the one at index shows the placeholder. New views are not put into viewCache here.
     */
    public void reloadViews(int index) {
        scrollContent.removeAllViews();
        for (int i = 0; i < visibleApps.size(); i++) {
            View v = viewCache.get(visibleApps.get(i));
            View vx;
            if (null != v) {
                scrollContent.addView(v);
            } else {
                if (i == index) {
                    vx = createAppView(visibleApps.get(i), true);
                } else {
                    vx = createAppView(visibleApps.get(i), false);
                }
                if (null != vx) {
                    scrollContent.addView(vx);
                }
            }
        }
        // Child widths are recomputed after every change to the row's children.
        scrollLine.updateChildWidths();
    }

    public void hideApp(String name) {
        if (visibleApps.contains(name)) {
            if(!hiddenApps.contains(name)){
                // The name is appended at the end, so the newest hidden app is last in the grid; a
                // name already hidden is not added twice.
                hiddenApps.add(hiddenApps.size(), name);
            }
            visibleApps.remove(name);
            refresh();
        }
        // The grid is invalidated even when the name was not visible.
        gridAdapter.notifyDataSetInvalidated();
    }

    public void showApp(String name) {
        if (hiddenApps.contains(name)) {
            hiddenApps.remove(name);
            if(!visibleApps.contains(name)){
                visibleApps.add(name);
            }
            gridAdapter.notifyDataSetInvalidated();
        }
        // refresh runs even when the name was not hidden, so every call rebuilds the row and
        // broadcasts the change.
        refresh();
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        appStore.pruneStaleEntries();
        hideAppGrid.destroyDrawingCache();
    }

    protected void starttaiomego() {
    }
    protected void starttaiyyomego() {
    }
}
