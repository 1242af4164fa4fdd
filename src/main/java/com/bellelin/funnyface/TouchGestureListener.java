package com.bellelin.funnyface;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Maps taps, long presses, flings and double taps on a TouchImageView. When a doubleTapListener is
 * set, it gets first say on taps.
 */
class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView view;

    TouchGestureListener(TouchImageView touchImageView) {
        this.view = touchImageView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (this.view.doubleTapListener != null) {
            return this.view.doubleTapListener.onSingleTapConfirmed(motionEvent);
        }
        return this.view.performClick();
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        this.view.performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // The earlier fling is stopped so that two runnables never move the matrix at once.
        if (this.view.fling != null) {
            this.view.fling.cancelFling();
        }
        this.view.fling = new FlingRunnable(this.view, (int) f, (int) f2);
        this.view.postOnAnimationCompat(this.view.fling);
        return super.onFling(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        boolean z;
        if (this.view.doubleTapListener != null) {
            z = this.view.doubleTapListener.onDoubleTap(motionEvent);
        } else {
            z = false;
        }
        // The double-tap zoom starts only when no drag, fling or zoom is running. Its result
        // overrides the listener's return value.
        if (this.view.state == TouchImageView.State.NONE) {
            // Toggle between minimum and maximum zoom
            ZoomAnimator zoomAnimator = new ZoomAnimator(this.view, this.view.currentZoom == this.view.minZoom ? this.view.maxZoom : this.view.minZoom, motionEvent.getX(), motionEvent.getY(), false);
            this.view.postOnAnimationCompat(zoomAnimator);
            z = true;
        }
        return z;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        if (this.view.doubleTapListener != null) {
            return this.view.doubleTapListener.onDoubleTapEvent(motionEvent);
        }
        return false;
    }
}
