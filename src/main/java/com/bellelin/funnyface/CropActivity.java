/*
 * Hosts CropFragment and takes its cropped result. onBitmapCropped stores a non-null bitmap in the
 * shared EditorState as the overlay. If undo is available, it locks the editor state, clears the
 * undo flag and moves on to DrawActivity; otherwise it only finishes. A null bitmap changes
 * nothing, and the activity stays open.
 */
package com.bellelin.funnyface;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bellelin.funnyface.fragment.CropFragment;
import com.bellelin.funnyface.util.EditorState;
import com.google.firebase.analytics.FirebaseAnalytics;

public class CropActivity extends AppCompatActivity {
    private FirebaseAnalytics analytics;

    private void showCropFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment itself, so adding it only when
        // there is no saved state avoids a second stacked copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    CropFragment.newInstance()).commit();
        }
    }

    public void onBitmapCropped(Bitmap croppedBitmap) {
        if (croppedBitmap != null) {
            EditorState.overlayBitmap = croppedBitmap;
            if (EditorState.isUndoAvailable) {
                // These flags change before DrawActivity starts, so that activity sees the new
                // state.
                EditorState.isLocked = true;
                EditorState.isUndoAvailable = false;
                Intent i = new Intent(CropActivity.this, DrawActivity.class);
                startActivity(i);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        analytics = FirebaseAnalytics.getInstance(this);
        showCropFragment(savedInstanceState);
    }
}
