/*
 * Continue handler on the splash screen. It picks which cached full-screen ad to show next,
 * rotating through AppData.adModels with the "ad_index" preference, opens Splash_MenuActivity, and
 * stacks FullScreenAdActivity on top when any cached ad exists.
 */
package com.bellelin.funnyface;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.PreferenceUtils;

class SplashContinueClickListener implements View.OnClickListener {
    final SplashHomeActivity activity;

    SplashContinueClickListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    public void onClick(View view) {
        int index = 0;
        Log.e("after full_ad.size()", "" + AppData.adModels.size());
        int storedIndex = 0;
        try {
            // If the read throws, storedIndex stays 0.
            storedIndex = PreferenceUtils.getInt(this.activity.getApplicationContext(), "ad_index");
        } catch (Exception e) {
        }
        // Wraps around. With 3 ads, a stored value of 3 gives index 0 and then stores 1, so the
        // shows run 0, 1, 2, 0; the reset written here is overwritten by the index + 1 write
        // below.
        if (storedIndex >= AppData.adModels.size()) {
            PreferenceUtils.putInt(this.activity.getApplicationContext(), "ad_index", 0);
        } else {
            index = storedIndex;
        }
        Log.e("index", "index" + index);
        AppData.selectedIndex = index;
        PreferenceUtils.putInt(this.activity.getApplicationContext(), "ad_index", index + 1);
        Intent intent = new Intent(this.activity.activity, Splash_MenuActivity.class);
        this.activity.startActivity(intent);
        if (AppData.adModels.size() > 0) {
            Log.e("full_ad_size", "> 0");
            Intent intent2 = new Intent(this.activity.activity, FullScreenAdActivity.class);
            this.activity.startActivity(intent2);
        }
    }
}
