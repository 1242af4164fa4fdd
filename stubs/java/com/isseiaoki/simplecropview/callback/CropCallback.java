package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for SimpleCropView's crop callback: onSuccess gets the cropped bitmap.
 */
public interface CropCallback {
    void onError();

    void onSuccess(Bitmap cropped);
}
