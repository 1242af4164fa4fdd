package com.bellelin.funnyface;

import android.support.design.widget.bx;
import android.support.design.widget.cc;

/**
 * Keeps the given activity's view pager in step with its tab bar. Only the selection callback
 * acts.
 */
class HomeTabListener implements bx {
    final HomePageActivity activity;

    HomeTabListener(HomePageActivity homePageActivity) {
        this.activity = homePageActivity;
    }

    // Shows the page that belongs to the selected tab.
    @Override
    public void a(cc tab) {
        this.activity.viewPager.setCurrentItem(tab.c());
    }

    @Override
    public void b(cc tab) {
    }

    @Override
    public void c(cc tab) {
    }
}
