/*
 * Fills the ad dialog's grid. Each row is inflated from dialog_row_ad_data, and its icon and
 * download label are sized to a share of the screen width. Glide fetches the icon into an
 * AdImageTarget, and a DialogAdClickListener for the row position is attached. The RecyclerView
 * callbacks delegate to createAdHolder and bindAdHolder, and the click listener reads the context
 * and ads fields directly.
 */
package com.bellelin.funnyface.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.model.AdModel;
import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogAdAdapter extends RecyclerView.Adapter {
    Context context;
    final AdDialog dialog;
    List<AdModel> ads = new ArrayList<>();

    public DialogAdAdapter(AdDialog dialog, Context context, List l) {
        this.dialog = dialog;
        this.context = context;
        this.ads = l;
    }

    public DialogAdHolder createAdHolder(ViewGroup viewGroup, int i) {
        return new DialogAdHolder(DialogAdAdapter.this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_row_ad_data, viewGroup, false));
    }

    public void bindAdHolder(DialogAdHolder dialogAdHolder, int pos) {
        // With recycling turned off, each holder stays with the row it was bound to while its icon
        // loads.
        dialogAdHolder.setIsRecyclable(false);
        PreferenceUtils.getInt(context,"item_size");
        // Icon side is 23% of AppData.screenWidth, for example 1080 gives 248.
        int height = (int)(AppData.screenWidth*0.23);
        ViewGroup.LayoutParams layoutParams = dialogAdHolder.downloadText.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = dialogAdHolder.iconView.getLayoutParams();
        // Icon width, icon height and the download label's width all take the same value, so the
        // icon is square and the label spans its width.
        dialogAdHolder.iconView.getLayoutParams().width = height;
        layoutParams2.height = height;
        layoutParams.width = height;
        com.bumptech.glide.Glide.with(context).load(ads.get(pos).getIconUrl()).asBitmap().into(new AdImageTarget(this, dialogAdHolder));

        dialogAdHolder.itemView.setOnClickListener(new DialogAdClickListener(this,pos));
    }




    @Override
    public int getItemCount() {
        return this.ads.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        bindAdHolder((DialogAdHolder) viewHolder, i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createAdHolder(viewGroup, i);
    }

}
