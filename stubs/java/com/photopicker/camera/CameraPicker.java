package com.photopicker.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Stand-in for the image picker library (not served here): openCamera offers a chooser of the
 * gallery (image/*) and the camera, which captures into a file; getPickedImageUri turns the
 * result into the picked or captured image's Uri, or null when the pick was cancelled or is not
 * its own.
 */
public class CameraPicker {
    static final int REQUEST_CODE = 7301;

    static File captureFile(Activity activity) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, "camera_capture.jpg");
    }

    public static void openCamera(Activity activity, String title) {
        File file = captureFile(activity);
        file.delete();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, outputUri(activity, file));
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        activity.startActivityForResult(chooser, REQUEST_CODE);
    }

    // The camera app writes through the app's FileProvider where it declares one.
    private static Uri outputUri(Activity activity, File file) {
        try {
            ProviderInfo[] providers = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                if (provider.name.endsWith("FileProvider")) {
                    return FileProvider.getUriForFile(activity, provider.authority, file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    public static Uri getPickedImageUri(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        File file = captureFile(activity);
        return file.length() > 0 ? Uri.fromFile(file) : null;
    }
}
