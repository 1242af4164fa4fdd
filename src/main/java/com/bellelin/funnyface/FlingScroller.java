package com.bellelin.funnyface;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Wraps Scroller or OverScroller behind one API, chosen once by SDK level. Every method forwards
 * to whichever was built.
 */
@TargetApi(9)
class FlingScroller {
    boolean useLegacy = false;
    Scroller scroller;
    OverScroller overScroller;
    final TouchImageView view;

    public FlingScroller(TouchImageView touchImageView, Context context) {
        this.view = touchImageView;
        // OverScroller is only available from API 9
        if (Build.VERSION.SDK_INT < 9) {
            this.useLegacy = true;
            this.scroller = new Scroller(context);
            return;
        }
        this.useLegacy = false;
        this.overScroller = new OverScroller(context);
    }

    /**
     * Arguments are startX, startY, velocityX, velocityY, minX, maxX, minY and maxY, as in
     * Scroller.fling.
     */
    public void fling(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (this.useLegacy) {
            this.scroller.fling(i, i2, i3, i4, i5, i6, i7, i8);
        } else {
            this.overScroller.fling(i, i2, i3, i4, i5, i6, i7, i8);
        }
    }

    public void forceFinished(boolean z) {
        if (this.useLegacy) {
            this.scroller.forceFinished(z);
        } else {
            this.overScroller.forceFinished(z);
        }
    }

    public boolean isFinished() {
        if (this.useLegacy) {
            return this.scroller.isFinished();
        }
        return this.overScroller.isFinished();
    }

    /**
     * Returns true while the fling is still moving, after updating the current position.
     */
    public boolean computeScrollOffset() {
        boolean z = false;
        if (this.useLegacy) {
            return this.scroller.computeScrollOffset();
        }
        this.overScroller.computeScrollOffset();
        if (this.overScroller.computeScrollOffset()) {
            z = true;
        }
        return z;
    }

    public int getCurrX() {
        if (this.useLegacy) {
            return this.scroller.getCurrX();
        }
        return this.overScroller.getCurrX();
    }

    public int getCurrY() {
        if (this.useLegacy) {
            return this.scroller.getCurrY();
        }
        return this.overScroller.getCurrY();
    }
}
