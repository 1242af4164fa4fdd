package com.isseiaoki.simplecropview.callback;

/**
 * Stand-in for SimpleCropView's load callback, named as the app calls it: a() the load failed,
 * b() the image is shown.
 */
public interface LoadCallback {
    void a();

    void b();
}
