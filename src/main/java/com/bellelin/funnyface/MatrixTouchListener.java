/*
 * Passes every touch on a TouchImageView through its scale and gesture detectors, then handles
 * one-finger dragging itself. A down event records the point and enters DRAG. Each move translates
 * the matrix by the adjusted distance since the last point, and an up event returns the view to
 * NONE. After every event the matrix is applied and the view's own touch and matrix-change
 * listeners are notified.
 */
package com.bellelin.funnyface;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class MatrixTouchListener implements View.OnTouchListener {
    /**
     * Position of the previous event in view coordinates; move deltas are measured from it.
     */
    private PointF lastPoint;
    final TouchImageView view;

    MatrixTouchListener(TouchImageView touchImageView) {
        this.view = touchImageView;
        this.lastPoint = new PointF();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detectors run first so a pinch can switch the state to ZOOM, which makes the drag
        // handling below skip the event.
        this.view.scaleDetector.onTouchEvent(motionEvent);
        this.view.gestureDetector.onTouchEvent(motionEvent);
        PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
        // In ZOOM or ANIMATE_ZOOM state the matrix is left to the scale listener and the zoom
        // animation.
        if (this.view.state == TouchImageView.State.NONE || this.view.state == TouchImageView.State.DRAG || this.view.state == TouchImageView.State.FLING) {
            switch (motionEvent.getAction()) {
                // A down event stops any running fling before the drag begins.
                case MotionEvent.ACTION_DOWN:
                    this.lastPoint.set(pointF);
                    if (this.view.fling != null) {
                        this.view.fling.cancelFling();
                    }
                    this.view.setState(TouchImageView.State.DRAG);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    this.view.setState(TouchImageView.State.NONE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.view.state == TouchImageView.State.DRAG) {
                        // The delta on each axis passes through adjustDragDelta, with that axis's
                        // view and image sizes, before the matrix is translated.
                        this.view.matrix.postTranslate(this.view.adjustDragDelta(pointF.x - this.lastPoint.x, this.view.viewWidth, this.view.getImageWidth()), this.view.adjustDragDelta(pointF.y - this.lastPoint.y, this.view.viewHeight, this.view.getImageHeight()));
                        this.view.fixTranslation();
                        // Updated only while dragging, so the next move is measured from this
                        // point.
                        this.lastPoint.set(pointF.x, pointF.y);
                        break;
                    }
                    break;
            }
        }
        this.view.setImageMatrix(this.view.matrix);
        if (this.view.touchListener != null) {
            this.view.touchListener.onTouch(view, motionEvent);
        }
        if (this.view.matrixChangeListener != null) {
            this.view.matrixChangeListener.onMatrixChanged();
        }
        // Returning true for every event keeps the following move and up events coming to this
        // listener.
        return true;
    }
}
