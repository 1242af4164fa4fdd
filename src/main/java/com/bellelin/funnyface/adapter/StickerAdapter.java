/*
 * Recycler adapter for the sticker list. Each row is sized to a fifth of the screen height and
 * loads its image URL with Picasso. With a network, the image goes straight into the view;
 * offline, it comes from Picasso's cache only, through StickerBitmapTarget. Tapping a loaded row
 * hands it to StickerSelectListener, which records the sticker in EditorState and closes the
 * activity.
 */
package com.bellelin.funnyface.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.model.StickerModel;
import com.bellelin.funnyface.util.NetworkUtil;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list without copying it, so changes the
     * caller makes show after a notify call.
     */
    private ArrayList<StickerModel> stickers = new ArrayList<StickerModel>();
    /**
     * This must be an Activity, because StickerSelectListener casts it in order to finish it.
     */
    Context context;


    public StickerAdapter(Context context, ArrayList<StickerModel> addImages) {
        this.context = context;
        this.stickers = addImages;
    }

    public StickerViewHolder createStickerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_sticker_row, parent, false);
        StickerViewHolder holder = new StickerViewHolder(this, view);
        return holder;
    }


    public void bindStickerViewHolder(final StickerViewHolder holder, int position) {
        // row height is a fifth of the screen height
        double screenHeight = context.getResources().getDisplayMetrics().heightPixels * (0.2);
        // The cast truncates toward zero: 1000 px gives 200, and 1001 px (200.2) also gives 200.
        int h = (int) screenHeight;

        // The params exist because the row was inflated against its parent, so they can be edited
        // in place before layout.
        holder.itemView.getLayoutParams().height = h;

        if (NetworkUtil.isNetworkAvailable(context)) {
            Picasso.with(context).load(stickers.get(position).getImageUrl()).into(holder.stickerImage, new ProgressHideCallback(this, holder));
        } else {

            // Offline, only cached copies are read, and the target sets the bitmap and hides the
            // spinner itself.
            Picasso.with(context).load(stickers.get(position).getImageUrl()).networkPolicy(NetworkPolicy.OFFLINE).into(new StickerBitmapTarget(this, holder));
        }

        // This replaces any listener left from an earlier bind of this recycled row.
        holder.stickerImage.setOnClickListener(new StickerSelectListener(this, holder));

    }


    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStickerViewHolder((StickerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStickerViewHolder(parent, viewType);
    }


}
