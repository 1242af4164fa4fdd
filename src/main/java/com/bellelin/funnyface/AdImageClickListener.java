package com.bellelin.funnyface;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bellelin.funnyface.state.AppData;

/**
 * Opens the native ad's store link when its image on the menu is tapped.
 */
class AdImageClickListener implements View.OnClickListener {
    final Splash_MenuActivity activity;

    AdImageClickListener(Splash_MenuActivity splashMenuActivity) {
        this.activity = splashMenuActivity;
    }

    /**
     * The link is read from AppData.nativeAdLink at tap time, not when the listener is created.
     */
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppData.nativeAdLink)));
    }
}
