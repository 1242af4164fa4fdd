/*
 * Holds the views of one ad row, looked up once by id when the row is created, together with the
 * adapter that created it.
 */
package com.bellelin.funnyface.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellelin.funnyface.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    final AdAdapter adapter;
    ImageView adImage;
    ProgressBar progressBar;
    TextView appName;
    LinearLayout mainLayout;

    public AdViewHolder(AdAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Each cast assumes that the row layout's id refers to that widget type; a missing id
        // leaves the field null.
        adImage = (ImageView) itemView.findViewById(R.id.iv_ad_image);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        appName = (TextView) itemView.findViewById(R.id.tv_app_name);
        mainLayout = (LinearLayout) itemView.findViewById(R.id.sfl_main);
    }
}
