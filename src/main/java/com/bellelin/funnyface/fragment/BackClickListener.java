/*
 * Finishes the crop fragment's host activity when the toolbar's back image is tapped.
 */
package com.bellelin.funnyface.fragment;

import android.view.View;

import com.bellelin.funnyface.R;

class BackClickListener implements View.OnClickListener {
    final CropFragment fragment;

    BackClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
        // Must come right after finish() so this slide pair replaces the default exit animation.
        fragment.getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
