/*
 * Click handler that sends a tap on its view to MoreStcikerActivity.onBackPressed, the same method
 * the system back key triggers.
 */
package com.bellelin.funnyface;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final MoreStcikerActivity activity;

    BackPressClickListener(MoreStcikerActivity moreStcikerActivity) {
        this.activity = moreStcikerActivity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
