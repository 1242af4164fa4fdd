/*
 * Timer task that sends an empty message to cycleHandler, so the slide change runs on the
 * handler's thread instead of the timer's.
 */
package com.bellelin.funnyface.custom;

import java.util.TimerTask;

class SliderMessageTask extends TimerTask {
    final SliderLayout slider;

    SliderMessageTask(SliderLayout sliderLayout) {
        this.slider = sliderLayout;
    }

    @Override
    public void run() {
        slider.cycleHandler.sendEmptyMessage(0);
    }
}
