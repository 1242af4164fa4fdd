/*
 * Moves the slider to its next slide, passing true, on any message; SliderMessageTask sends these
 * from a timer thread.
 */
package com.bellelin.funnyface.custom;

import android.os.Handler;
import android.os.Message;

class SliderHandler extends Handler {
    final SliderLayout slider;

    SliderHandler(SliderLayout sliderLayout) {
        this.slider = sliderLayout;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        slider.showNextSlide(true);
    }
}
