/*
 * Dialog confirm handler that deletes the files ImageFileFilter accepts in the public "Funny Face
 * Photo Editor/Images" folder, then resets MyPhotosActivity: it empties the adapter, disables the
 * delete button and shows a new MyPhotosFragment. If the folder does not exist, nothing changes.
 */
package com.bellelin.funnyface;

import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;

import com.bellelin.funnyface.fragment.ImageFileFilter;
import com.bellelin.funnyface.fragment.MyPhotosFragment;

import java.io.File;

class DeleteImagesOnClickListener implements DialogInterface.OnClickListener {
    final MyPhotosActivity activity;

    DeleteImagesOnClickListener(MyPhotosActivity myPhotosActivity) {
        this.activity = myPhotosActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        File file = new File(Environment.getExternalStoragePublicDirectory("Funny Face Photo Editor/Images"), "");
        if (file.exists()) {
            Log.e("if1", "if1");
            // listFiles keeps only the entries the filter accepts.
            this.activity.photoFiles = file.listFiles(new ImageFileFilter(this));
            // Cleared first, so the paths deleted are those just listed.
            this.activity.photoList.clear();
            for (int i = 0; i < this.activity.photoFiles.length; i++) {
                this.activity.photoList.add(this.activity.photoFiles[i]);
            }
            for (int i = 0; i < this.activity.photoFiles.length; i++) {
                // Rebuilds each File from its string form, which is its path, and deletes it; the
                // screen is reset afterwards whatever delete() returns.
                new File(this.activity.photoList.get(i) + "").delete();
            }
            this.activity.photoAdapter.deleteAllImages();
            this.activity.deleteButton.setAlpha(0.5f);
            this.activity.deleteButton.setEnabled(false);
            this.activity.currentFragment = MyPhotosFragment.newInstance();
            this.activity.showFragment(this.activity.currentFragment);
        }
    }
}
