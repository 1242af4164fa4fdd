/*
 * Holds a snapshot of a TouchImageView's zoom level, focus point and scale type as plain public
 * fields, along with the view it belongs to.
 */
package com.bellelin.funnyface;

import android.widget.ImageView;

class ImageState {
    public float zoom;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;
    final TouchImageView view;

    public ImageState(TouchImageView touchImageView, float zoom, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.view = touchImageView;
        this.zoom = zoom;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
