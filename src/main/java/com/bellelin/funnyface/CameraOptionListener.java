/*
 * Handles the camera choice in the image-source dialog. It closes the dialog and records "camera"
 * in the activity's pendingAction on both paths. If permissions are already held, it opens the
 * camera picker at once; otherwise it requests the activity's listed permissions with its request
 * code.
 */
package com.bellelin.funnyface;

import android.app.Dialog;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.photopicker.camera.CameraPicker;

class CameraOptionListener implements View.OnClickListener {
    final DrawActivity activity;
    final Dialog dialog;

    CameraOptionListener(DrawActivity drawActivity, Dialog dialog) {
        this.activity = drawActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        if (this.activity.hasPermissions()) {
            this.activity.pendingAction = "camera";
            CameraPicker.openCamera(this.activity, "Select your image:");
            return;
        }
        this.activity.pendingAction = "camera";
        ActivityCompat.requestPermissions(this.activity, this.activity.permissionsNeeded.toArray(new String[this.activity.permissionsNeeded.size()]), this.activity.requestCode);
    }
}
