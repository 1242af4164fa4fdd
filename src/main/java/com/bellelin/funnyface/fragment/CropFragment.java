/*
 * Hosts the image crop screen: it loads the image to edit from EditorState.outputUri into a
 * CropImageView, can load another image picked from the gallery, and on Done crops to a file in
 * the app cache. Package listener classes hold a reference to this fragment and call back into it:
 * CropButtonListener drives the crop view, PermissionHelper gates saving on write-storage
 * permission, and CropLoadListener closes the progress dialog that showProgress opened.
 * isInForeground is shared with SaveAdListener, which delivers the cropped bitmap after an
 * interstitial only while this flag is true.
 */
package com.bellelin.funnyface.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bellelin.funnyface.MainApplication;
import com.bellelin.funnyface.R;
import com.bellelin.funnyface.dialog.KeyDialog;
import com.bellelin.funnyface.dialog.LayoutUtils;
import com.bellelin.funnyface.util.EditorState;
import com.google.android.gms.ads.AdView;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;

import permissions.dispatcher.PermissionRequest;

public class CropFragment extends Fragment {
    /**
     * Package-private so CropButtonListener and the Glide targets can reach it; null until
     * bindCropButtons runs in onViewCreated.
     */
    CropImageView cropImageView;
    private LinearLayout rootLayout;

    /**
     * The bundle is empty, but setting it means getArguments() returns a non-null Bundle.
     */
    public static CropFragment newInstance() {
        CropFragment frag = new CropFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Built once per instance with this as their fragment; because the instance is retained, the
     * same listeners are reused for each new view.
     */
    private final View.OnClickListener buttonClickListener = new CropButtonListener(this);
    private final com.isseiaoki.simplecropview.callback.LoadCallback loadListener = new CropLoadListener(this);
    private final com.isseiaoki.simplecropview.callback.CropCallback cropListener = new CropResultListener(this);
    private final com.isseiaoki.simplecropview.callback.SaveCallback saveListener = new CropSaveListener(this);

    /**
     * True from onResume until onStop or onDestroy; SaveAdListener checks it before delivering the
     * crop when the interstitial closes.
     */
    boolean isInForeground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes; the view is still
        // rebuilt, so onViewCreated loads the image again into the new CropImageView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container is used to resolve the root's layout
        // params.
        final View view = inflater.inflate(R.layout.fragment_main, null, false);

        //the banner ad
        AdView adView = (AdView) view.findViewById(R.id.adView);
        // Ad setup sits in a try block, so an exception while building or loading the request only
        // prints a stack trace and the toolbar below is still set up.
        com.google.android.gms.ads.AdRequest adRequest = null;
        try {
            adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .addTestDevice("A24ACB97247D448813F8616E37E3A9CE")
                    .addTestDevice("2E2AC15F45D99515BFD4E3677FF3AAF2")
                    .addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA")
                    .addTestDevice("779EC4F3CB632D60951C1ABC18FFD264")
                    .addTestDevice("0D9AB84EFB9488EA9B734D7EB299C713")
                    .addTestDevice("1E060566E60A741EBBE6A1D8956FA082")
                    .addTestDevice("53AFC2F0E0A397087B0816738E2FF0A6")
                    .addTestDevice("8A9F02BC1EDB4C5EBE1D0C21ADC07C48")
                    .addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC")
                    .addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646")
                    .addTestDevice("663766D025507419DFE37130505DEFA4")
                    .addTestDevice("EC2076EE7F44D56594D251B96C936EB3")
                    .addTestDevice("0E964F5939CB83D7706E85C47551F120")
                    .addTestDevice("E1ADD4AC4286043DA8AE5ADD0BB97F91")
                    .addTestDevice("AF1CC97F042DF7D33D88F1EE0902EB59")
                    .addTestDevice("9630FDF09F57C2FDA135A60465EB0462")
                    .build();
            adView.loadAd(adRequest);
            // BannerAdListener then shows or hides adView depending on whether an ad loads.
            adView.setAdListener(new BannerAdListener(this,adView));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupToolbar(view);
        return view;
    }

    private void setupToolbar(View view) {
        // Styling the toolbar.
        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        //Setting toolbar
        ImageView tvBack = (ImageView) toolbar.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new BackClickListener(this));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindCropButtons(view);
        // rootLayout is assigned at the end of bindCropButtons, so this call must come after it.
        LayoutUtils.adjustLayout(rootLayout);
        // Loads only when the new view has no bitmap yet; both branches read EditorState.outputUri
        // at 300 by 300 with disk and memory caching turned off, so a changed file behind the same
        // URI is decoded fresh.
        if(cropImageView.getImageBitmap()==null)
            {
                // hasFilters is cleared before the load, so later view recreations in this process
                // take the ReloadTarget branch; both targets set the bitmap on cropImageView.
                if(EditorState.hasFilters){
                    EditorState.hasFilters=false;
                    com.bumptech.glide.Glide.with(this).load(EditorState.outputUri).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(300,300).into(new FirstLoadTarget(this));}
                else{
                    com.bumptech.glide.Glide.with(this).load(EditorState.outputUri).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(300,300).into(new ReloadTarget(this));
                }
            }
    }

    private void bindCropButtons(View view) {
        cropImageView = (CropImageView) view.findViewById(R.id.cropImageView);
        view.findViewById(R.id.buttonDone).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonFitImage).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button1_1).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button3_4).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button4_3).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button9_16).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button16_9).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonFree).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonRotateLeft).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonRotateRight).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonCustom).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonCircle).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(buttonClickListener);
        rootLayout = (LinearLayout) view.findViewById(R.id.layout_root);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionHelper then runs saveCrop for request code 1 or openGallery for code 0 once
        // the permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Called by PermissionHelper when a rationale should be shown; the dialog's Allow button calls
     * callback.proceed().
     */
    public void requestPermission(final PermissionRequest callback) {
        showPermissionRationale(R.string.permission_crop_rationale, callback);
    }

    private void showPermissionRationale(int messageResId,
                                         final PermissionRequest callback) {
        android.support.v7.app.AlertDialog.Builder builder;
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the user must choose Allow or Deny.
        builder = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.button_allow, new AllowListener(this, callback))
                .setNegativeButton(R.string.button_deny, new DenyListener(this, callback))
                .setCancelable(false)
                .setMessage(messageResId);

        builder.show();
    }

    /**
     * Before KitKat (API 19) it uses ACTION_GET_CONTENT with request code 10011, from KitKat on
     * ACTION_OPEN_DOCUMENT with 10012; onActivityResult branches on exactly these two codes.
     */
    public void openGallery() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            startActivityForResult(
                    new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    10011);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, 10012);
        }
    }

    /**
     * Opens the progress dialog first. saveListener closes it when saving succeeds or fails.
     */
    public void saveCrop() {
        showProgress();
        // The crop is written to getCroppedUri(), and cropListener receives the cropped bitmap.
        cropImageView.startCrop(getCroppedUri(), cropListener, saveListener);
    }

    public void showProgress() {
        // Added under the tag "ProgressDialog", which hideProgress uses to find and remove it.
        KeyDialog progressDialog = KeyDialog.newInstance();
        getFragmentManager().beginTransaction().add(progressDialog, "ProgressDialog").commit();
    }

    public void hideProgress() {
        // Returns early once the fragment is detached, because load and save callbacks can arrive
        // after that and there is then no usable manager.
        if (!isAdded()) return;
        final FragmentManager fm = getFragmentManager();
        if (fm != null) {
            KeyDialog progressDialog = (KeyDialog) fm.findFragmentByTag("ProgressDialog");
            if (progressDialog != null) {
                getFragmentManager().beginTransaction().remove(progressDialog).commit();
            }
        }
    }

    /**
     * Always the same file, named cropped, in the app cache directory, so each save overwrites the
     * previous one.
     */
    public Uri getCroppedUri() {
        return Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored. The progress dialog opens only
        // when a load starts, and loadListener closes it.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            // image picked before KitKat
            showProgress();
            // Before KitKat the returned content Uri is loaded as it is.
            cropImageView.startLoad((data.getData()), loadListener);
        } else if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
            // document opened on KitKat and later
            showProgress();
            // The crop library's ensureUriPermission receives the whole result intent and returns
            // the Uri that is then loaded.
            cropImageView.startLoad(com.isseiaoki.simplecropview.util.Utils.ensureUriPermission(getContext(), data), loadListener);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here as well, so a destroyed fragment is never seen as in the foreground.
        isInForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the value left by the previous stop or destroy, before it is set to true.
        Log.e("TAG", "isInForeGround :" + isInForeground);
        isInForeground = true;
        // Asks MainApplication to prepare an interstitial on every resume until one reports
        // loaded, so one has been requested before CropResultListener tries to show it.
        if(!MainApplication.getInstance().isInterstitialLoaded())
            MainApplication.getInstance().initAds();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on stop, so if the interstitial closes while this screen is covered,
        // SaveAdListener does not deliver the crop.
        isInForeground = false;
    }
}
