package com.bellelin.funnyface;

import android.app.Dialog;
import android.view.View;

/**
 * No button of the exit dialog: closes the dialog and stays.
 */
class NoClickListener implements View.OnClickListener {
    final SplashHomeActivity activity;
    final Dialog dialog;

    NoClickListener(SplashHomeActivity splashHomeActivity, Dialog dialog) {
        this.activity = splashHomeActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Dismissing is all this does, so the user stays on the current screen and nothing else
        // changes.
        this.dialog.dismiss();
    }
}
