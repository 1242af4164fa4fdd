/*
 * Glide target CropFragment uses when EditorState.hasFilters is false; like FirstLoadTarget, it
 * puts the decoded bitmap into the fragment's crop view.
 */
package com.bellelin.funnyface.fragment;

import android.graphics.Bitmap;

class ReloadTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final CropFragment fragment ;

    ReloadTarget(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> arg1) {
        fragment.cropImageView.setImageBitmap(resource);
    }
}
