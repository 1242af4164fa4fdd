/*
 * Builds its whole list once, in the constructor, from AppData.featuredCategories or
 * AppData.categories, so later changes to those lists only show up in a new adapter. The rows
 * reuse the photo-grid cell layout and are filled with each entry's banner and name.
 */
package com.bellelin.funnyface.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.model.CategoryModel;
import com.bellelin.funnyface.model.PromoModel;
import com.bellelin.funnyface.state.AppData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Promotion entries of one page: for the key "Home" those of every featured category, otherwise
 * those of the category of that name. Each row shows its banner and name; a tap opens its app link.
 */
public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.PromoHolder> {
    final Context context;
    final List<PromoModel> promos = new ArrayList<>();

    public PromoAdapter(Context context, String key) {
        this.context = context;
        // Writing the literal first means a null key does not throw; it falls through to the name
        // search and matches nothing.
        if ("Home".equals(key)) {
            for (CategoryModel category : AppData.featuredCategories) {
                promos.addAll(category.getSubCategories());
            }
        } else {
            // Every category whose name equals the key contributes, so categories sharing a name
            // add their entries together; no match leaves the list and the page empty.
            for (CategoryModel category : AppData.categories) {
                if (category.getName().equals(key)) {
                    promos.addAll(category.getSubCategories());
                }
            }
        }
    }

    @Override
    public PromoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PromoHolder holder, int position) {
        // Final so that the click listener created below can read it.
        final PromoModel promo = promos.get(position);
        holder.nameText.setText(promo.getName());
        Glide.with(context).load(promo.getBanner()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is the application's, so the link opens in a new task.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    @Override
    public int getItemCount() {
        return promos.size();
    }

    /**
     * Unlike PhotoGridAdapter's holder, this one does not hide the name label but fills it.
     */
    static class PromoHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameText;

        PromoHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_album_image);
            nameText = (TextView) view.findViewById(R.id.tv_album_name);
        }
    }
}
