package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/**
 * Stand-in for SimpleCropView's save callback: onSuccess gets the Uri written, a() a failure.
 */
public interface SaveCallback {
    void a();

    void onSuccess(Uri uri);
}
