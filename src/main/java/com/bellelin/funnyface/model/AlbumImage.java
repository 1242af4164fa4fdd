package com.bellelin.funnyface.model;

/**
 * One media-store image: its row id, file path and bucket name.
 */
public class AlbumImage {
    /**
     * Holds the media store's _id; the path and bucket name come from the same row.
     */
    private int id;
    private String path;
    private String albumName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}
