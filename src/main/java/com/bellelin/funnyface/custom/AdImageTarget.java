/*
 * Glide target for one dialog ad icon: when the bitmap arrives, it goes into the holder's icon
 * view and the progress bar is hidden. On failure it only calls the parent handler, so the
 * progress bar stays visible and no icon is set.
 */
package com.bellelin.funnyface.custom;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

class AdImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final DialogAdAdapter adapter;
    /**
     * The row whose icon and progress bar this load updates.
     */
    final DialogAdHolder holder;

    AdImageTarget(DialogAdAdapter adapter, DialogAdHolder dialogAdHolder) {
        this.adapter = adapter;
        this.holder = dialogAdHolder;
    }

    // shows the loaded icon and hides the progress bar
    @Override
    public void onResourceReady(Bitmap bmp, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
        Log.e("bmp size", " Height => " + bmp.getHeight() + " Width => " + bmp.getWidth());
        AdImageTarget.this.holder.iconView.setImageBitmap(bmp);
        AdImageTarget.this.holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
