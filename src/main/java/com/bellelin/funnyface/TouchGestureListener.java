/*
 * Turns taps, long presses, flings and double taps detected on a TouchImageView into view actions.
 * Single taps and double-tap events go to the view's doubleTapListener when one is set. A fling
 * replaces any running FlingRunnable with a new one posted to the animation loop. A double tap in
 * NONE state starts a ZoomAnimator toward the other zoom limit.
 */
package com.bellelin.funnyface;

import android.view.GestureDetector;
import android.view.MotionEvent;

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
        // Without a listener, a confirmed single tap counts as an ordinary click on the view.
        return this.view.performClick();
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        this.view.performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this.view.fling != null) {
            this.view.fling.cancelFling();
        }
        // Velocities are truncated to int for the scroller, and the new runnable is kept on the
        // view so the next touch or fling can cancel it.
        this.view.fling = new FlingRunnable(this.view, (int) velocityX, (int) velocityY);
        this.view.postOnAnimationCompat(this.view.fling);
        // The return value comes from the default detector callback, not from whether the fling
        // started.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        boolean handled;
        if (this.view.doubleTapListener != null) {
            handled = this.view.doubleTapListener.onDoubleTap(motionEvent);
        } else {
            handled = false;
        }
        // During a drag, pinch or another animation, a double tap only reports the listener's
        // result. In NONE state, if currentZoom equals minZoom the target is maxZoom; any other
        // zoom, even one between the limits, animates to minZoom.
        if (this.view.state == TouchImageView.State.NONE) {
            // Toggle between minimum and maximum zoom
            this.view.postOnAnimationCompat(new ZoomAnimator(this.view, this.view.currentZoom == this.view.minZoom ? this.view.maxZoom : this.view.minZoom, motionEvent.getX(), motionEvent.getY(), false));
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        if (this.view.doubleTapListener != null) {
            return this.view.doubleTapListener.onDoubleTapEvent(motionEvent);
        }
        return false;
    }
}
