package com.bellelin.funnyface.model;

/**
 * One sticker of a pack, by its image URL.
 */
public class StickerModel {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Named setImage, but fills imageUrl, which getImageUrl returns.
     */
    public void setImage(String image) {
        this.imageUrl = image;
    }
}
