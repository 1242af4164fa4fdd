/*
 * Animates the image from its current zoom to a target zoom over 500 ms, one frame per run call.
 * The constructor puts the view in ANIMATE_ZOOM, converts the touch focus to bitmap coordinates,
 * and records where that point sits now and the view centre it should reach. Each frame scales
 * toward the interpolated zoom around that point and slides it along the line to the centre. The
 * view then corrects the translation, and the runnable reposts itself until the fraction reaches
 * 1, when it returns the view to NONE.
 */
package com.bellelin.funnyface;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {
    private AccelerateDecelerateInterpolator interpolator;
    private float startZoom;
    private float targetZoom;
    private long startTime;
    private float focusX;
    private float focusY;
    private boolean stretchImage;
    /**
     * Touch position of the focus at the start; the focus moves in a straight line from here to
     * endPoint.
     */
    private PointF startPoint;
    private PointF endPoint;
    final TouchImageView view;

    ZoomAnimator(TouchImageView touchImageView, float targetZoom, float focusX, float focusY, boolean stretchImage) {
        this.view = touchImageView;
        this.interpolator = new AccelerateDecelerateInterpolator();
        touchImageView.setState(TouchImageView.State.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = touchImageView.currentZoom;
        this.targetZoom = targetZoom;
        this.stretchImage = stretchImage;
        PointF transformCoordTouchToBitmap = touchImageView.touchToBitmap(focusX, focusY, false);
        this.focusX = transformCoordTouchToBitmap.x;
        this.focusY = transformCoordTouchToBitmap.y;
        this.startPoint = touchImageView.bitmapToTouch(this.focusX, this.focusY);
        // Integer division; for example, a view 1081 wide gives a centre x of 540.
        this.endPoint = new PointF(touchImageView.viewWidth / 2, touchImageView.viewHeight / 2);
    }

    // Interpolated progress of a 500 ms animation, from 0 to 1
    private float getElapsedFraction() {
        return this.interpolator.getInterpolation(Math.min(1.0f, (System.currentTimeMillis() - this.startTime) / 500.0f));
    }

    private void applyTranslation(float fraction) {
        // Example: start x 200, end x 540 and fraction 0.5 give a target x of 370.
        float targetX = this.startPoint.x + ((this.endPoint.x - this.startPoint.x) * fraction);
        float targetY = this.startPoint.y + ((this.endPoint.y - this.startPoint.y) * fraction);
        PointF current = this.view.bitmapToTouch(this.focusX, this.focusY);
        // Shifts by the gap between where scaling left the focus and where it should be on this
        // frame.
        this.view.matrix.postTranslate(targetX - current.x, targetY - current.y);
    }

    private double interpolateZoom(float fraction) {
        // Returns a factor relative to the current zoom, not an absolute zoom. Example: start 1,
        // target 3 and fraction 0.5 want zoom 2; if currentZoom is 1.5, the factor is 2 / 1.5 ≈
        // 1.33.
        return ((double) (this.startZoom + (fraction * (this.targetZoom - this.startZoom)))) / this.view.currentZoom;
    }

    @Override
    public void run() {
        float elapsedFraction = getElapsedFraction();
        double interpolateZoom = interpolateZoom(elapsedFraction);
        // Scaling about the focus comes before the translation, so the bitmap point stays on its
        // path to the centre.
        this.view.scaleImage(interpolateZoom, this.focusX, this.focusY, this.stretchImage);
        applyTranslation(elapsedFraction);
        this.view.fixScaleTranslation();
        this.view.setImageMatrix(this.view.matrix);
        if (this.view.matrixChangeListener != null) {
            this.view.matrixChangeListener.onMatrixChanged();
        }
        // Math.min caps the raw fraction at 1 on the last frame, so the target zoom is applied
        // before the state returns to NONE.
        if (elapsedFraction < 1.0f) {
            this.view.postOnAnimationCompat(this);
        } else {
            this.view.setState(TouchImageView.State.NONE);
        }
    }
}
