/*
 * Handles pinch zoom on a TouchImageView. A pinch puts the view in ZOOM, and each scale step
 * changes the zoom around the gesture focus and notifies the matrix listener. When the pinch ends,
 * the view returns to NONE. If the zoom has left the min-to-max range, a ZoomAnimator brings it
 * back to the nearer limit, centred on the view.
 */
package com.bellelin.funnyface;

import android.view.ScaleGestureDetector;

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
        // The detector's factor is relative to the previous step; for example, 1.1 grows the
        // current zoom by 10%.
        this.view.scaleImage(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY(), true);
        if (this.view.matrixChangeListener != null) {
            this.view.matrixChangeListener.onMatrixChanged();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        boolean animate;
        super.onScaleEnd(scaleGestureDetector);
        // NONE is set before the animator is built, and the animator's constructor then switches
        // the state to ANIMATE_ZOOM.
        this.view.setState(TouchImageView.State.NONE);
        // Animate back into the allowed zoom range if the gesture left it
        float targetZoom = this.view.currentZoom;
        // Example: maxZoom 3 and a pinch ending at 3.4 animate down to 3; a zoom inside the range
        // posts nothing.
        if (this.view.currentZoom > this.view.maxZoom) {
            targetZoom = this.view.maxZoom;
            animate = true;
        } else if (this.view.currentZoom < this.view.minZoom) {
            targetZoom = this.view.minZoom;
            animate = true;
        } else {
            animate = false;
        }
        if (animate) {
            this.view.postOnAnimationCompat(new ZoomAnimator(this.view, targetZoom, this.view.viewWidth / 2, this.view.viewHeight / 2, true));
        }
    }
}
