package com.bellelin.funnyface;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner visibility on the album images screen: visible on load, gone on failure.
 */
class AlbumAdListener extends AdListener {
    final AlbumImagesActivity activity;

    AlbumAdListener(AlbumImagesActivity albumImagesActivity) {
        this.activity = albumImagesActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The banner slot is hidden on failure so no empty strip remains. A later successful load
        // shows it again.
        this.activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
