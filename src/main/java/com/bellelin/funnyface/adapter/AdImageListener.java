/*
 * Glide target for one ad row: when the bitmap arrives, it goes into the holder's image, the
 * spinner is hidden and the app name is shown.
 */
package com.bellelin.funnyface.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class AdImageListener extends SimpleTarget<Bitmap> {

    final AdAdapter appAdapter;
    final AdViewHolder holder;

    AdImageListener(AdAdapter appAdapter, AdViewHolder adViewHolder) {
        this.appAdapter = appAdapter;
        this.holder = adViewHolder;
    }


    @Override
    public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> animation) {
        Log.e("bmp size", " Height => " + bmp.getHeight() + " Width => " + bmp.getWidth());

        holder.adImage.setImageBitmap(bmp);
        // INVISIBLE keeps the spinner's space in the layout, so the row does not shift, unlike
        // GONE.
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.appName.setVisibility(View.VISIBLE);

    }

    /**
     * A failure only defers to SimpleTarget, so the spinner and the name keep whatever visibility
     * they had.
     */
    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
