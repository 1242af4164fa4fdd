package com.bellelin.funnyface;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Picasso callback: a() hides the spinner once the image is in; b() leaves it showing.
 */
class HideProgressCallback implements com.squareup.picasso.m {
    final MorePicsActivity activity;
    final ProgressBar progressBar;

    HideProgressCallback(MorePicsActivity morePicsActivity, ProgressBar progressBar) {
        this.activity = morePicsActivity;
        this.progressBar = progressBar;
    }

    public void a() {
        this.progressBar.setVisibility(View.GONE);
    }

    public void b() {
    }
}
