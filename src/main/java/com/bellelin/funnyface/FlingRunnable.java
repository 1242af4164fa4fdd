/*
 * Drives a fling of the zoomed image. The constructor reads the current translation from the
 * view's matrix, works out bounds for each axis and starts a FlingScroller. Each run then moves
 * the matrix by the scroller's change since the last frame and reposts itself to the animation
 * loop until the scroller reports it is done. The view is in FLING state while this runs, and
 * cancelFling sets it back to NONE.
 */
package com.bellelin.funnyface;

import android.graphics.Matrix;

class FlingRunnable implements Runnable {
    FlingScroller scroller;
    /**
     * Scroller position from the previous frame; the matrix is moved by differences from it, not
     * to absolute positions.
     */
    int lastX;
    int lastY;
    final TouchImageView view;

    FlingRunnable(TouchImageView touchImageView, int velocityX, int velocityY) {
        this.view = touchImageView;
        touchImageView.setState(TouchImageView.State.FLING);
        this.scroller = new FlingScroller(touchImageView, touchImageView.context);
        touchImageView.matrix.getValues(touchImageView.matrixValues);
        int startX = (int) touchImageView.matrixValues[Matrix.MTRANS_X];
        int startY = (int) touchImageView.matrixValues[Matrix.MTRANS_Y];
        // The image can only be flung along an axis where it is larger than the view
        int imageWidth = (int) touchImageView.getImageWidth();
        int minX;
        int maxX;
        if (touchImageView.getImageWidth() > touchImageView.viewWidth) {
            // Example: view 1080 wide, image 1620 wide, so the translation may range from -540 to
            // 0 and the image always covers the view horizontally.
            minX = touchImageView.viewWidth - imageWidth;
            maxX = 0;
        } else {
            // Equal bounds lock this axis at its current offset, so the fling moves only along the
            // other axis.
            minX = startX;
            maxX = startX;
        }
        int imageHeight = (int) touchImageView.getImageHeight();
        int minY;
        int maxY;
        if (touchImageView.getImageHeight() > touchImageView.viewHeight) {
            minY = touchImageView.viewHeight - imageHeight;
            maxY = 0;
        } else {
            minY = startY;
            maxY = startY;
        }
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        this.lastX = startX;
        this.lastY = startY;
    }

    /**
     * The null check covers the case where run has already seen the scroller finish and cleared
     * it.
     */
    public void cancelFling() {
        if (this.scroller != null) {
            this.view.setState(TouchImageView.State.NONE);
            this.scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        if (this.view.matrixChangeListener != null) {
            this.view.matrixChangeListener.onMatrixChanged();
        }
        if (this.scroller.isFinished()) {
            // Clearing the scroller makes later cancelFling calls do nothing.
            this.scroller = null;
            return;
        }
        if (this.scroller.computeScrollOffset()) {
            int currX = this.scroller.getCurrX();
            int currY = this.scroller.getCurrY();
            // Example: previous 100 and current 130 give a 30 px shift for this frame.
            int dx = currX - this.lastX;
            int dy = currY - this.lastY;
            this.lastX = currX;
            this.lastY = currY;
            this.view.matrix.postTranslate(dx, dy);
            // Lets the view correct the translation after each step, before the matrix is applied.
            this.view.fixTranslation();
            this.view.setImageMatrix(this.view.matrix);
            this.view.postOnAnimationCompat(this);
        }
    }
}
