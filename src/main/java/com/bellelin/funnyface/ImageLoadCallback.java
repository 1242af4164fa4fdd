/*
 * Picasso callback for a single row icon. A successful load hides that row's progress bar, and an
 * error does nothing, so the spinner stays visible.
 */
package com.bellelin.funnyface;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
    final MorePicsResponseHandler parent;
    final ProgressBar progressBar;

    ImageLoadCallback(MorePicsResponseHandler morePicsResponseHandler, ProgressBar progressBar) {
        this.parent = morePicsResponseHandler;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
    }
}
