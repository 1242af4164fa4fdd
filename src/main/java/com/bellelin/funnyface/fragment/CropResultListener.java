/*
 * Receives the cropped bitmap from CropImageView.startCrop and hands it to CropActivity, either at
 * once or after the interstitial ad closes.
 */
package com.bellelin.funnyface.fragment;

import android.graphics.Bitmap;
import android.util.Log;

import com.bellelin.funnyface.CropActivity;
import com.bellelin.funnyface.MainApplication;

class CropResultListener implements com.isseiaoki.simplecropview.callback.CropCallback {
    final CropFragment fragment;

    CropResultListener(CropFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * A crop failure is ignored here, so the activity stays open.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // When showInterstitial() returns false the bitmap is delivered and the activity finished
        // at once; when true, delivery waits for SaveAdListener.onAdClosed on the shared
        // interstitial.
        if (!MainApplication.getInstance().showInterstitial()) {
            ((CropActivity) fragment.getActivity()).onBitmapCropped((bitmap));
            fragment.getActivity().finish();

        } else {
            Log.e("TAG", "else save");

            MainApplication.getInstance().interstitialAd.setAdListener(new SaveAdListener(this, bitmap));
        }

    }
}
