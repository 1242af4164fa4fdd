package com.bellelin.funnyface;

import com.google.android.gms.ads.AdListener;

/**
 * After the viewer's interstitial closes, detaches itself and starts loading the next one, as the
 * other interstitial listeners do.
 */
class InterstitialListener extends AdListener {
    final FullScreenImageActivity activity;

    InterstitialListener(FullScreenImageActivity fullScreenImageActivity) {
        this.activity = fullScreenImageActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The listener is detached, and the ad and request are cleared, before initAds runs.
        // initAds therefore always starts with both fields null.
        MainApplication.getInstance().interstitialAd.setAdListener(null);
        MainApplication.getInstance().interstitialAd = null;
        MainApplication.getInstance().adRequest = null;
        MainApplication.getInstance().initAds();
    }
}
