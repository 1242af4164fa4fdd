/*
 * The base for movable stickers. Subclasses supply the drawable, the size and the drawing, while
 * this class holds the transform matrix and the flip flag. From those two it derives the corners,
 * centre, rotation and hit test. A subclass must set matrix before any mapping or rotation method
 * runs, since each of them reads it.
 */
package com.bellelin.funnyface.StickerView;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class StickerItem {
    protected Matrix matrix;
    protected boolean flipped;
    /**
     * A scratch buffer shared by every getMatrixValue call and overwritten on each read.
     */
    private float[] matrixValues = new float[9];


    private float computeRotation(Matrix m) {
        // For a rotation by t, MSKEW_X is -sin t and MSCALE_X is cos t. At 90 degrees that gives
        // atan2(-1, 0) = -90, which is negated to 90.
        double rad = Math.atan2(getMatrixValue(m, Matrix.MSKEW_X), getMatrixValue(m, Matrix.MSCALE_X));
        return (float) -(rad * (180d / Math.PI));
    }

    private float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }


    public abstract void draw(Canvas canvas);

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    /**
     * A hit test that undoes the rotation: the corners and the touch point are turned by -rotation
     * about the origin, so the box is taken around an upright outline. A square turned 45 degrees
     * is tested against itself, not against the larger box around its diamond.
     */
    public boolean contains2(float x, float y) {
        Matrix tmpMatrix = new Matrix();
        tmpMatrix.setRotate(-getRotation());

        float[] mappedBorderPoints = new float[8];
        float[] mappedTestPoint = new float[2];

        tmpMatrix.mapPoints(mappedBorderPoints, getMappedBorderPoints());
        tmpMatrix.mapPoints(mappedTestPoint, new float[]{x, y});

        RectF bound = BoundsUtil.getBounds(mappedBorderPoints);

        return bound.contains(mappedTestPoint[0], mappedTestPoint[1]);
    }

    /**
     * Maps x,y pairs through the sticker matrix into a new array and leaves the input unchanged.
     */
    public float[] mapPoints(float[] dst) {
        float[] result = new float[dst.length];
        matrix.mapPoints(result, dst);
        return result;
    }

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();


    public void release() {

    }


    public boolean isFlipped() {
        return flipped;
    }


    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * The corners come in the order top-left, top-right, bottom-left, bottom-right. When flipped,
     * each row's two x values trade places, so the first pair becomes (width, 0).
     */
    public float[] getBorderPoints() {
        float[] points;
        if (!flipped) {
            points = new float[]{
                    0f, 0f,
                    getWidth(), 0f,
                    0f, getHeight(),
                    getWidth(), getHeight()};
        } else {
            points = new float[]{
                    getWidth(), 0f,
                    0f, 0f,
                    getWidth(), getHeight(),
                    0f, getHeight()};
        }
        return points;
    }

    public float[] getMappedBorderPoints() {
        float[] dst = new float[8];
        matrix.mapPoints(dst, getBorderPoints());
        return dst;
    }

    public PointF getCenterPoint() {
        // This is integer division, so a width of 101 gives a centre x of 50, not 50.5.
        return new PointF(getWidth() / 2, getHeight() / 2);
    }


    public PointF getMappedCenterPoint() {
        PointF centerPoint = getCenterPoint();
        float[] mappedPoints = mapPoints(new float[]{centerPoint.x, centerPoint.y});
        return new PointF(mappedPoints[0], mappedPoints[1]);
    }

    public float getRotation() {
        return computeRotation(matrix);
    }

}
