package com.bellelin.funnyface;

import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * Banner visibility follows the ad result: visible on load, gone on failure.
 */
class PickupAdVisibilityListener extends com.google.android.gms.ads.AdListener {
    final PhotoPickupActivity activity;
    final AdView adView;

    PickupAdVisibilityListener(PhotoPickupActivity photoPickupActivity, AdView adView) {
        this.activity = photoPickupActivity;
        this.adView = adView;
    }

    public void a() {
        super.a();
    }

    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        this.adView.setVisibility(View.GONE);
    }

    public void b() {
        super.b();
    }

    public void c() {
        super.c();
    }

    public void d() {
        super.d();
        this.adView.setVisibility(View.VISIBLE);
    }
}
