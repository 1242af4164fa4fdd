/*
 * Loads a sticker image from the assets folder "img/" when its thumbnail is clicked. It appends
 * the image to DrawActivity.drawables, with a matching opacity of 100 in drawableProgress, and
 * adds it to the sticker view. A failure while opening or decoding is only printed, and nothing
 * else changes.
 */
package com.bellelin.funnyface;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bellelin.funnyface.StickerView.DrawableSticker;
import com.bellelin.funnyface.util.EditorState;

import java.io.InputStream;

class AssetStickerListener implements View.OnClickListener {
    final String[] assetNames;
    final DrawActivity activity;
    final int index;

    AssetStickerListener(DrawActivity drawActivity, String[] strArr, int i) {
        this.activity = drawActivity;
        this.assetNames = strArr;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        try {
            InputStream open = this.activity.getAssets().open("img/" + this.assetNames[this.index]);
            if (open != null) {
                Drawable createFromStream = Drawable.createFromStream(open, null);
                open.close();
                DrawActivity.drawables.add(createFromStream);
                // Set before setProgress so that AlphaSeekBarListener ignores the change this
                // reset causes and doesn't apply alpha to the selected sticker.
                EditorState.skipOpacityChange = true;
                DrawActivity.opacitySeekBar.setProgress(100);
                // Added right after the drawable so both lists stay aligned by index.
                DrawActivity.drawableProgress.add(Integer.valueOf(DrawActivity.opacitySeekBar.getProgress()));
                this.activity.stickerView.addSticker(new DrawableSticker(createFromStream));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
