/*
 * Runnable that shows a "Check Internet Connection" alert over MoreStcikerActivity. Its only
 * button goes to CloseAlertListener, which dismisses the alert and finishes the activity.
 */
package com.bellelin.funnyface;

class ShowNoInternetAlert implements Runnable {
    final MoreStcikerActivity activity;

    ShowNoInternetAlert(MoreStcikerActivity moreStcikerActivity) {
        this.activity = moreStcikerActivity;
    }

    public void run() {
        new android.support.v7.app.AlertDialog.Builder(this.activity).setTitle("Alert!").setMessage("Check Internet Connection and try again.").setPositiveButton(android.R.string.yes, new CloseAlertListener(this)).setIcon(17301543).show();
    }
}
