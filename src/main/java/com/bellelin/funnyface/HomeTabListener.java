/*
 * Keeps the home screen's pager in step with its tabs. Selecting a tab moves the viewPager to the
 * same index, and unselect and reselect do nothing.
 */
package com.bellelin.funnyface;

import android.support.design.widget.TabLayout;

class HomeTabListener implements TabLayout.OnTabSelectedListener {
    final HomePageActivity activity;

    HomeTabListener(HomePageActivity homePageActivity) {
        this.activity = homePageActivity;
    }

    // Shows the page that belongs to the selected tab.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
