/*
 * Callbacks for sticker clicks, deletions and additions, and for finished drags or zooms, each
 * receiving the affected sticker.
 */
package com.bellelin.funnyface.StickerView;

public interface StickerListener {

    void onStickerClicked(StickerItem stickerItem);

    void onStickerDeleted(StickerItem stickerItem);

    void onStickerDragFinished(StickerItem stickerItem);

    void onStickerZoomFinished(StickerItem stickerItem);

    void onStickerAdded(StickerItem stickerItem);
}
