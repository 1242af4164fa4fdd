package com.bellelin.funnyface;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Picasso callback: onSuccess() hides the spinner once the image is in; onError() leaves it showing.
 */
class HideProgressCallback implements com.squareup.picasso.Callback {
    final MorePicsActivity activity;
    final ProgressBar progressBar;

    HideProgressCallback(MorePicsActivity morePicsActivity, ProgressBar progressBar) {
        this.activity = morePicsActivity;
        this.progressBar = progressBar;
    }

    public void onSuccess() {
        this.progressBar.setVisibility(View.GONE);
    }

    public void onError() {
    }
}
