/*
 * Filters key presses for a KeyDialog, deciding for each key code whether the dialog sees it.
 */
package com.bellelin.funnyface.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final KeyDialog dialog;

    BackKeyListener(KeyDialog dialog) {
        this.dialog = dialog;
    }

    // consumes the back and search keys so the dialog stays open
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_SEARCH:
                // Returning true marks the key event as handled, so the dialog's default back
                // handling, which would cancel it, does not run.
                return true;
            default:
                return false;
        }
    }
}
