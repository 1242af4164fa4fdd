/*
 * Accepts file names ending in .jpg, .jpeg or .png for File.listFiles. The constructor argument is
 * only stored.
 */
package com.bellelin.funnyface.fragment;

import java.io.File;
import java.io.FilenameFilter;

public class ImageFileFilter implements FilenameFilter {

    final Object fragment;
    public ImageFileFilter(Object my_photos) {
        fragment = my_photos;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Matching is case-sensitive, so "a.png" passes and "a.PNG" does not.
        return name.endsWith(".jpg") ||
                name.endsWith(".jpeg") ||
                name.endsWith(".png");
    }
}
