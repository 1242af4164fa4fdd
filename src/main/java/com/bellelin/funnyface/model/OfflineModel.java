package com.bellelin.funnyface.model;

/**
 * A sticker image URL kept beside the sticker list for offline use.
 */
public class OfflineModel {
    private String image;

    /**
     * Stores the URL as given; nothing is fetched or checked here.
     */
    public void setImage(String image) {
        this.image = image;
    }
}
