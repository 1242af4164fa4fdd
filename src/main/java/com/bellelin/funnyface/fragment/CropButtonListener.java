/*
 * Routes each button of the crop screen to CropFragment's CropImageView: the rotate buttons turn
 * the image by 90 degrees either way, the ratio buttons switch the crop frame mode, and Done
 * starts the storage permission check that ends in saving the crop. It reads the fragment's
 * package-private cropImageView field, which bindCropButtons assigns before attaching this
 * listener.
 */
package com.bellelin.funnyface.fragment;

import android.view.View;

import com.bellelin.funnyface.R;
import com.isseiaoki.simplecropview.CropImageView;

class CropButtonListener implements View.OnClickListener {
    final CropFragment fragment;

    CropButtonListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so one shared instance serves all thirteen buttons that
        // bindCropButtons binds.
        switch (v.getId()) {
            case R.id.buttonRotateLeft:
                // ROTATE_M90D is the negative-90-degree counterpart of the ROTATE_90D used by the
                // right button.
                fragment.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                fragment.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.buttonDone:
                // Done does not crop directly: the helper saves at once only when write storage is
                // already granted, otherwise it asks for the permission first.
                PermissionHelper.checkStoragePermission(fragment);
                break;
            case R.id.buttonFitImage:
                fragment.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.button1_1:
                fragment.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.button3_4:
                fragment.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.button4_3:
                fragment.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button9_16:
                fragment.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.button16_9:
                fragment.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.buttonCustom:
                // A fixed 7:5 frame, width 7 to height 5, not a ratio the user chooses.
                fragment.cropImageView.setCustomRatio(7, 5);
                break;
            case R.id.buttonFree:
                fragment.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.buttonCircle:
                fragment.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case R.id.buttonShowCircleButCropAsSquare:
                // CIRCLE_SQUARE shows a circular frame while the cropped result is the square area
                // around it.
                fragment.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                break;
        }
    }
}
