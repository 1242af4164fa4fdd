/*
 * Forwards a click on the album screen's back control to the activity's onBackPressed, so it acts
 * like the system back key.
 */
package com.bellelin.funnyface;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AlbumImagesActivity activity;

    BackClickListener(AlbumImagesActivity albumImagesActivity) {
        this.activity = albumImagesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
