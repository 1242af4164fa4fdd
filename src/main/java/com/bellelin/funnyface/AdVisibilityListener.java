/*
 * Banner-ad listener for MyPhotosActivity that shows the AdView only once an ad has loaded and
 * hides it when a load fails; the other callbacks just call the base class.
 */
package com.bellelin.funnyface;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdView;

class AdVisibilityListener extends com.google.android.gms.ads.AdListener {
    final MyPhotosActivity activity;
    final AdView adView;

    AdVisibilityListener(MyPhotosActivity myPhotosActivity, AdView adView) {
        this.activity = myPhotosActivity;
        this.adView = adView;
    }

    public void onAdClosed() {
        super.onAdClosed();
    }

    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.e("onadfaild", "onadfaild");
        // GONE rather than INVISIBLE, so the empty banner takes no layout space.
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
        Log.e("onadload", "onadload");
        this.adView.setVisibility(View.VISIBLE);
    }
}
