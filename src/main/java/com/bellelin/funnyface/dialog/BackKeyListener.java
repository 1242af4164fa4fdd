package com.bellelin.funnyface.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps the dialog open against hardware keys.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
    final KeyDialog dialog;

    BackKeyListener(KeyDialog dialog) {
        this.dialog = dialog;
    }

    // consumes the back and search keys so the dialog stays open
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int i2 = i;
        switch (i2) {
            // Key code 4 is KEYCODE_BACK and 84 is KEYCODE_SEARCH; returning true consumes them.
            case 4:
            case 84:
                return true;
            default:
                return false;
        }
    }
}
