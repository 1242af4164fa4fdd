/*
 * Loads each file into a grid cell through Glide, and on a tap hands the tapped position to
 * FullScreenImageActivity through EditorState instead of the Intent. Which EditorState field gets
 * the position depends on EditorState.currentScreen, which the hosting fragment sets, so a
 * position only points at the right photo when this list is in the same order as the viewer's.
 */
package com.bellelin.funnyface.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellelin.funnyface.FullScreenImageActivity;
import com.bellelin.funnyface.R;
import com.bellelin.funnyface.util.EditorState;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Grid of photo files; a tap opens the viewer at that photo, through the start index that the
 * viewer reads for the current screen.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {
    final Activity activity;
    /**
     * The list is held, not copied; owners refill it in place and call notifyDataSetChanged.
     */
    final List<File> files;

    public PhotoGridAdapter(Activity activity, List<File> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, final int position) {
        Glide.with(activity).load(files.get(position)).into(holder.imageView);
        // The position is fixed when the cell is bound; once the list changes,
        // notifyDataSetChanged rebinds the cells with fresh positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other screen name, compared without regard to case, is treated as the
                // favourites page.
                if (EditorState.currentScreen.equalsIgnoreCase("MyPhotosFragment")) {
                    EditorState.myPhotosPosition = position;
                } else {
                    EditorState.favouritePosition = position;
                }
                activity.startActivity(new Intent(activity, FullScreenImageActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PhotoHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_album_image);
            // The shared cell layout has a name label, which photo cells hide.
            view.findViewById(R.id.tv_album_name).setVisibility(View.GONE);
        }
    }
}
