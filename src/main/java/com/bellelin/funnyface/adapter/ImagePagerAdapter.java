/*
 * Pages through a list of image files, one zoomable image per page. Each page inflates a layout
 * and adds itself to the container. It then starts an asynchronous Picasso load of its file, and
 * PagerImageCallback swaps the spinner for the image once that load succeeds. destroyItem removes
 * the page view again, and getItemPosition makes the pager rebuild every page on each data change.
 */
package com.bellelin.funnyface.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<File> imageFiles;
    LayoutInflater inflater;

    public ImagePagerAdapter(Context context, ArrayList<File> imageFiles) {
        this.context = context;
        this.imageFiles = imageFiles;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page objects are the inflated root views, which must be LinearLayouts or this cast
        // fails.
        return view == ((LinearLayout) object);
    }


    @Override
    public int getCount() {
        return (imageFiles.size());
    }


    /**
     * POSITION_NONE makes the pager destroy and recreate every page after notifyDataSetChanged, so
     * removed or reordered files are not left on screen.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The page is inflated without attaching and added to the container below, because
        // instantiateItem must add its own view.
        View itemView = inflater.inflate(R.layout.pager_item, container, false);
        final TouchImageView mImageView = (TouchImageView) itemView
                .findViewById(R.id.iv_my_photos);

        final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        Log.e("TAG", "Zoom===>" + mImageView.getCurrentZoom());

        // noFade shows the bitmap at once, and the transparent placeholder fills the view until
        // the load ends.
        Picasso.with(context).load(imageFiles.get(position)).noFade().placeholder(R.drawable.transparent_background)
                .into(mImageView, new PagerImageCallback(this, progressBar, mImageView));

        container.addView(itemView);
        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((LinearLayout) object);
    }
}
