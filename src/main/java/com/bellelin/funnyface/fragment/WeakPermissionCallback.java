package com.bellelin.funnyface.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * Holds the fragment weakly, so a pending rationale dialog does not keep the fragment reachable.
 * proceed() requests only if the fragment still exists.
 */
final class WeakPermissionCallback implements PermissionRequest {

    private final WeakReference<CropFragment> fragmentRef;

    WeakPermissionCallback(CropFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void proceed() {
        CropFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.requestPermissions(PermissionHelper.writePermissions, 1);
        }
    }

    @Override
    public void cancel() {

    }
}
