/*
 * A DrawableSticker that also keeps a circle centre and radius (30 by default) and can paint that
 * circle under its drawable.
 */
package com.bellelin.funnyface.StickerView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class CircleSticker extends DrawableSticker {
    private float centerX;
    private float centerY;
    private float radius = 30f;
    private float borderWidth = 10f;

    public CircleSticker(Drawable drawable) {
        super(drawable);
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    /**
     * The circle is drawn first, in plain canvas coordinates, and then the drawable is drawn
     * through the sticker matrix, so the drawable sits on top and the matrix never moves the
     * circle.
     */
    public void drawCircle(Canvas c, Paint mBitmapPaint) {
        c.drawCircle(centerX, centerY, radius, mBitmapPaint);
        super.draw(c);
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;

    }

    public float getRadius() {
        return radius;
    }


}
