/*
 * Glide target CropFragment uses when EditorState.hasFilters was set; it puts the decoded bitmap,
 * sized to 300 by 300, into the fragment's crop view.
 */
package com.bellelin.funnyface.fragment;

import android.graphics.Bitmap;

class FirstLoadTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final CropFragment fragment;

    FirstLoadTarget(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        fragment.cropImageView.setImageBitmap(resource);
    }
}
