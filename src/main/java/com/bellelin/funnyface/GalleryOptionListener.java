/*
 * Handles the gallery choice in the image-source dialog. It closes the dialog and records
 * "gallery" in the activity's pendingAction on both paths. If permissions are already held, it
 * opens PhotoPickupActivity with a slide transition; otherwise it requests the activity's listed
 * permissions with its request code.
 */
package com.bellelin.funnyface;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class GalleryOptionListener implements View.OnClickListener {
    final DrawActivity activity;
    final Dialog dialog;

    GalleryOptionListener(DrawActivity drawActivity, Dialog dialog) {
        this.activity = drawActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        if (this.activity.hasPermissions()) {
            this.activity.pendingAction = "gallery";
            Intent intent = new Intent(this.activity, PhotoPickupActivity.class);
            this.activity.startActivity(intent);
            // Called right after startActivity so the custom enter and exit animations apply to
            // this launch.
            this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            return;
        }
        this.activity.pendingAction = "gallery";
        ActivityCompat.requestPermissions(this.activity, this.activity.permissionsNeeded.toArray(new String[this.activity.permissionsNeeded.size()]), this.activity.requestCode);
    }
}
