/*
 * Banner listener for PhotoPickupActivity. The AdView becomes VISIBLE when an ad loads and GONE
 * when a load fails, so no empty slot is left; the other callbacks only call the base class.
 */
package com.bellelin.funnyface;

import android.view.View;

import com.google.android.gms.ads.AdView;

class PickupAdVisibilityListener extends com.google.android.gms.ads.AdListener {
    final PhotoPickupActivity activity;
    final AdView adView;

    PickupAdVisibilityListener(PhotoPickupActivity photoPickupActivity, AdView adView) {
        this.activity = photoPickupActivity;
        this.adView = adView;
    }

    public void onAdClosed() {
        super.onAdClosed();
    }

    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        this.adView.setVisibility(View.GONE);
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    public void onAdOpened() {
        super.onAdOpened();
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        // Each successful load shows the banner again, even after an earlier failure hid it.
        this.adView.setVisibility(View.VISIBLE);
    }
}
