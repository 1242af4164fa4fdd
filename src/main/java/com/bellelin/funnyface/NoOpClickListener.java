/*
 * Dialog button handler whose onClick does nothing; the button needs no work beyond the dialog's
 * own handling.
 */
package com.bellelin.funnyface;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final MyPhotosActivity activity;

    NoOpClickListener(MyPhotosActivity myPhotosActivity) {
        this.activity = myPhotosActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
