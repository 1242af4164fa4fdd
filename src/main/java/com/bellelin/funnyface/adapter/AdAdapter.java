/*
 * Lists ad entries in a RecyclerView: each row is inflated from splash_row_ad_data, shows the app
 * name, loads the icon through Glide as a bitmap into an AdImageListener, and gets an
 * AdClickListener built with the adapter and the row position. The RecyclerView callbacks only
 * delegate to createAdHolder and bindAdHolder, casting each holder to AdViewHolder.
 */
package com.bellelin.funnyface.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The constructor replaces this with the caller's list, so the adapter shares that list rather
     * than copying it, and the row count follows the list's size.
     */
    List<AdModel> ads = new ArrayList<>();

    public AdAdapter(Context context, List<AdModel> l) {
        this.context = context;
        this.ads = l;
    }

    public AdViewHolder createAdHolder(ViewGroup viewGroup, int i) {
        return new AdViewHolder(AdAdapter.this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.splash_row_ad_data, viewGroup, false));
    }

    public void bindAdHolder(AdViewHolder adViewHolder, int pos) {
        adViewHolder.setIsRecyclable(false);
        adViewHolder.appName.setText(ads.get(pos).getAppName());
        com.bumptech.glide.Glide.with(context).load(ads.get(pos).getIconUrl()).asBitmap().into(new AdImageListener(this,adViewHolder));
        // The listener is on mainLayout, so only taps inside that layout open the ad.
        adViewHolder.mainLayout.setOnClickListener(new AdClickListener(this,pos));
    }




    @Override
    public int getItemCount() {
        return this.ads.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

       bindAdHolder((AdViewHolder) viewHolder, i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createAdHolder(viewGroup, i);
    }

}
