package com.bellelin.funnyface;

import android.support.v4.view.ViewPager;

/**
 * Keeps the viewer's page indicator and favourite icon on the page shown.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FullScreenImageActivity activity;

    PageChangeListener(FullScreenImageActivity fullScreenImageActivity) {
        this.activity = fullScreenImageActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // Both updates run on every page selection, so the indicator and the favourite icon follow
        // the page shown.
        this.activity.updatePageIndicator(position);
        this.activity.updateFavoriteIcon();
    }
}
