package com.bellelin.funnyface.dialog;

import android.content.res.Configuration;
import android.widget.LinearLayout;

/**
 * Lays the crop screen's image and controls out for the screen's orientation: stacked in portrait,
 * side by side in landscape.
 */
public class LayoutUtils {
    public static void adjustLayout(LinearLayout rootLayout) {
        // Orientation is read at call time, so this follows rotation only when called again. Any
        // value other than landscape gives a vertical layout.
        int orientation = rootLayout.getResources().getConfiguration().orientation;
        rootLayout.setOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }
}
