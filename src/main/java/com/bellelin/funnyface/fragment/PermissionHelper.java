/*
 * Gates CropFragment's save and gallery actions on storage permission with PermissionsDispatcher
 * utilities. checkStoragePermission either saves at once, shows the rationale dialog, or requests
 * write storage with code 1; the fragment forwards the result to onPermissionResult, which maps
 * code 1 to saveCrop and code 0 to openGallery.
 */
package com.bellelin.funnyface.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {

    /**
     * Package-private because WeakPermissionCallback requests this same array.
     */
    static final String[] writePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    private static final String[] readPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void checkStoragePermission(CropFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), writePermissions)) {
            fragment.saveCrop();
        } else {

            if (PermissionUtils.shouldShowRequestPermissionRationale(fragment.getActivity(), writePermissions)) {
                fragment.requestPermission(new WeakPermissionCallback(fragment));
            } else {
                // Request code 1 must match case 1 in onPermissionResult.
                fragment.requestPermissions(writePermissions, 1);
            }
        }
    }

    static void onPermissionResult(CropFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Code 0 leads to openGallery once read storage is granted.
            case 0: {
                // Below target SDK 23 the actual permission state is checked again; otherwise, any
                // denied entry in grantResults stops the action.
                if ((PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < 23
                        && !PermissionUtils.hasSelfPermissions(fragment.getActivity(), readPermissions))
                        || !PermissionUtils.verifyPermissions(grantResults)) {
                    break;
                }
                fragment.openGallery();
                break;
            }
            case 1: {
                if ((PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < 23
                        && !PermissionUtils.hasSelfPermissions(fragment.getActivity(), writePermissions))
                        || !PermissionUtils.verifyPermissions(grantResults)) {
                    break;
                }
                fragment.saveCrop();
                break;
            }
        }
    }
}
