/*
 * A sticker backed by a Drawable: it draws the drawable at its intrinsic size, transformed by the
 * sticker matrix, and reports that size as its width and height.
 */
package com.bellelin.funnyface.StickerView;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends StickerItem {
    private Drawable drawable;
    private Rect bounds;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        matrix = new Matrix();
        // The bounds are fixed once, here; a null drawable gives a 0x0 rect because getWidth and
        // getHeight fall back to 0.
        bounds = new Rect(0, 0, getWidth(), getHeight());

    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore stop the sticker matrix from carrying over to later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        int width = 0;

        try {
            width = drawable.getIntrinsicWidth();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return width;
    }

    @Override
    public int getHeight() {
        int height = 0;
        try {
            height = drawable.getIntrinsicHeight();
        } catch (NullPointerException e) {
        }
        return height;
    }


    /**
     * Drops the drawable after the base release; from then on width and height read as 0.
     */
    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }

}
