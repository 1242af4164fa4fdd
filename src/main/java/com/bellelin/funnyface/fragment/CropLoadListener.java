/*
 * Load callback for images picked in CropFragment; it closes the progress dialog opened in
 * onActivityResult whether loading succeeds or fails.
 */
package com.bellelin.funnyface.fragment;

class CropLoadListener implements com.isseiaoki.simplecropview.callback.LoadCallback {
    final CropFragment fragment;

    CropLoadListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        fragment.hideProgress();
    }

    @Override
    public void onSuccess() {
        fragment.hideProgress();
    }
}
