package com.bellelin.funnyface;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoomable image: the image is fitted to the view when set (zoom 1); pinch and double tap zoom it
 * between minZoom and maxZoom, and drags and flings move it without leaving the view. The touch,
 * gesture, scale, fling and zoom-animation helpers beside it drive the matrix.
 */
public class TouchImageView extends ImageView {
    enum State { NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM }

    Context context;
    Matrix matrix = new Matrix();
    float[] matrixValues = new float[9];
    State state = State.NONE;
    /**
     * Zoom is relative to the fitted size, so 1 means the whole image fits inside the view.
     */
    float currentZoom = 1f;
    float minZoom = 1f;
    float maxZoom = 3f;
    int viewWidth;
    int viewHeight;
    private float fitWidth;
    private float fitHeight;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    FlingRunnable fling;
    View.OnTouchListener touchListener;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    MatrixChangeListener matrixChangeListener;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new MatrixTouchListener(this));
    }

    void setState(State state) {
        this.state = state;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    float getImageWidth() {
        return fitWidth * currentZoom;
    }

    float getImageHeight() {
        return fitHeight * currentZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    private void fitImageToView() {
        Drawable drawable = getDrawable();
        // The constructor of ImageView can set a drawable before the fields above exist.
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // The smaller ratio makes the whole image fit. For example, a 1080x1920 view with a
        // 2000x1000 image gives scale 0.54, a 1080x540 fitted size, and a translation of (0, 690).
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        fitWidth = scale * drawable.getIntrinsicWidth();
        fitHeight = scale * drawable.getIntrinsicHeight();
        // Any earlier zoom or pan is discarded whenever the drawable or the view size changes.
        currentZoom = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
        setImageMatrix(matrix);
    }

    /** A drag moves the image only along an axis where it is larger than the view. */
    float adjustDragDelta(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /** Pulls the image back so that it does not leave the view. */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float dx = fixOffset(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float dy = fixOffset(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        matrix.postTranslate(dx, dy);
    }

    private static float fixOffset(float translation, float viewSize, float contentSize) {
        // The translation must stay within [view-content, 0] when the content is larger and [0,
        // view-content] when it is smaller. For example, with view 1000 and content 1500, a
        // translation of 100 is pulled back by -100.
        float min = Math.min(0, viewSize - contentSize);
        float max = Math.max(0, viewSize - contentSize);
        return translation < min ? min - translation : translation > max ? max - translation : 0;
    }

    /** After a zoom: inside the view, and centred along an axis where it is smaller than the view. */
    void fixScaleTranslation() {
        // The translation is clamped first. Then, on any axis where the image is smaller than the
        // view, centring overrides the clamp.
        fixTranslation();
        matrix.getValues(matrixValues);
        if (getImageWidth() < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        matrix.setValues(matrixValues);
    }

    /** Zooms by the factor around the focus; a stretch may go a quarter past the limits. */
    void scaleImage(double factor, float focusX, float focusY, boolean stretch) {
        // With minZoom 1 and maxZoom 3, a stretch may range from 0.75 to 3.75.
        float lower = stretch ? minZoom * 0.75f : minZoom;
        float upper = stretch ? maxZoom * 1.25f : maxZoom;
        float original = currentZoom;
        currentZoom = Math.max(lower, Math.min(upper, (float) (currentZoom * factor)));
        // The applied scale is the clamped ratio, so a factor past the limit zooms only up to the
        // limit. For example, zoom 2.5 with factor 2 and upper 3 gives scale 1.2.
        float scale = currentZoom / original;
        matrix.postScale(scale, scale, focusX, focusY);
        fixScaleTranslation();
    }

    PointF touchToBitmap(float x, float y, boolean clip) {
        Drawable drawable = getDrawable();
        // With no drawable, or no fitted size yet, coordinates pass through unchanged and the
        // division by zero below is avoided.
        if (drawable == null || getImageWidth() == 0) {
            return new PointF(x, y);
        }
        matrix.getValues(matrixValues);
        // This undoes the translation and then the fit-and-zoom scale. For example, a 1000 px wide
        // bitmap shown 500 px wide maps an offset of 100 to 200.
        float bitmapX = (x - matrixValues[Matrix.MTRANS_X]) * drawable.getIntrinsicWidth() / getImageWidth();
        float bitmapY = (y - matrixValues[Matrix.MTRANS_Y]) * drawable.getIntrinsicHeight() / getImageHeight();
        // Clipping keeps the result within 0 and the bitmap's intrinsic size on each axis.
        if (clip) {
            bitmapX = Math.max(0, Math.min(bitmapX, drawable.getIntrinsicWidth()));
            bitmapY = Math.max(0, Math.min(bitmapY, drawable.getIntrinsicHeight()));
        }
        return new PointF(bitmapX, bitmapY);
    }

    PointF bitmapToTouch(float bitmapX, float bitmapY) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return new PointF(bitmapX, bitmapY);
        }
        matrix.getValues(matrixValues);
        // This is the inverse of touchToBitmap without clipping, using the same translation and
        // displayed size.
        return new PointF(matrixValues[Matrix.MTRANS_X] + getImageWidth() * bitmapX / drawable.getIntrinsicWidth(),
                matrixValues[Matrix.MTRANS_Y] + getImageHeight() * bitmapY / drawable.getIntrinsicHeight());
    }

    void postOnAnimationCompat(Runnable runnable) {
        postOnAnimation(runnable);
    }
}
