/*
 * Dialog button handler that dismisses the dialog and then finishes MorePicsActivity, so pressing
 * it leaves that screen.
 */
package com.bellelin.funnyface;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnClickListener {
    final MorePicsActivity activity;

    FinishOnDismissListener(MorePicsActivity morePicsActivity) {
        this.activity = morePicsActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
