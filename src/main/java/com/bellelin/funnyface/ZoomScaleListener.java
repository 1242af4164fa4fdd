package com.bellelin.funnyface;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom: it scales around the finger focus and animates back into range when the pinch ends.
 */
class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    ZoomScaleListener(TouchImageView touchImageView) {
        this.view = touchImageView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        this.view.setState(TouchImageView.State.ZOOM);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        this.view.scaleImage(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY(), true);
        if (this.view.matrixChangeListener != null) {
            this.view.matrixChangeListener.onMatrixChanged();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        boolean z;
        super.onScaleEnd(scaleGestureDetector);
        this.view.setState(TouchImageView.State.NONE);
        // Animate back into the allowed zoom range if the gesture left it
        float f = this.view.currentZoom;
        if (this.view.currentZoom > this.view.maxZoom) {
            f = this.view.maxZoom;
            z = true;
        } else if (this.view.currentZoom < this.view.minZoom) {
            f = this.view.minZoom;
            z = true;
        } else {
            z = false;
        }
        if (z) {
            ZoomAnimator zoomAnimator = new ZoomAnimator(this.view, f, this.view.viewWidth / 2, this.view.viewHeight / 2, true);
            this.view.postOnAnimationCompat(zoomAnimator);
        }
    }
}
