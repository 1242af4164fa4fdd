/*
 * Applies a chosen palette colour to the selected sticker. The hex string is stored in EditorState
 * and turned into a multiply colour filter on the drawable at selectedStickerIndex. The sticker
 * view's current sticker is then replaced with the tinted drawable. The swatch index is recorded
 * and passed to highlightColor so the activity can mark it.
 */
package com.bellelin.funnyface;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bellelin.funnyface.StickerView.DrawableSticker;
import com.bellelin.funnyface.util.EditorState;

class BackgroundColorListener implements View.OnClickListener {
    final String colorHex;
    final DrawActivity activity;
    final int index;

    BackgroundColorListener(DrawActivity drawActivity, String str, int i) {
        this.activity = drawActivity;
        this.colorHex = str;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        EditorState.selectedColor = this.colorHex;
        Log.e(DrawActivity.TAG, "Share.BG_COLOR : " + EditorState.selectedColor);
        // The body runs once per drawable, each time on the same selected drawable; with an empty
        // list the loop never runs and nothing changes.
        for (int i = 0; i < DrawActivity.drawables.size(); i++) {
            if (DrawActivity.drawables.size() != 0) {
                // MULTIPLY tints the image: white areas take on the full colour and black stays
                // black.
                DrawActivity.drawables.get(EditorState.selectedStickerIndex).setColorFilter(new PorterDuffColorFilter(Color.parseColor(EditorState.selectedColor), PorterDuff.Mode.MULTIPLY));
                // A fresh wrapper around the same drawable is handed to the view so it redraws
                // with the new filter.
                this.activity.stickerView.replaceSticker(new DrawableSticker(DrawActivity.drawables.get(EditorState.selectedStickerIndex)));
                EditorState.selectedColorIndex = this.index;
                this.activity.highlightColor(this.index);
            } else {
                Toast.makeText(this.activity, "First select sticker.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
