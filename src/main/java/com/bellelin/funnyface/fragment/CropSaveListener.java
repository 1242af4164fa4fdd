/*
 * Save callback for a crop: success and error alike only hide CropFragment's progress spinner.
 */
package com.bellelin.funnyface.fragment;

import android.net.Uri;

class CropSaveListener implements com.isseiaoki.simplecropview.callback.SaveCallback {
    final CropFragment fragment;

    CropSaveListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        fragment.hideProgress();
    }

    @Override
    public void onSuccess(Uri uri) {
        fragment.hideProgress();
    }
}
