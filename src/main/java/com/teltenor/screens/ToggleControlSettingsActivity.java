/*
 * Lets the user arrange control-panel toggles by dragging them between a horizontal row of shown
 * toggles and a grid of hidden ones. Both lists are the ArrayList objects held by
 * ToggleDatabaseHelper, so every edit here is what SaveToggleThread writes on pause. Drops on the
 * hide frame call hideToggle and drops on the row call showToggle. Drops on, or exits from, the
 * main layout rebuild the row.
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
import com.teltenor.util.QuoteFetcher;

import java.util.ArrayList;
import java.util.Hashtable;

public class ToggleControlSettingsActivity extends Activity {
    private HorizontalScrollLine showTogglesScrollView;
    private LinearLayout scrollViewContent;
    private ImageView centerBackButton;
    private GridView hideToggleGridView;
    private FrameLayout hideTogglesFrame;
    private TextView promptText;
    private LinearLayout mainLayout;
    ToggleGridAdapter toggleAdapter;
    private ArrayList<Integer> showToggles;
    ArrayList<Integer> hiddenToggles;
    /**
     * Maps a toggle index to its row view so relayoutToggles can reuse views. It is cleared on
     * each full rebuild.
     */
    private Hashtable<Integer, View> viewCache;
    ToggleDatabaseHelper toggleDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.toggle_settings_layout);
        this.showTogglesScrollView = this.findViewById(R.id.show_toggles_scrollview);
        this.scrollViewContent = this.findViewById(R.id.scrollview_content);
        this.centerBackButton = this.findViewById(R.id.controls_center_back);
        this.centerBackButton.setOnClickListener(new ToggleBackClickListener(this));
        this.hideTogglesFrame = this.findViewById(R.id.hide_toggles_frame);
        this.hideTogglesFrame.setOnDragListener(new HideToggleDragListener(this));
        this.toggleDatabase = ToggleDatabaseHelper.getInstance(this);
        // These are the helper's own instances, not copies, so edits below are what save() writes.
        this.showToggles = this.toggleDatabase.getShownToggles();
        this.hiddenToggles = this.toggleDatabase.getHiddenToggles();
        this.viewCache = new Hashtable<>();
        this.hideToggleGridView = this.findViewById(R.id.hide_toggle_gridview);
        this.toggleAdapter = new ToggleGridAdapter(this, this);
        this.hideToggleGridView.setAdapter(this.toggleAdapter);
        // Only the China-locale case sets four columns; otherwise the count comes from the layout.
        if (QuoteFetcher.isChinaLocale(this)) {
            this.hideToggleGridView.setNumColumns(4);
        }

        this.showTogglesScrollView.setOnDragListener(new ShowToggleDragListener(this));
        this.promptText = this.findViewById(R.id.prompt_text);
        this.mainLayout = this.findViewById(R.id.main_layout);
        this.mainLayout.setOnDragListener(new ToggleRefreshDragListener(this));
        // True restores the saved offset instead of storing the current one and broadcasting a
        // change.
        this.rebuildToggleViews(true);
    }

    @Override
    public void onBackPressed() {
        // The offset is kept on the helper singleton, in memory only.
        this.toggleDatabase.setScrollPosition(this.showTogglesScrollView.getScrollX());
        this.sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_RELYOUT_FIRST_TOGGLES"));
        super.onBackPressed();
    }

    protected void startToggleStub() {
    }

    final View createToggleView(int toggle, boolean isDragging) {
        ToggleItemView itemView = new ToggleItemView(this, toggle, isDragging);
        itemView.getItemView().setTag(itemView);
        return itemView.getItemView();
    }

    public void refreshToggles() {
        this.rebuildToggleViews(false);
    }

    /**
     * Rebuilds the row from scratch in showToggles order and refills viewCache. A toggle found in
     * both lists is dropped from hiddenToggles, so the shown list wins. The prompt shows only when
     * nothing is hidden.
     */
    public void rebuildToggleViews(boolean scroll) {
        this.scrollViewContent.removeAllViews();
        this.viewCache.clear();

        for (int i = 0; i < this.showToggles.size(); ++i) {
            int toggle = this.showToggles.get(i);
            if (this.hiddenToggles.contains(toggle)) {
                this.hiddenToggles.remove(Integer.valueOf(toggle));
            }

            View view = this.createToggleView(this.showToggles.get(i), false);
            if (view != null) {
                this.scrollViewContent.addView(view);
                this.viewCache.put(this.showToggles.get(i), view);
            }
        }

        this.showTogglesScrollView.updateChildWidths();
        this.promptText.setVisibility(this.hiddenToggles.size() == 0 ? View.VISIBLE : View.GONE);
        if (scroll) {
            // The scroll waits for layout, since scrollTo clamps against the content's width.
            try {
                final int x = this.toggleDatabase.getScrollPosition();
                this.showTogglesScrollView.post(new Runnable() {
                    public void run() {
                        showTogglesScrollView.scrollTo(x, showTogglesScrollView.getScrollY());
                    }
                });
            } catch (Exception e) {
            }
        } else {
            this.toggleDatabase.setScrollPosition(this.showTogglesScrollView.getScrollX());
            this.sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_FIRST_TOGGLES_CHANGED"));
        }

    }

    /**
     * Re-adds views in the current showToggles order without clearing viewCache. Cached views are
     * reused, and only uncached toggles get new views, with the one at draggedIndex built in its
     * dragging state. Passing -1 marks none.
     */
    public void relayoutToggles(int draggedIndex) {
        this.scrollViewContent.removeAllViews();

        for (int i = 0; i < this.showToggles.size(); ++i) {
            View view = this.viewCache.get(this.showToggles.get(i));
            if (view != null) {
                this.scrollViewContent.addView(view);
            } else {
                boolean isDragging = i == draggedIndex;
                view = this.createToggleView(this.showToggles.get(i), isDragging);
                if (view != null) {
                    this.scrollViewContent.addView(view);
                }
            }
        }

        this.showTogglesScrollView.updateChildWidths();
    }

    /**
     * The lists change only if the toggle is shown. It is then appended once to hiddenToggles,
     * removed from the row, and the row is rebuilt; the grid is invalidated either way. E.g. shown
     * [0,1,2] and hidden [9]: hideToggle(1) gives shown [0,2] and hidden [9,1].
     */
    public void hideToggle(int toggle) {
        if (this.showToggles.contains(toggle)) {
            if (!this.hiddenToggles.contains(toggle)) {
                this.hiddenToggles.add(this.hiddenToggles.size(), toggle);
            }

            // remove(Integer) removes by value; remove(int) would treat the toggle as a position.
            this.showToggles.remove(Integer.valueOf(toggle));
            this.refreshToggles();
        }

        this.toggleAdapter.notifyDataSetInvalidated();
    }

    /**
     * A hidden toggle is appended to the end of the row. refreshToggles runs even when nothing
     * moved, so the offset is stored and the change broadcast every time.
     */
    public void showToggle(int toggle) {
        if (this.hiddenToggles.contains(toggle)) {
            this.hiddenToggles.remove(Integer.valueOf(toggle));
            if (!this.showToggles.contains(toggle)) {
                this.showToggles.add(toggle);
            }

            this.toggleAdapter.notifyDataSetInvalidated();
        }

        this.refreshToggles();
    }

    /**
     * Saving runs on a worker thread at each pause and writes whatever the shared lists hold at
     * that moment.
     */
    @Override
    protected void onPause() {
        super.onPause();
        (new SaveToggleThread(this)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.hideToggleGridView.destroyDrawingCache();
    }
}
