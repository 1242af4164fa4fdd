/*
 * Button handler in a SplashHomeActivity dialog. When AppData.isAdLoaded is true, it cancels the
 * dialog and calls RotatingAdLauncher.launchNextLink; otherwise the tap does nothing and the
 * dialog stays open.
 */
package com.bellelin.funnyface;

import android.app.Dialog;
import android.view.View;

import com.bellelin.funnyface.state.AppData;

class ProceedDialogClickListener implements View.OnClickListener {
    final SplashHomeActivity activity;
    final Dialog dialog;

    ProceedDialogClickListener(SplashHomeActivity splashHomeActivity, Dialog dialog) {
        this.activity = splashHomeActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (AppData.isAdLoaded) {
            this.dialog.cancel();
            RotatingAdLauncher.launchNextLink(this.activity);
        }
    }
}
