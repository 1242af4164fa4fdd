/*
 * Holds the name text and image view of one album row, found by id in the inflated
 * item_phone_photo layout, plus the owning adapter; AlbumAdapter writes to both views on each
 * bind.
 */
package com.bellelin.funnyface.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.funnyface.R;

public class AlbumViewHolder extends ViewHolder {
    TextView nameText;
    ImageView imageView;
    final AlbumAdapter adapter;
    public AlbumViewHolder(AlbumAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameText = (TextView) view.findViewById(R.id.tv_album_name);
        this.imageView = (ImageView) view.findViewById(R.id.iv_album_image);
    }
}
