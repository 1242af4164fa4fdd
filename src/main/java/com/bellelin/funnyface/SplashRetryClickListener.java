/*
 * Retry button on the splash screen. Online, it starts a new SplashAdLoadTask and returns;
 * offline, it clears AppData.isAdLoaded and shows the no-connection layout with the half logo.
 */
package com.bellelin.funnyface;

import android.view.View;

import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.NetworkUtil;

class SplashRetryClickListener implements View.OnClickListener {
    final SplashHomeActivity activity;

    SplashRetryClickListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            new SplashAdLoadTask(this.activity).execute(new String[0]);
            return;
        }
        // Cleared so handlers gated on isAdLoaded, such as ProceedDialogClickListener, ignore taps
        // while offline.
        AppData.isAdLoaded = false;
        this.activity.adLayout.setVisibility(View.VISIBLE);
        this.activity.halfLogo.setVisibility(View.VISIBLE);
        this.activity.adDataLayout.setVisibility(View.GONE);
        this.activity.noConnectionLayout.setVisibility(View.VISIBLE);
    }
}
