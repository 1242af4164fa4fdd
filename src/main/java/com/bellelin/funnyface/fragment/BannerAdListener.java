package com.bellelin.funnyface.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Hides the banner when loading fails and shows it again from d(). The other callbacks only call
 * super.
 */
class BannerAdListener extends AdListener {
    final CropFragment fragment;
    final AdView adView;

    BannerAdListener(CropFragment fragment, AdView adView) {
        this.fragment = fragment;
        this.adView = adView;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE also removes the banner's space from the layout.
        adView.setVisibility(View.GONE);
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
        adView.setVisibility(View.VISIBLE);
    }
}
