/*
 * Runs the main menu with four tiles: take a photo, pick from the gallery, open saved photos, or
 * go on to the category home page. The three photo tiles first check storage-write and camera
 * permissions; when either is missing, the tile's choice is stored in pendingAction, the missing
 * permissions are requested, and onRequestPermissionsResult resumes that choice after a grant. A
 * result delivered to onActivityResult is turned into an image Uri by CameraPicker, stored in the
 * static EditorState and handed to CropActivity. onCreate also records the screen size, resets two
 * preferences, and enables the more tile and ad image according to AppData.isLoading.
 */
package com.bellelin.funnyface;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class Splash_MenuActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    private static final String tag = Splash_MenuActivity.class.getSimpleName();
    private com.google.firebase.analytics.FirebaseAnalytics analytics;
    private ImageView adImage;
    private RelativeLayout cameraLayout;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private RelativeLayout freeLayout;
    private RelativeLayout galleryLayout;
    private ImageView logoImage;
    /**
     * Filled by checkPermissions with the permissions not yet granted; requestPermissions is
     * passed this list, so checkPermissions must run just before each request.
     */
    private List<String> permissionsNeeded = new ArrayList<>();
    /**
     * Records which tile asked for permissions ("camera", "gallery" or "my_photos") so the
     * permission result can resume it.
     */
    private String pendingAction = "";
    /**
     * Sent with every permission request; results carrying any other code are ignored.
     */
    private int permissionRequestCode = 23;
    private RelativeLayout moreLayout;

    private void initViews() {
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.cameraLayout = (RelativeLayout) findViewById(R.id.splash_camera);
        this.galleryLayout = (RelativeLayout) findViewById(R.id.splash_gallery);
        this.freeLayout = (RelativeLayout) findViewById(R.id.splash_free);
        this.moreLayout = (RelativeLayout) findViewById(R.id.splash_more);
        this.logoImage = (ImageView) findViewById(R.id.iv_logo);
        this.adImage = (ImageView) findViewById(R.id.iv_ntvads);
        // Glide loads whatever AppData.nativeAdImage holds at the moment the menu is built.
        com.bumptech.glide.Glide.with(this).load(AppData.nativeAdImage).into(this.adImage);
        this.adImage.setOnClickListener(new AdImageClickListener(this));
        this.cameraLayout.setOnClickListener(this);
        this.galleryLayout.setOnClickListener(this);
        this.freeLayout.setOnClickListener(this);
        this.moreLayout.setOnClickListener(this);
    }

    /**
     * Returns true only when both permissions are granted; a check result other than 0
     * (PERMISSION_GRANTED) counts as missing. Example: storage granted and camera denied leaves
     * the list holding only CAMERA and returns false.
     */
    private boolean checkPermissions() {
        this.permissionsNeeded.clear();
        int writeStoragePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        if (writeStoragePermission != 0) {
            this.permissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (cameraPermission != 0) {
            this.permissionsNeeded.add("android.permission.CAMERA");
        }
        Log.e("TAG", "listPermissionsNeeded===>" + this.permissionsNeeded);
        return this.permissionsNeeded.isEmpty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e(tag, "resultCode :" + resultCode);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            // CameraPicker derives the image Uri from the request code, result and returned
            // intent; a null Uri starts nothing.
            Uri imageUri = com.photopicker.camera.CameraPicker.getPickedImageUri(this, requestCode, resultCode, intent);
            Log.e("TAG", "Camera uri==>" + imageUri);
            if (imageUri != null) {
                EditorState.outputUri = null;
                EditorState.isUndoAvailable = true;
                EditorState.outputUri = imageUri;
                startActivity(new Intent(this, CropActivity.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each photo tile records its pendingAction even when permissions are already held; only
        // the camera and gallery tiles set the undo flag.
        if (v == this.cameraLayout) {
            if (checkPermissions()) {
                EditorState.isUndoAvailable = true;
                this.pendingAction = "camera";
                com.photopicker.camera.CameraPicker.openCamera(this, "Select your image:");
            } else {
                EditorState.isUndoAvailable = true;
                this.pendingAction = "camera";
                // The array is sized from the list checkPermissions just filled, so only the
                // missing permissions are requested.
                android.support.v4.app.ActivityCompat.requestPermissions(this, this.permissionsNeeded.toArray(new String[this.permissionsNeeded.size()]), this.permissionRequestCode);
            }
        } else if (v == this.galleryLayout) {
            if (checkPermissions()) {
                EditorState.isUndoAvailable = true;
                this.pendingAction = "gallery";
                startActivity(new Intent(this, PhotoPickupActivity.class));
            } else {
                EditorState.isUndoAvailable = true;
                this.pendingAction = "gallery";
                android.support.v4.app.ActivityCompat.requestPermissions(this, this.permissionsNeeded.toArray(new String[this.permissionsNeeded.size()]), this.permissionRequestCode);
            }
        } else if (v == this.freeLayout) {
            if (checkPermissions()) {
                this.pendingAction = "my_photos";
                startActivity(new Intent(this, MyPhotosActivity.class));
                // Only this direct path plays the slide transition; opening My Photos after a
                // permission grant does not.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                this.pendingAction = "my_photos";
                android.support.v4.app.ActivityCompat.requestPermissions(this, this.permissionsNeeded.toArray(new String[this.permissionsNeeded.size()]), this.permissionRequestCode);
            }
        } else if (v != this.moreLayout) {
        } else {
            // The home page opens only when at least one AppData category list has entries;
            // otherwise the click only logs.
            if (AppData.categories.size() > 0 || AppData.featuredCategories.size() > 0) {
                Intent i = new Intent(this, HomePageActivity.class);
                // Clears activities above an existing HomePageActivity before this one finishes.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                return;
            }
            Log.e("nai jay che", "nai jay che");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu_splash);
        this.analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        // Screen size is read from the window's default display and overwrites the static AppData
        // values.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        AppData.screenHeight = display.getHeight();
        AppData.screenWidth = display.getWidth();

        // Each creation sets "showface" to the string "false" and drops any saved
        // "background_image".
        PreferenceUtils.putString(this, "showface", "false");
        PreferenceUtils.remove(this, "background_image");
        initViews();

        // With AppData.isLoading false, the more tile is disabled and the ad image removed from
        // the layout; the flag is read only here, so a later change shows only when the activity
        // is created again.
        if (!AppData.isLoading) {
            this.moreLayout.setEnabled(false);
            this.adImage.setVisibility(View.GONE);
        }
        else {
            this.moreLayout.setEnabled(true);
            this.adImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.permissionRequestCode) {
            // The first result decides, except that the camera goes on only once both permissions
            // are held.
            if (grantResults.length <= 0 || grantResults[0] != 0 || (this.pendingAction == "camera" && !checkPermissions())) {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            } else if (this.pendingAction == "camera") {
                com.photopicker.camera.CameraPicker.openCamera(this, "Select your image:");
            } else if (this.pendingAction == "gallery") {
                startActivity(new Intent(this, PhotoPickupActivity.class));
            } else if (this.pendingAction == "my_photos") {
                startActivity(new Intent(this, MyPhotosActivity.class));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A null intent is swapped for an empty one, so super always receives a non-null Intent.
        if (intent == null) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);
    }
}
