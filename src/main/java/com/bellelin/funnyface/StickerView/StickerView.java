/*
 * Keeps its stickers in one list and edits each through that sticker's own Matrix. Outside code
 * calls addSticker, replaceSticker, setCurrentColor and clearSelection, while onTouchEvent picks
 * the sticker under the finger and, on every move, rebuilds its matrix from a copy taken at the
 * start of the gesture. Every change of selection goes through select, which also writes
 * EditorState.isStickerSelected and selectedStickerIndex. An optional StickerListener hears about
 * adds, taps, and the end of each drag or zoom.
 */
package com.bellelin.funnyface.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bellelin.funnyface.DrawActivity;
import com.bellelin.funnyface.util.EditorState;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers through their matrices over the photo. A touch selects the topmost sticker
 * under the finger; one finger then moves it, two fingers scale and rotate it. The selected sticker
 * has a border until clearSelection. The selection is published in EditorState: hasText while one
 * is selected, textSize its index in DrawActivity.drawables, and hasFrames while there is no
 * sticker at all.
 */
public class StickerView extends View {
    /**
     * Draw order and hit order: the last element is drawn on top and is tested first on touch.
     */
    private final List<StickerItem> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copy of the selected sticker's matrix when the current gesture began; each ACTION_MOVE
     * starts again from it.
     */
    private final Matrix downMatrix = new Matrix();
    private StickerItem selected;
    private StickerListener stickerListener;
    /**
     * Set when a second finger lands on a selected sticker and cleared only by the next
     * ACTION_DOWN that hits a sticker.
     */
    private boolean twoFingers;
    /**
     * Gesture start values: the first finger's position for drags, and the spacing and angle in
     * degrees between two fingers for pinches.
     */
    private float downX, downY, downDistance, downAngle;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.WHITE);
        // The flags are read through the class, not through this view, so each new editor view
        // starts them from no selection and no stickers.
        EditorState.isStickerSelected = false;
        EditorState.noStickerAdded = true;
    }

    public void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    /** Adds the sticker centred in the view, on top of the others. */
    public void addSticker(StickerItem sticker) {
        // Overwrites any earlier transform; before the first layout the size is 0x0, which
        // onSizeChanged corrects. Example: a 200x100 sticker in a 1000x800 view is translated to
        // (400, 350).
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        EditorState.noStickerAdded = false;
        if (stickerListener != null) {
            stickerListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /** Puts the sticker in the selected one's place, with its position, size and angle. */
    public void replaceSticker(StickerItem sticker) {
        if (selected == null) {
            return;
        }
        // The new sticker takes the old one's slot in the list, so it stays at the same depth
        // among the others.
        sticker.getMatrix().set(selected.getMatrix());
        stickers.set(stickers.indexOf(selected), sticker);
        select(sticker);
    }

    /** Tints the selected sticker with the colour. */
    public void setCurrentColor(int color) {
        if (selected != null) {
            // MULTIPLY multiplies each colour channel, so white areas take the colour and black
            // stays black.
            selected.getDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            invalidate();
        }
    }

    public void clearSelection() {
        select(null);
    }

    private void select(StickerItem sticker) {
        selected = sticker;
        // The index is written only when something is selected; clearing leaves the last index in
        // EditorState.
        EditorState.isStickerSelected = sticker != null;
        if (sticker != null) {
            // List.indexOf gives -1 when the drawable is not in DrawActivity.drawables.
            EditorState.selectedStickerIndex = DrawActivity.drawables.indexOf(sticker.getDrawable());
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stickers keep their place relative to the centre; those added before the first layout
        // (at the centre of a 0x0 view) land in the centre of the laid-out one.
        for (StickerItem sticker : stickers) {
            sticker.getMatrix().postTranslate((w - oldw) / 2f, (h - oldh) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selected != null) {
            // The lines join the mapped points as pairs (0,1), (1,3), (3,2) and (2,0), closing an
            // outline through all four.
            float[] p = selected.getMappedBorderPoints();
            canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                    p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                StickerItem touched = null;
                // Searching from the end lets the topmost sticker win where several overlap; a tap
                // on empty space selects null and removes the border.
                for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                    if (stickers.get(i).contains2(event.getX(), event.getY())) {
                        touched = stickers.get(i);
                    }
                }
                select(touched);
                if (touched == null) {
                    // Returning true still takes this gesture's later events; they find no
                    // selection and do nothing.
                    return true;
                }
                if (stickerListener != null) {
                    stickerListener.onStickerClicked(touched);
                }
                twoFingers = false;
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(touched.getMatrix());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the pinch baseline; a third finger does not reset
                // it.
                if (selected != null && event.getPointerCount() == 2) {
                    twoFingers = true;
                    downDistance = distance(event);
                    downAngle = angle(event);
                    downMatrix.set(selected.getMatrix());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    break;
                }
                Matrix matrix = selected.getMatrix();
                // The whole gesture is reapplied to the saved matrix instead of being added to the
                // current one, so every delta counts from the gesture's start.
                matrix.set(downMatrix);
                // downDistance > 0 guards the division when both fingers landed on one point.
                // Example: fingers 100 px apart at the start and 150 px now give scale 1.5 about
                // their midpoint, then a turn by the change in their angle.
                if (twoFingers && event.getPointerCount() >= 2 && downDistance > 0) {
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    float scale = distance(event) / downDistance;
                    matrix.postScale(scale, scale, midX, midY);
                    matrix.postRotate(angle(event) - downAngle, midX, midY);
                } else if (!twoFingers) {
                    matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (selected != null && stickerListener != null) {
                    // The flag tells the listener whether the finished gesture was a zoom or a
                    // drag.
                    if (twoFingers) {
                        stickerListener.onStickerZoomFinished(selected);
                    } else {
                        stickerListener.onStickerDragFinished(selected);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Reads pointers 0 and 1 only; the callers act only when at least two pointers are down.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Angle from finger 0 to finger 1; since screen y grows downward, an increase turns clockwise
     * on screen, the same way postRotate does.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
