/*
 * Shows photos from local file paths as RecyclerView rows, reusing the item_phone_photo row layout
 * of albums but hiding its name text. Each bound row loads its image through Universal Image
 * Loader and sets its height from the screen height. It also attaches a PhotoClickListener, which
 * reads activity and paths from this adapter when tapped. The RecyclerView callbacks delegate to
 * createPhotoHolder and bindPhotoHolder.
 */
package com.bellelin.funnyface.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.state.AppData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * The constructor replaces this with the caller's list, kept by reference; its size sets the
     * row count.
     */
    List<String> paths = new ArrayList<>();
    private DisplayImageOptions displayOptions;


    public PhotoAdapter(Activity activity, ArrayList<String> path) {
        this.activity = activity;
        this.paths = path;
        // These are the same options as for album covers: progress_animation while loading, memory
        // and disk caching, and RGB_565 decoding.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.progress_animation)
                .cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public PhotoViewHolder createPhotoHolder(final ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(PhotoAdapter.this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_photo, viewGroup, false));
    }

    public void bindPhotoHolder(PhotoViewHolder photoViewHolder, int pos) {
        photoViewHolder.setIsRecyclable(false);
        // GONE rather than INVISIBLE, so the empty name takes no space in the row.
        photoViewHolder.nameText.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage("file:///" + this.paths.get(pos), photoViewHolder.imageView, this.displayOptions);
        // Photo rows are a fifth of AppData.screenHeight high, for example 1920 gives 384, so they
        // are smaller than album rows.
        photoViewHolder.imageView.getLayoutParams().height = AppData.screenHeight / 5;

        photoViewHolder.itemView.setOnClickListener(new PhotoClickListener(this, pos));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        bindPhotoHolder((PhotoViewHolder) viewHolder, i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPhotoHolder(viewGroup, i);
    }


}
