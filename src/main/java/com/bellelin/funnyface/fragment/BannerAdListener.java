/*
 * Banner ad callback that CropFragment.onCreateView attaches to its AdView right after calling
 * loadAd(); only the visibility of that one view is changed here.
 */
package com.bellelin.funnyface.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Hides the banner when loading fails and shows it again from onAdLoaded(). The other callbacks
 * only call super.
 */
class BannerAdListener extends AdListener {
    final CropFragment fragment;
    final AdView adView;

    BannerAdListener(CropFragment fragment, AdView adView) {
        this.fragment = fragment;
        this.adView = adView;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE rather than INVISIBLE, so a failed banner also stops taking space in the layout.
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Also undoes a GONE set earlier by onAdFailedToLoad on this same view.
        adView.setVisibility(View.VISIBLE);
    }
}
