package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/**
 * Stand-in for SimpleCropView's save callback: onSuccess gets the Uri written.
 */
public interface SaveCallback {
    void onError();

    void onSuccess(Uri uri);
}
