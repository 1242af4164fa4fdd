/*
 * Row click handler: once the row's image has loaded, it stores that image in EditorState as the
 * picked sticker and finishes the hosting activity.
 */
package com.bellelin.funnyface.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bellelin.funnyface.util.EditorState;

class StickerSelectListener implements View.OnClickListener {


    final StickerAdapter adapter;
    final StickerViewHolder holder;

    StickerSelectListener(StickerAdapter stickerAdapter, StickerViewHolder stickerViewHolder) {
        this.adapter = stickerAdapter;
        this.holder = stickerViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Taps made before any drawable is set are ignored. The cast assumes the loaded drawable
        // is a BitmapDrawable.
        if (holder.stickerImage.getDrawable() != null) {
            EditorState.pickedSticker = (BitmapDrawable) holder.stickerImage.getDrawable();
            EditorState.isStickerPicked = true;
            ((Activity) adapter.context).finish();
        }
    }
}
