/*
 * Holds one sticker row's image view and spinner, found by id once at creation, plus the adapter,
 * for the callbacks and listeners that update the row.
 */
package com.bellelin.funnyface.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bellelin.funnyface.R;

public class StickerViewHolder extends RecyclerView.ViewHolder {

    final StickerAdapter adapter;
    ImageView stickerImage;
    ProgressBar progressBar;

    public StickerViewHolder(StickerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        stickerImage = (ImageView) itemView.findViewById(R.id.iv_sticker_row);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);

    }
}
