package com.bellelin.funnyface;

import android.widget.ImageView;

/**
 * Holds a zoom level, a focus point and a scale type for a TouchImageView.
 */
class ImageState {
    public float zoom;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;
    final TouchImageView view;

    public ImageState(TouchImageView touchImageView, float f, float f2, float f3, ImageView.ScaleType scaleType) {
        this.view = touchImageView;
        this.zoom = f;
        this.focusX = f2;
        this.focusY = f3;
        this.scaleType = scaleType;
    }
}
