package com.bellelin.funnyface;

import android.view.View;

import com.bellelin.funnyface.state.AppData;

/**
 * Click handler on the photo pickup screen that calls RotatingAdLauncher.launchNextLink, but only
 * once AppData.isAdLoaded is true; taps before that are ignored.
 */
class PickupClickListener implements View.OnClickListener {
    final PhotoPickupActivity activity;

    PickupClickListener(PhotoPickupActivity photoPickupActivity) {
        this.activity = photoPickupActivity;
    }

    public void onClick(View view) {
        if (AppData.isAdLoaded) {
            RotatingAdLauncher.launchNextLink(this.activity);
        }
    }
}
