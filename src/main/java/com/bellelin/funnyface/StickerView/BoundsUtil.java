/*
 * Computes the axis-aligned box around a flat array of x,y pairs, rounding each coordinate to
 * tenths first; StickerItem.contains2 uses it on rotated corner points.
 */
package com.bellelin.funnyface.StickerView;

import android.graphics.RectF;

class BoundsUtil {
    public static RectF getBounds(float[] points) {
        RectF bound = new RectF(Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY);

        // An odd trailing value is skipped; with no pairs at all, sort swaps the two infinities,
        // so the box spans every point.
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10) / 10f;
            float y = Math.round(points[i] * 10) / 10f;
            bound.left = x < bound.left ? x : bound.left;
            bound.top = y < bound.top ? y : bound.top;
            bound.right = x > bound.right ? x : bound.right;
            bound.bottom = y > bound.bottom ? y : bound.bottom;
        }
        bound.sort();

        return bound;
    }
}
