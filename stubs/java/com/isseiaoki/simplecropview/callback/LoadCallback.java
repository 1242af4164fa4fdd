package com.isseiaoki.simplecropview.callback;

/**
 * Stand-in for SimpleCropView's load callback: onSuccess once the image is shown.
 */
public interface LoadCallback {
    void onError();

    void onSuccess();
}
