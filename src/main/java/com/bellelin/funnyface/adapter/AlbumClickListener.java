/*
 * Handles a tap on an album row. It refills the adapter's shared imagePaths list with the path of
 * each image in the album at the stored position. It then starts AlbumImagesActivity from the
 * adapter's context, with that list as "image_list" and the album name as "album_name".
 */
package com.bellelin.funnyface.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bellelin.funnyface.AlbumImagesActivity;

class AlbumClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    /**
     * Fixed when the row is bound; the album is looked up again in adapter.albums at tap time.
     */
    final int position;

    AlbumClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // collect the paths of every image in the tapped album
        adapter.imagePaths.clear();
        Log.e("TAG", "Images====>" + adapter.albums.get(position).getImages().size());
        for (int ii = 0; ii < (adapter.albums.get(position).getImages()).size(); ii++) {
            adapter.imagePaths.add((adapter.albums.get(position).getImages().get(ii)).getPath());
        }
        Intent intent = new Intent(adapter.albumNames, AlbumImagesActivity.class);
        intent.putStringArrayListExtra("image_list", adapter.imagePaths);
        intent.putExtra("album_name", adapter.albums.get(position).getName());
        adapter.albumNames.startActivity(intent);
    }
}
