/*
 * Hosts two tabs over one frame, all saved photos and favourites, each a fragment swapped in with
 * showFragment. EditorState.currentScreen records the active tab. The tab handlers set it,
 * onResume uses it to pick the fragment, and the delete button uses it to choose which
 * confirmation to open. A DatabaseHelper is created and opened in onCreate and closed in
 * onDestroy, and a banner ad with AdVisibilityListener attached is requested on creation.
 */
package com.bellelin.funnyface;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelin.funnyface.database.DatabaseHelper;
import com.bellelin.funnyface.fragment.FavouriteFragment;
import com.bellelin.funnyface.fragment.MyPhotosFragment;
import com.bellelin.funnyface.util.EditorState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyPhotosActivity extends AppCompatActivity implements View.OnClickListener {



    private ImageView backButton;
    ImageView deleteButton;
    TextView allTab, favouriteTab;

    // obtain the FirebaseAnalytics instance.
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Created and opened in loadPhotos and closed in onDestroy. onDestroy relies on loadPhotos
     * having run, which onCreate does before returning.
     */
    DatabaseHelper photoAdapter;

    File[] photoFiles;
    /**
     * Request code checked in onRequestPermissionsResult; results carrying any other code are
     * ignored there.
     */
    private int permissionRequestCode = 23;
    /**
     * Rebuilt on each checkPermissions call with the permissions that are not yet granted.
     */
    private List<String> neededPermissions = new ArrayList();
    Fragment currentFragment = null;


    ArrayList<File> photoList = new ArrayList<File>();








    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_photos);

        // Both calls only suggest a garbage collection, which the runtime may ignore. The same
        // pair comes before each tab switch and button action below.
        System.gc();
        Runtime.getRuntime().gc();
        this.setupAds();




        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.backButton = (ImageView) MyPhotosActivity.this.findViewById(R.id.iv_back_my_photos);
        this.deleteButton= (ImageView) MyPhotosActivity.this.findViewById(R.id.iv_all_delete);
        this.allTab = (TextView)MyPhotosActivity.this.findViewById(R.id.tvAll);
        this.favouriteTab = (TextView)MyPhotosActivity.this.findViewById(R.id.tvFav);


        allTab.setOnClickListener(this);
        favouriteTab.setOnClickListener(this);


        this.backButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);

        this.checkPermissions();
        loadPhotos();


        // onResume runs after onCreate and replaces the fragment again according to
        // EditorState.currentScreen, so that value decides which fragment is finally shown.
        currentFragment = MyPhotosFragment.newInstance();
        showFragment(currentFragment);


    }

    /**
     * Replaces whatever fragment is in simpleFrameLayout. commit schedules the change rather than
     * applying it at once, and committing after the activity's state has been saved throws
     * IllegalStateException.
     */
    void showFragment(Fragment currentFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.simpleFrameLayout, currentFragment);
        ft.setTransition(4097);
        ft.commit();
    }

    /**
     * Requests a banner ad and attaches AdVisibilityListener, which receives both this activity
     * and the view. Any exception, such as a NullPointerException when the layout has no adView,
     * is printed, and the screen carries on without an ad.
     */
    private void setupAds() {

        try {
            AdView mAdView = (AdView) MyPhotosActivity.this.findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(
                    AdRequest.DEVICE_ID_EMULATOR).addTestDevice(
                    "A2BFB66C454550C5AD9422505F53BA39").addTestDevice("2E50AF7A17EDB2E031D2EB06C44F887C")
                    .addTestDevice("74787213CBDC03CEFED445EF306E7E85").addTestDevice("77DCF04A1E996B34360C3A579D795B3F").addTestDevice(
                    "0DA0C97B7E34F5EA478A29F58FE85D89").addTestDevice("9680F9457176721DA9FA96D11326D117")
                    .addTestDevice("53AC93A1198DF2A328A67CC77CDD21B3").addTestDevice("8A94CA9171022196B0608087C0B988E1").addTestDevice(
                    "73893F462E2453E4A8EFF91AEB5CC7A6").addTestDevice("35653FEFADC7EC9C6E4969F2E13AAF9A")
                    .addTestDevice("663766D025507419DFE37130505DEFA4").addTestDevice("ECFDD59CB043DBE12F1F5BCA2995EA99").addTestDevice(
                    "0E5A0FB9D1EC95CEEE7A3A6D4843470E").addTestDevice("E1FEAE2AA54376825DF21134BE035F56")
                    .addTestDevice("2D80C64CEF50B04CD53A9C28E8D07759").addTestDevice("A170654994FDE7353429C73EDCD451D5").addTestDevice(
                    "2033A863A5D7D1A3517B37445B685675").addTestDevice("1123E62C973C9D5A60A0E5D5256B0E14")
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdVisibilityListener(this, mAdView));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the helper and calls createDatabase. An IOException there is only printed, and
     * openDatabase is still called afterwards.
     */
    private void loadPhotos() {

        photoAdapter = new DatabaseHelper(this);
        try {
            this.photoAdapter.createDatabase();

        } catch (IOException e) {
            e.printStackTrace();
        }
        this.photoAdapter.openDatabase();
    }

    /**
     * Collects the storage-write and camera permissions that are not granted, 0 being
     * PackageManager.PERMISSION_GRANTED. With storage granted and camera denied, the list becomes
     * the camera permission alone and the method returns false. It returns true only when both
     * permissions are granted.
     */
    private boolean checkPermissions() {
        this.neededPermissions.clear();
        int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        if (writePermission != 0) {
            this.neededPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (cameraPermission != 0) {
            this.neededPermissions.add("android.permission.CAMERA");
        }
        Log.e("TAG", "listPermissionsNeeded===>" + this.neededPermissions);
        return this.neededPermissions.isEmpty();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionsArray,
            int[] grantResults) {
        // Shows the toast when the request used code 23 and either no results came back, as when
        // the request is interrupted, or the first permission was not granted. Results for later
        // permissions are not checked.
        if ((requestCode == this.permissionRequestCode) && (grantResults.length <= 0 || grantResults[0] != 0)) {
            Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
        }
    }





    @Override
    protected void onResume() {
        // Chooses the fragment before super.onResume. A currentScreen of MyPhotosFragment, in any
        // letter case, shows all photos; every other value shows favourites. currentScreen must be
        // non-null here, or equalsIgnoreCase throws.
        if(EditorState.currentScreen.equalsIgnoreCase("MyPhotosFragment")){
            showFragment(MyPhotosFragment.newInstance());
        }else {
            showFragment(FavouriteFragment.newInstance());
        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the framework tears the activity down.
        photoAdapter.close();
        super.onDestroy();
    }

    public void onBackPressed() {

        System.gc();
        Runtime.getRuntime().gc();


        // Sets the shared EditorState.isEditing flag before leaving. This applies to both the
        // hardware back key and the back icon, which calls this method.
        EditorState.isEditing = true;


        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }




    @Override
    public void onClick(View view) {


        // Dispatches on view id. Only the four views registered in onCreate use this listener, and
        // each has its own case.
        switch (view.getId()) {



            case R.id.iv_back_my_photos:
                System.gc();
                Runtime.getRuntime().gc();


                    onBackPressed();

                break;

            case R.id.iv_all_delete:

                System.gc();
                Runtime.getRuntime().gc();

                Log.e("delete","delete");
                // The prompt depends on the active tab: delete all photos for the photos tab,
                // unfavourite all for the favourites tab. Any other currentScreen value shows
                // nothing. Both dialogs are non-cancelable, so the user must answer Yes or No.
                if(EditorState.currentScreen.equalsIgnoreCase("MyPhotosFragment")){

                    Log.e("delete3","delete");

                    new AlertDialog.Builder(MyPhotosActivity.this)
                            .setMessage("Are you sure you want to delete all Photos?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DeleteImagesOnClickListener(this))
                            .setNegativeButton("No", new NoOpDialogListener(this))
                            .show();
                }
                else if(EditorState.currentScreen.equalsIgnoreCase("FavouriteFragment")){

                    new AlertDialog.Builder(MyPhotosActivity.this)
                            .setMessage("Are you sure you want to unfavourite all Photos?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new ClearAndReloadOnClickListener(this))
                            .setNegativeButton("No", new NoOpClickListener(this))
                            .show();
                }

                break;


            case R.id.tvAll:
                System.gc();
                Runtime.getRuntime().gc();

                // The selected tab gets white text on the selected background, and the other tab
                // gets the primary colour on the unselected one. The favourites case below mirrors
                // this.
                allTab.setTextColor(getResources().getColor(R.color.white));
                allTab.setBackgroundResource(R.drawable.back_txt_left_selected);
                favouriteTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                favouriteTab.setBackgroundResource(R.drawable.back_txt_right_unselected);
                 // currentScreen is updated before the fragment is shown, so that onResume and the
                 // delete button agree with the visible tab.
                 EditorState.currentScreen="MyPhotosFragment";
                currentFragment = MyPhotosFragment.newInstance();
                showFragment(currentFragment);
                    break;
                case R.id.tvFav:
                
                    System.gc();
                    Runtime.getRuntime().gc();

                    favouriteTab.setTextColor(getResources().getColor(R.color.white));
                    favouriteTab.setBackgroundResource(R.drawable.back_txt_right_selected);

                    allTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                    allTab.setBackgroundResource(R.drawable.back_txt_left_unselected);
                    EditorState.currentScreen="FavouriteFragment";
                    currentFragment = FavouriteFragment.newInstance();

                    showFragment(currentFragment);
                
                break;
        }
}}
