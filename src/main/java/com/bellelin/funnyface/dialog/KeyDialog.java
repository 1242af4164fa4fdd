package com.bellelin.funnyface.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Spinner shown while a crop is saved; back and search can't close it, only its owner.
 */
public class KeyDialog extends DialogFragment {

    public static KeyDialog newInstance() {
        KeyDialog dialog = new KeyDialog();
        // This is set on the fragment, not on the dialog. DialogFragment passes it on to the
        // dialog it creates.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please Wait...");
        dialog.setIndeterminate(true);
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }
}
