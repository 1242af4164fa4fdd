/*
 * Puts a Scroller or an OverScroller behind one set of methods, choosing between them once in the
 * constructor by API level. FlingRunnable can then fling and poll positions the same way on any
 * version. Each method forwards to whichever of the two was created, and the other field is left
 * null.
 */
package com.bellelin.funnyface;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(9)
class FlingScroller {
    /**
     * Fixed at construction; tells every method which of the two fields holds the live scroller.
     */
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
     * The min and max values bound where the fling can travel; when min equals max on an axis,
     * that axis does not move.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (this.useLegacy) {
            this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            this.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    public void forceFinished(boolean finished) {
        if (this.useLegacy) {
            this.scroller.forceFinished(finished);
        } else {
            this.overScroller.forceFinished(finished);
        }
    }

    public boolean isFinished() {
        if (this.useLegacy) {
            return this.scroller.isFinished();
        }
        return this.overScroller.isFinished();
    }

    /**
     * Returns false once the animation has ended, which stops FlingRunnable from reposting itself.
     */
    public boolean computeScrollOffset() {
        if (this.useLegacy) {
            return this.scroller.computeScrollOffset();
        }
        this.overScroller.computeScrollOffset();
        return this.overScroller.computeScrollOffset();
    }

    /**
     * Positions reflect the most recent computeScrollOffset call, so each frame must call that
     * first.
     */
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
