/*
 * Handles the opacity seek bar. Each progress change writes the 0–100 value to two labels. It then
 * applies that value as alpha to the drawable at EditorState.selectedStickerIndex and swaps the
 * sticker view's current sticker for a new wrapper. When the drag ends, the value is stored in
 * drawableProgress at the same index. A one-shot flag in EditorState lets the listener ignore the
 * reset made when a sticker is added.
 */
package com.bellelin.funnyface;

import android.widget.SeekBar;

import com.bellelin.funnyface.StickerView.DrawableSticker;
import com.bellelin.funnyface.util.EditorState;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DrawActivity activity;

    AlphaSeekBarListener(DrawActivity drawActivity) {
        this.activity = drawActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skip the one change caused by resetting the seek bar for a newly added sticker
        if (EditorState.skipOpacityChange) {
            EditorState.skipOpacityChange = false;
            return;
        }
        DrawActivity.progressText.setText(String.valueOf(progress));
        DrawActivity.progressPercentText.setText(String.valueOf(progress));
        // Only emptiness is checked, so selectedStickerIndex must already point inside the list.
        if (DrawActivity.drawables.size() != 0) {
            // Maps percent to the 0–255 alpha range with integer division; for example, 50 gives
            // 12750 / 100 = 127.
            int alpha = (progress * 255) / 100;
            DrawActivity.drawables.get(EditorState.selectedStickerIndex).setAlpha(alpha);
            this.activity.stickerView.replaceSticker(new DrawableSticker(DrawActivity.drawables.get(EditorState.selectedStickerIndex)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (DrawActivity.drawableProgress.size() != 0) {
            // Keeps the stored opacity per sticker, which relies on drawables and drawableProgress
            // sharing indexes.
            DrawActivity.drawableProgress.set(EditorState.selectedStickerIndex, Integer.valueOf(seekBar.getProgress()));
        }
    }
}
