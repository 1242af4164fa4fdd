/*
 * Plain holder filled by a media-store scan; getImages returns the list itself, so callers add
 * images straight to it.
 */
package com.bellelin.funnyface.model;

import java.util.ArrayList;

/**
 * A media-store bucket: its name, its first image as cover, and its images.
 */
public class Album {
    private int id;
    private String name;
    private String coverPath;
    /**
     * Starts empty, never null, so images can be added without a null check.
     */
    private ArrayList<AlbumImage> images = new ArrayList<>();

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public ArrayList<AlbumImage> getImages() {
        return images;
    }
}
