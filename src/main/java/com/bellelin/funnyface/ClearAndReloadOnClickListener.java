/*
 * Dialog confirm handler on MyPhotosActivity that empties the photo adapter, greys out and
 * disables the delete button, and swaps in a fresh FavouriteFragment.
 */
package com.bellelin.funnyface;

import android.content.DialogInterface;
import android.util.Log;

import com.bellelin.funnyface.fragment.FavouriteFragment;

class ClearAndReloadOnClickListener implements DialogInterface.OnClickListener {
    final MyPhotosActivity activity;

    ClearAndReloadOnClickListener(MyPhotosActivity myPhotosActivity) {
        this.activity = myPhotosActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.photoAdapter.deleteAllImages();
        // Half alpha plus the disabled state marks the button as inactive now that the adapter is
        // empty.
        this.activity.deleteButton.setAlpha(0.5f);
        this.activity.deleteButton.setEnabled(false);
        Log.e("count", this.activity.photoAdapter.getFavoriteCount() + "");
        this.activity.currentFragment = FavouriteFragment.newInstance();
        this.activity.showFragment(this.activity.currentFragment);
    }
}
