/*
 * Click handler on the album screen that calls RotatingAdLauncher.launchNextLink only when
 * AppData.isAdLoaded is true; otherwise the tap does nothing.
 */
package com.bellelin.funnyface;

import android.view.View;

import com.bellelin.funnyface.state.AppData;

class AlbumClickListener implements View.OnClickListener {
    final AlbumImagesActivity activity;

    AlbumClickListener(AlbumImagesActivity albumImagesActivity) {
        this.activity = albumImagesActivity;
    }

    public void onClick(View view) {
        if (AppData.isAdLoaded) {
            RotatingAdLauncher.launchNextLink(this.activity);
        }
    }
}
