/*
 * Shows albums as RecyclerView rows, each with a cover image loaded from a local file path by
 * Universal Image Loader and the album name. Binding attaches an AlbumClickListener that holds the
 * adapter and the row position. That listener reads imagePaths, albums and the albumNames context
 * directly, so these package-visible fields are state shared between the two classes. The
 * RecyclerView callbacks delegate to createAlbumHolder and bindAlbumHolder.
 */
package com.bellelin.funnyface.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.model.Album;
import com.bellelin.funnyface.state.AppData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AlbumAdapter extends RecyclerView.Adapter {
    Context albumNames;
    /**
     * AlbumClickListener refills this on each tap and passes it to the next screen; the adapter
     * itself never reads it.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    List<Album> albums = new ArrayList<>();
    private DisplayImageOptions displayOptions;

    public AlbumAdapter(Context context, Vector<Album> vector) {
        this.albumNames = context;
        this.albums = vector;
        // One set of options is shared by every row: progress_animation shows while loading,
        // results are cached in memory and on disk, and images decode as RGB_565, which uses 2
        // bytes per pixel instead of 4.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.progress_animation)
                .cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public AlbumViewHolder createAlbumHolder(final ViewGroup viewGroup, int i) {
        return new AlbumViewHolder(AlbumAdapter.this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_photo, viewGroup, false));
    }

    public void bindAlbumHolder(AlbumViewHolder albumViewHolder, int pos) {
        albumViewHolder.setIsRecyclable(false);
        ImageLoader.getInstance().displayImage("file:///" + this.albums.get(pos).getCoverPath(), albumViewHolder.imageView, this.displayOptions);
        // Row height is a quarter of AppData.screenHeight, for example 1920 gives 480; integer
        // division drops any remainder.
        albumViewHolder.imageView.getLayoutParams().height = AppData.screenHeight / 4;
        albumViewHolder.nameText.setText(this.albums.get(pos).getName());

        albumViewHolder.itemView.setOnClickListener(new AlbumClickListener(this,pos));
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        bindAlbumHolder((AlbumViewHolder) viewHolder, i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createAlbumHolder(viewGroup, i);
    }


}
