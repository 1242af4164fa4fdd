/*
 * Ad callback that toggles only the AdView handed to its constructor, so it works the same for any
 * banner in FullScreenImageActivity.
 */
package com.bellelin.funnyface;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Banner visibility on the photo viewer: visible on load, gone on failure.
 */
class BannerAdListener extends AdListener {
    final FullScreenImageActivity activity;
    final AdView adView;

    BannerAdListener(FullScreenImageActivity fullScreenImageActivity, AdView adView) {
        this.activity = fullScreenImageActivity;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE rather than INVISIBLE, so a failed banner takes no layout space.
        this.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.adView.setVisibility(View.VISIBLE);
    }
}
