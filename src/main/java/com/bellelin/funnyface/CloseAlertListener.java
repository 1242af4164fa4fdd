/*
 * Button handler for the alert built by ShowNoInternetAlert: it dismisses the dialog, then
 * finishes the MoreStcikerActivity the alert was shown over.
 */
package com.bellelin.funnyface;

import android.content.DialogInterface;

class CloseAlertListener implements DialogInterface.OnClickListener {
    final ShowNoInternetAlert runnable;

    CloseAlertListener(ShowNoInternetAlert showNoInternetAlert) {
        this.runnable = showNoInternetAlert;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.runnable.activity.finish();
    }
}
