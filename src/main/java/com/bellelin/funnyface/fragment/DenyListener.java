package com.bellelin.funnyface.fragment;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * Deny button of the rationale dialog. It forwards to callback.cancel(), which
 * WeakPermissionCallback leaves empty, so no request follows.
 */
class DenyListener implements DialogInterface.OnClickListener {
    final CropFragment fragment;
    final PermissionRequest callback;

    DenyListener(CropFragment fragment, PermissionRequest callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }
}
