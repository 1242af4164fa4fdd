package com.bellelin.funnyface.fragment;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * Allow button of the rationale dialog. On WeakPermissionCallback, callback.proceed() issues the
 * write-storage request with code 1.
 */
class AllowListener implements DialogInterface.OnClickListener {
    final CropFragment fragment;
    final PermissionRequest callback;

    AllowListener(CropFragment fragment, PermissionRequest callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.proceed();
    }
}
