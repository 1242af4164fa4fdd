/*
 * Timer task that calls startCycle on the slider from the timer's thread.
 */
package com.bellelin.funnyface.custom;

import java.util.TimerTask;

class SliderSlideTask extends TimerTask {
    final SliderLayout slider;

    SliderSlideTask(SliderLayout sliderLayout) {
        this.slider = sliderLayout;
    }

    @Override
    public void run() {
        slider.startCycle();
    }
}
