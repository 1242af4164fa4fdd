/*
 * Picasso callback for an online sticker load. It takes the row's spinner out of the layout once
 * the image is set; an error changes nothing.
 */
package com.bellelin.funnyface.adapter;

import android.view.View;

import com.squareup.picasso.Callback;

class ProgressHideCallback implements Callback {

    final StickerAdapter adapter;
    final StickerViewHolder holder;

    ProgressHideCallback(StickerAdapter adapter, StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
    }
}
