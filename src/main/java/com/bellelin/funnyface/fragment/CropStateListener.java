package com.bellelin.funnyface.fragment;

/**
 * LoadCallback for gallery loads started in onActivityResult. It closes the progress dialog on
 * either outcome.
 */
class CropStateListener implements com.isseiaoki.simplecropview.callback.LoadCallback {
    final CropFragment fragment;

    CropStateListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.hideProgress();
    }

    @Override
    public void b() {
        fragment.hideProgress();
    }
}
