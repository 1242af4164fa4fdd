/*
 * Picasso callback for one pager page: once the file has loaded, it hides the page's spinner and
 * shows its image view.
 */
package com.bellelin.funnyface.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.bellelin.funnyface.TouchImageView;
import com.squareup.picasso.Callback;

class PagerImageCallback implements Callback {

    final ImagePagerAdapter pagerAdapter;
    final ProgressBar progressBar;
    final TouchImageView imageView;

    PagerImageCallback(ImagePagerAdapter pagerAdapter, ProgressBar bar, TouchImageView view) {
        this.pagerAdapter = pagerAdapter;
        this.progressBar = bar;
        this.imageView = view;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * An error changes neither view.
     */
    @Override
    public void onError() {

    }
}
