/*
 * Dialog click handler with an empty onClick, for a button that should trigger no extra action
 * when pressed.
 */
package com.bellelin.funnyface;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final MyPhotosActivity activity;

    NoOpDialogListener(MyPhotosActivity myPhotosActivity) {
        this.activity = myPhotosActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
