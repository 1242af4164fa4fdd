/*
 * Returns the display width in pixels from the system-wide resources, so no Context is needed.
 */
package com.bellelin.funnyface.util;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
