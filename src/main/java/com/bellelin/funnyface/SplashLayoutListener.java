/*
 * Runs once the splash ad list has been laid out. It removes itself, saves half the list's
 * measured height as "item_size", and chooses which splash panels to show. AppData.isPremium
 * serves here as a first-pass flag: the first pass sets it and, when online, starts
 * SplashAdLoadTask. Later passes bind AppData.interstitialAds to an AdAdapter if any are loaded,
 * or show the no-connection panel when offline.
 */
package com.bellelin.funnyface;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bellelin.funnyface.adapter.AdAdapter;
import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.NetworkUtil;
import com.bellelin.funnyface.util.PreferenceUtils;

class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SplashHomeActivity activity;

    SplashLayoutListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= 16) {
            // Removed first, so the layout passes caused by the visibility changes below do not
            // run this code again.
            this.activity.adsRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The measured height is known only after layout; for example, a height of 900 px
            // stores 450.
            PreferenceUtils.putInt(this.activity, "item_size", this.activity.adsRecycler.getMeasuredHeight() / 2);
            if (NetworkUtil.isNetworkAvailable(this.activity)) {
                if (!AppData.isPremium) {
                    // Set before the task starts, so later passes take the else branches and do
                    // not start another load from here.
                    AppData.isPremium = true;
                    new SplashAdLoadTask(this.activity).execute(new String[0]);
                    this.activity.adDataLayout.setVisibility(View.VISIBLE);
                } else if (AppData.interstitialAds.size() > 0) {
                    AdAdapter adAdapter = new AdAdapter(this.activity, AppData.interstitialAds);
                    this.activity.adsRecycler.setAdapter(adAdapter);
                }
            } else if (!AppData.isPremium) {
                Log.e("no connn", "no");
                AppData.isPremium = true;
                this.activity.adLayout.setVisibility(View.VISIBLE);
                this.activity.halfLogo.setVisibility(View.VISIBLE);
                this.activity.adDataLayout.setVisibility(View.GONE);
                this.activity.noConnectionLayout.setVisibility(View.VISIBLE);
            } else if (AppData.interstitialAds.size() > 0) {
                this.activity.adLayout.setVisibility(View.VISIBLE);
                this.activity.adDataLayout.setVisibility(View.VISIBLE);
                this.activity.noConnectionLayout.setVisibility(View.GONE);
                AdAdapter adAdapter = new AdAdapter(this.activity, AppData.interstitialAds);
                this.activity.adsRecycler.setAdapter(adAdapter);
            } else {
                this.activity.adLayout.setVisibility(View.VISIBLE);
                this.activity.adDataLayout.setVisibility(View.GONE);
                this.activity.noConnectionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // removeOnGlobalLayoutListener needs API 16, so on older devices this only hides the
            // ad data panel.
            this.activity.adDataLayout.setVisibility(View.GONE);
        }
    }
}
