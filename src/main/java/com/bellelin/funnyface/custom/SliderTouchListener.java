/*
 * Lets a touch on the slider reset its automatic cycle while the view still handles the touch
 * itself.
 */
package com.bellelin.funnyface.custom;

import android.view.MotionEvent;
import android.view.View;

class SliderTouchListener implements View.OnTouchListener {
    final SliderLayout slider;

    SliderTouchListener(SliderLayout sliderLayout) {
        this.slider = sliderLayout;
    }

    // restarts the slide cycle once the finger is lifted
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                slider.restartCycle();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
