/*
 * Picasso target for offline sticker loads. A loaded bitmap fills the row's image and removes the
 * spinner; failure and prepare do nothing.
 */
package com.bellelin.funnyface.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class StickerBitmapTarget implements Target {


    final StickerAdapter adapter;
    final StickerViewHolder holder;

    StickerBitmapTarget(StickerAdapter adapter, StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

        holder.stickerImage.setImageBitmap(bitmap);
        holder.progressBar.setVisibility(View.GONE);
    }

    /**
     * A failed cache read leaves the row's views untouched.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
