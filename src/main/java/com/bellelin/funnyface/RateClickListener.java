package com.bellelin.funnyface;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Rate button of the exit dialog: opens this app's store page, on the web when no store app is
 * there.
 */
class RateClickListener implements View.OnClickListener {
    final SplashHomeActivity activity;
    final Dialog dialog;

    RateClickListener(SplashHomeActivity splashHomeActivity, Dialog dialog) {
        this.activity = splashHomeActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The dialog is dismissed first so that it does not remain open behind the store page.
        this.dialog.dismiss();
        String packageName = this.activity.getPackageName();
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
