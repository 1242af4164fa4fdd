/*
 * Replaces the shared interstitial's listener once CropResultListener has shown the ad, and
 * reaches the fragment through that listener's fragment field.
 */
package com.bellelin.funnyface.fragment;

import android.graphics.Bitmap;
import android.util.Log;

import com.bellelin.funnyface.CropActivity;
import com.bellelin.funnyface.MainApplication;
import com.google.android.gms.ads.AdListener;

/**
 * Holds the cropped bitmap until the interstitial's onAdClosed() callback, then delivers it to
 * CropActivity.
 */
class SaveAdListener extends AdListener {
    final CropResultListener resultListener;
    final Bitmap bitmap;

    SaveAdListener(CropResultListener resultListener, Bitmap bitmap) {
        this.resultListener = resultListener;
        this.bitmap = bitmap;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        // If the fragment is stopped when the ad closes, nothing happens: the bitmap is not
        // delivered and the activity stays open.
        if (resultListener.fragment.isInForeground) {
            Log.e("TAG", "isInForeGround");
            // Detaches this listener and drops the used ad and request before initAds(), so the
            // next crop gets a newly prepared interstitial.
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().adRequest = null;
            MainApplication.getInstance().initAds();
            ((CropActivity) resultListener.fragment.getActivity()).onBitmapCropped(bitmap);
            resultListener.fragment.getActivity().finish();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
