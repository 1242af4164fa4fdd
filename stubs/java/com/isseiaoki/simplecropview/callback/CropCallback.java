package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for SimpleCropView's crop callback: onSuccess gets the cropped bitmap, a() a failure.
 */
public interface CropCallback {
    void a();

    void onSuccess(Bitmap cropped);
}
