package com.bellelin.funnyface.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.Timer;

/**
 * Pager that moves to the next slide every few seconds once startCycle runs; a touch pauses the
 * cycle, which restarts a little after the finger is lifted.
 */
public class SliderLayout extends ViewPager {
    private static final long SLIDE_MILLIS = 4000;
    final Handler cycleHandler = new SliderHandler(this);
    private Timer cycleTimer;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new SliderTouchListener(this));
    }

    public void showNextSlide(boolean smooth) {
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            // The index wraps around. For example, with 3 slides, item 2 goes to 0.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), smooth);
        }
    }

    public void startCycle() {
        // Any running timer is cancelled first so that two cycles never run at once.
        stopCycle();
        cycleTimer = new Timer();
        cycleTimer.schedule(new SliderMessageTask(this), SLIDE_MILLIS, SLIDE_MILLIS);
    }

    public void restartCycle() {
        stopCycle();
        cycleTimer = new Timer();
        // This schedules a single task after SLIDE_MILLIS, with no period.
        cycleTimer.schedule(new SliderSlideTask(this), SLIDE_MILLIS);
    }

    private void stopCycle() {
        if (cycleTimer != null) {
            // A cancelled java.util.Timer cannot be rescheduled, which is why each start creates a
            // new one.
            cycleTimer.cancel();
        }
    }
}
