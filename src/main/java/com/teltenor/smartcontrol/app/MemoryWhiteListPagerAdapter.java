/*
 * Supplies a fixed list of ready-made page views to the white-list ViewPager and keeps the tab
 * header in step with the selected page. Pages are added to and removed from the container by
 * position. Each page view doubles as the key object, and isViewFromObject compares the two by
 * identity. When a page is selected, the activity's selectedTab, the button text colours and the
 * indicator visibility are all updated together.
 */
package com.teltenor.smartcontrol.app;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.teltenor.util.NoOpTracker;

import java.util.List;

class MemoryWhiteListPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    
    final MemoryWhiteListActivity activity;
    private List<View> pages;

    /**
     * pages is a raw List. Every element must be a View, or reading it as a View fails with
     * ClassCastException.
     */
    public MemoryWhiteListPagerAdapter(MemoryWhiteListActivity whiteListActivity, List pages) {
        activity = whiteListActivity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((MemoryWhiteListViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((MemoryWhiteListViewPager) container).removeView(pages.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TAB_TITLES needs at least as many entries as pages, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        return MemoryWhiteListActivity.TAB_TITLES[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only position 0 selects the user-app tab. Any other position, including 1, selects the
        // system-app tab.
        if (position == 0) {
            activity.selectedTab = 0;
            activity.userAppsButton.setTextColor(activity.getResources().getColor(R.color.text_selected));
            activity.sysAppsButton.setTextColor(activity.getResources().getColor(R.color.text_normal));
            activity.userAppIndicator.setVisibility(View.VISIBLE);
            activity.sysAppIndicator.setVisibility(View.GONE);
            
            NoOpTracker.logEvent(activity, "selectToShowUserApps");
        } else {
            activity.selectedTab = 1;
            activity.userAppsButton.setTextColor(activity.getResources().getColor(R.color.text_normal));
            activity.sysAppsButton.setTextColor(activity.getResources().getColor(R.color.text_selected));
            activity.userAppIndicator.setVisibility(View.GONE);
            activity.sysAppIndicator.setVisibility(View.VISIBLE);
            
            NoOpTracker.logEvent(activity, "selectToShowSysApps");
        }

    }
}
