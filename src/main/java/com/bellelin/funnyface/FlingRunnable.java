package com.bellelin.funnyface;

/**
 * Drives one fling from the current matrix translation. Each frame it applies the scroller's
 * movement and clamps it.
 */
class FlingRunnable implements Runnable {
    FlingScroller scroller;
    int lastX;
    int lastY;
    final TouchImageView view;

    FlingRunnable(TouchImageView touchImageView, int i, int i2) {
        this.view = touchImageView;
        touchImageView.setState(TouchImageView.State.FLING);
        this.scroller = new FlingScroller(touchImageView, touchImageView.context);
        touchImageView.matrix.getValues(touchImageView.matrixValues);
        // Indices 2 and 5 of the matrix values are the x and y translations.
        int i3 = (int) touchImageView.matrixValues[2];
        int i4 = (int) touchImageView.matrixValues[5];
        // The image can only be flung along an axis where it is larger than the view
        int imageWidth = (int) touchImageView.getImageWidth();
        int imageWidth2;
        if (touchImageView.getImageWidth() > touchImageView.viewWidth) {
            // Example: image 1500 wide in a 1000 view allows x from -500 to 0. A smaller image
            // gets min and max equal to its current x, which locks that axis.
            imageWidth2 = touchImageView.viewWidth - imageWidth;
            imageWidth = 0;
        } else {
            imageWidth2 = i3;
            imageWidth = i3;
        }
        int imageHeight = (int) touchImageView.getImageHeight();
        int i5;
        if (touchImageView.getImageHeight() > touchImageView.viewHeight) {
            i5 = touchImageView.viewHeight - imageHeight;
            imageHeight = 0;
        } else {
            i5 = i4;
            imageHeight = i4;
        }
        this.scroller.fling(i3, i4, i, i2, imageWidth2, imageWidth, i5, imageHeight);
        this.lastX = i3;
        this.lastY = i4;
    }

    public void cancelFling() {
        // After the fling ends, scroller is null, so cancelling does not change the state.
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
            this.scroller = null;
            return;
        }
        if (this.scroller.computeScrollOffset()) {
            int currX = this.scroller.getCurrX();
            int currY = this.scroller.getCurrY();
            // The scroller reports absolute positions, but postTranslate is relative, so only the
            // change since the last frame is applied.
            int i = currX - this.lastX;
            int i2 = currY - this.lastY;
            this.lastX = currX;
            this.lastY = currY;
            this.view.matrix.postTranslate(i, i2);
            this.view.fixTranslation();
            this.view.setImageMatrix(this.view.matrix);
            this.view.postOnAnimationCompat(this);
        }
    }
}
