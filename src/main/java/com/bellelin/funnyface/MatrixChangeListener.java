/*
 * Callback that the touch, fling, pinch and zoom-animation handlers call after they change the
 * image matrix.
 */
package com.bellelin.funnyface;

public interface MatrixChangeListener {
    void onMatrixChanged();
}
