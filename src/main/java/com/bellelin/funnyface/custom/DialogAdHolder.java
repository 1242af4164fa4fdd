/*
 * Holds one ad row's icon view, download label and progress bar, found by id in
 * dialog_row_ad_data. DialogAdAdapter sizes the icon and label, and AdImageTarget sets the icon
 * and hides the progress bar once the bitmap loads.
 */
package com.bellelin.funnyface.custom;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellelin.funnyface.R;

public class DialogAdHolder extends ViewHolder {
    ImageView iconView;
    final DialogAdAdapter adapter;
    TextView downloadText;
    ProgressBar progressBar;

    public DialogAdHolder(DialogAdAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
        this.downloadText = (TextView) view.findViewById(R.id.tv_download);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

}
