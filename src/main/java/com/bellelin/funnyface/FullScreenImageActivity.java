/*
 * Shows a swipeable full-screen pager of photos taken either from the images folder on external
 * storage or from the favorites table, with EditorState.currentScreen choosing the source.
 * onCreate opens the database, fills imageFiles and only then builds the views, so the pager
 * adapter and the page counter see the loaded list; onResume refreshes the favorite icon for the
 * current page. The delete, favorite and share actions all read the shown photo as
 * imageFiles.get(viewPager.getCurrentItem()), so that list and the pager position are the state
 * every action shares. The bottom indicator bar can be hidden and shown, and deleting is only
 * enabled on the photos screen.
 */
package com.bellelin.funnyface;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelin.funnyface.adapter.ImagePagerAdapter;
import com.bellelin.funnyface.database.DatabaseHelper;
import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.PreferenceUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.bellelin.funnyface.fragment.ImageFileFilter;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

public class FullScreenImageActivity extends Activity implements View.OnClickListener {
    ViewPager viewPager;
    ImagePagerAdapter pagerAdapter;
    /**
     * Backing list that initViews hands to ImagePagerAdapter; the adapter and the counter read
     * this same list, so later removals must go through it.
     */
    ArrayList<File> imageFiles = new ArrayList<File>();
    DatabaseHelper dbHelper;
    Cursor cursor;
    String currentImagePath;
    boolean active = true;
    private File[] mediaFiles;
    private ArrayList<File> extraFiles = new ArrayList<File>();
    private ArrayList<File> cachedFiles = new ArrayList<File>();
    private ImageView closeButton,deleteButton,facebookButton,instagramButton,emailButton,whatsappButton,shareButton;
    private TextView currentPageText, totalPageText;
    private RelativeLayout indicatorLayout;
    /**
     * Starts true because initViews plays the slide-up animation on the bar; handleAction flips it
     * on every call.
     */
    private boolean indicatorVisible = true;
    private com.google.firebase.analytics.FirebaseAnalytics analytics;
    private LinearLayout favoriteLayout;
    ImageView favButton;
    ImageView unfavButton;
    /**
     * registerCallback in initViews ties the share dialog to callbackManager, and onActivityResult
     * feeds that manager.
     */
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;

    /**
     * On Yes, removes the shown photo's favorite row, deletes its file, drops the entry at
     * position (the page index taken when the dialog opened) and refreshes the pager and counter,
     * closing the screen once the list is empty. Any exception inside the handler is caught and
     * ignored, so a step that throws leaves the rest undone with the dialog closed. Example:
     * deleting one of 12 photos leaves 11, shown as "11"; with 9 left the total reads "09".
     */
    private void showDeleteConfirm(final int position) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
        dialog.setMessage("Are you sure want to delete Photo ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    if (EditorState.currentScreen.equalsIgnoreCase("MyPhotosFragment") || imageFiles.size() > 0) {
                        dbHelper.deleteFavorite(String.valueOf(imageFiles.get(viewPager.getCurrentItem())));
                        imageFiles.get(viewPager.getCurrentItem()).delete();
                        imageFiles.remove(position);
                        // The pager has to learn that the list shrank before getCurrentItem is
                        // read for the counter and the favorite icon below.
                        pagerAdapter.notifyDataSetChanged();
                        if (imageFiles.size() != 0) {
                            updatePageIndicator(viewPager.getCurrentItem());
                            updateFavoriteIcon();
                            if (imageFiles.size() < 10) {
                                totalPageText.setText("0" + String.valueOf(imageFiles.size()));
                            }
                        } else {
                            // With no photos left there is nothing to page through, so the screen
                            // closes.
                            finish();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        dialog.show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so the result is true
     * only when the lookup succeeds; the share buttons use it to choose between sending to the app
     * and opening its store page.
     */
    private boolean isAppInstalled(String packageName) {
        android.content.pm.PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Loads a banner into the adView from the layout and attaches BannerAdListener; any exception,
     * for example a missing view, is printed and the screen carries on without an ad.
     */
    private void loadBannerAd() {
        try {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            // The request is built with a list of device identifiers passed to the builder's addTestDevice
            // method.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("A24ACB97247D448813F8616E37E3A9CE")
                    .addTestDevice("2E2AC15F45D99515BFD4E3677FF3AAF2")
                    .addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA")
                    .addTestDevice("779EC4F3CB632D60951C1ABC18FFD264")
                    .addTestDevice("0D9AB84EFB9488EA9B734D7EB299C713")
                    .addTestDevice("9630FDF09F57C2FDA135A60465EB0462")
                    .addTestDevice("53AFC2F0E0A397087B0816738E2FF0A6")
                    .addTestDevice("8A9F02BC1EDB4C5EBE1D0C21ADC07C48")
                    .addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC")
                    .addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646")
                    .addTestDevice("663766D025507419DFE37130505DEFA4")
                    .addTestDevice("EC2076EE7F44D56594D251B96C936EB3")
                    .addTestDevice("0E964F5939CB83D7706E85C47551F120")
                    .addTestDevice("E1ADD4AC4286043DA8AE5ADD0BB97F91")
                    .addTestDevice("2D66CEF6187B5B1B0AFA72279ABA0CD1")
                    .addTestDevice("A1053AC92A2A952E30004D024C5A583E")
                    .addTestDevice("2019811D01D7179136D1CA3E6A551C6F")
                    .addTestDevice("6F9F979F067D25E2A946EA3CCAC9184A")

                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new BannerAdListener(this, mAdView));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the 1-based page number and the list size, each zero-padded below 10. Example:
     * position 4 of 12 items gives "05 / " and "12"; position 8 of 9 items gives "09 / " and "09".
     * Values of 100 or more print in full.
     */
    final void updatePageIndicator(int position) {
        if (position + 1 < 10) {
            currentPageText.setText("0" + String.valueOf(position + 1) + " / ");
        } else {
            currentPageText.setText(String.valueOf(position + 1) + " / ");
        }
        Log.e("TAG","al_my phots==>"+imageFiles.size());
        if (imageFiles.size() < 10) {
            totalPageText.setText("0" + String.valueOf(imageFiles.size()));
        } else {
            totalPageText.setText(String.valueOf(imageFiles.size()));
        }

    }

    /**
     * Asks the application to show its interstitial; only when one was loaded and shown does it
     * attach InterstitialListener to it, otherwise the screen opens with no ad.
     */
    private void showInterstitialAd() {
        if(!MainApplication.getInstance().showInterstitial()){
            Log.e("if","if");
        }else {
            Log.e("else","else");
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialListener(this));
        }
    }

    /**
     * Only the exact photos screen name, ignoring case, reads the storage folder; any other value
     * reads the favorites table.
     */
    private void loadImageFiles() {
        if (EditorState.currentScreen.equalsIgnoreCase("MyPhotosFragment")) {
            loadFilesFromStorage();
        } else {
            loadFilesFromDatabase();
        }
    }

    /**
     * A failure in createDatabase is only printed and openDatabase still runs; the helper must be
     * open before loadImageFiles and updateFavoriteIcon query it.
     */
    private void openDatabase() {
        dbHelper = new DatabaseHelper(FullScreenImageActivity.this);
        try {
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbHelper.openDatabase();
    }

    /**
     * All nine buttons share onClick, which tells them apart by comparing the view with each
     * field, so initViews must have assigned every field first.
     */
    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        unfavButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
    }

    /**
     * Logs a Base64-encoded SHA digest of each signing certificate of this package; if the package
     * lookup or the digest algorithm fails, nothing is logged.
     */
    private void printKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Finds the views, sizes the two bars, wires the share dialog and the pager, and picks the
     * starting page; imageFiles must already be loaded because the adapter and the counter read it
     * here.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        deleteButton = (ImageView) findViewById(R.id.iv_delete_pager_items);
        closeButton = (ImageView) findViewById(R.id.iv_close_pager);
        currentPageText = (TextView) findViewById(R.id.tv_current_page);
        totalPageText = (TextView) findViewById(R.id.tv_total_page);
        pagerAdapter = new ImagePagerAdapter(this, imageFiles);
        indicatorLayout = (RelativeLayout) findViewById(R.id.ll_pager_indicator);
        favoriteLayout = (LinearLayout) findViewById(R.id.favorite_layout);
        favButton = (ImageView) findViewById(R.id.iv_fav);
        unfavButton = (ImageView) findViewById(R.id.iv_unfav);
        // Both bars get 11% of the display height; on a screen 1920 pixels tall that is (int)
        // 211.2 = 211 pixels.
        int actualHeight = (int) (0.11 * getApplicationContext().getResources().getDisplayMetrics().heightPixels);
        indicatorLayout.getLayoutParams().height = actualHeight;
        favoriteLayout.getLayoutParams().height = actualHeight;
        facebookButton = (ImageView) findViewById(R.id.iv_facebook_share);
        instagramButton = (ImageView) findViewById(R.id.iv_instagram_share);
        emailButton = (ImageView) findViewById(R.id.iv_email_share);
        whatsappButton = (ImageView) findViewById(R.id.iv_whatsup_share);
        shareButton = (ImageView)findViewById(R.id.iv_share_image);
        shareDialog = new ShareDialog(this);
        callbackManager = CallbackManager.Factory.create();
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {

            }
        });

        viewPager.setAdapter(pagerAdapter);
        // With the "avairy" extra the pager starts at the first entry of the loaded list;
        // otherwise it restores the index that EditorState saved for the source screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("avairy")) {
            viewPager.setCurrentItem(0);
        } else {
            if (EditorState.currentScreen.equalsIgnoreCase("MyPhotosFragment")) {
                // An index past the end is clamped by ViewPager.
                viewPager.setCurrentItem(EditorState.myPhotosPosition);
            } else {
                viewPager.setCurrentItem(EditorState.favouritePosition);
            }
            Log.e("TAG","Share.my_photos_position=>"+EditorState.myPhotosPosition);
        }

        // The counter is set once here for the start page, and later page changes go to
        // PageChangeListener.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        indicatorLayout.startAnimation(anim);
        updatePageIndicator(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Lists the images folder through ImageFileFilter and sorts the result in reverse of File's
     * natural path order; a missing or empty folder leaves imageFiles empty.
     */
    private void loadFilesFromStorage() {
        imageFiles.clear();
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Funny Face Photo Editor" + File.separator + "Images");
        Log.e("TAG","PATH ===>"+dir);
        if (dir.exists()) {
            // mediaFiles is assigned only when the folder exists; with no folder nothing is listed.
            mediaFiles = dir.listFiles(new ImageFileFilter(FullScreenImageActivity.this));
        }
        int length = mediaFiles == null ? 0 : mediaFiles.length;
        if (length > 0) {
            for (int i = 0; i < mediaFiles.length; i++) {
                imageFiles.add(mediaFiles[i]);
            }
            // Example: a.jpg, c.jpg and b.jpg in the folder become pages c.jpg, b.jpg, a.jpg.
            Collections.sort(imageFiles, Collections.reverseOrder());
        }
    }

    private ArrayList<File> dbFiles = new ArrayList<File>();

    /**
     * Reads each image_path from the favorites cursor, turns it into an absolute File and appends
     * it to dbFiles, then copies dbFiles into imageFiles in reverse order. Example: rows A, B, C
     * become pages C, B, A. A path with no file on disk gets an empty file created there; a
     * creation error is only printed and the entry is still added.
     */
    private void loadFilesFromDatabase() {
        imageFiles.clear();
        // A new list object replaces the field here, so this must run before initViews gives
        // imageFiles to the adapter; otherwise the adapter would keep the old list.
        imageFiles = new ArrayList<File>();
        cursor = dbHelper.getFavorites();
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    currentImagePath = cursor.getString(cursor.getColumnIndex("image_path"));
                    Log.e("PATH------", "" + cursor.getString(cursor.getColumnIndex("image_path")));
                    File filePath = new File(currentImagePath).getAbsoluteFile();
                    if (filePath.exists() == false) {
                        try {
                            filePath.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    dbFiles.add(filePath);
                } while (cursor.moveToNext());
            }
            for (int i = (dbFiles.size() - 1); i >= 0; i--) {
                imageFiles.add(dbFiles.get(i));
            }
        }
        // The cursor is closed whether or not any row was read.
        cursor.close();
    }
    /**
     * Stores the shown photo's path in EditorState.currentPath, then shows favButton when the
     * database returns the same path (compared ignoring case) and unfavButton otherwise, so a
     * visible favButton marks a stored favorite.
     */
    final void updateFavoriteIcon(){
        // With nothing to show the screen closes, as it does once the last photo is deleted.
        if (imageFiles.isEmpty()) {
            finish();
            return;
        }
        EditorState.currentPath = String.valueOf(imageFiles.get(viewPager.getCurrentItem()));
        String data = dbHelper.getFavorite(EditorState.currentPath);
        if (EditorState.currentPath.equalsIgnoreCase(data)) {
            favButton.setVisibility(View.VISIBLE);
            unfavButton.setVisibility(View.GONE);
        } else {
            favButton.setVisibility(View.GONE);
            unfavButton.setVisibility(View.VISIBLE);
        }
    }

    // Called after onClick has swapped the icons: a visible favButton means the image is to be added.
    public void toggleFavorite(){
        if (favButton.getVisibility() == View.VISIBLE) {
            EditorState.currentPath = String.valueOf(imageFiles.get(viewPager.getCurrentItem()));
            // The whole image is decoded and kept in the shared EditorState together with its path
            // before the row is inserted.
            EditorState.previewBitmap = BitmapFactory.decodeFile(String.valueOf(imageFiles.get(viewPager.getCurrentItem())));
            dbHelper.insertFavorite(null, EditorState.currentPath);
            long count = dbHelper.getFavoriteCount();
            Log.e("count", "" + count);
        } else {
            EditorState.currentPath = String.valueOf(imageFiles.get(viewPager.getCurrentItem()));
            // On the favorites screen removal needs confirmation, while on other screens it
            // happens at once.
            if (EditorState.currentScreen.equalsIgnoreCase("FavouriteFragment")) {
                if (unfavButton.getVisibility() == View.VISIBLE) {
                    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(FullScreenImageActivity.this);
                    dialog.setMessage("Are you sure you want to unfavorite it ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Yes only deletes the row; the page stays in the pager and the icons
                            // keep the state set by the click.
                            dbHelper.deleteFavorite(EditorState.currentPath);
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // No re-reads the database, which swaps the icons back to the
                            // favorited state.
                            updateFavoriteIcon();
                        }
                    });
                    dialog.create().show();
                }
            } else {
                if (unfavButton.getVisibility() == View.VISIBLE) {
                    dbHelper.deleteFavorite(EditorState.currentPath);
                    // Reading the row back after the delete sets the icons from what is stored
                    // rather than from the click.
                    String data = dbHelper.getFavorite(EditorState.currentPath);
                    Log.e("TAG","data"+data);
                    if (EditorState.currentPath.equalsIgnoreCase(data)) {
                        favButton.setVisibility(View.VISIBLE);
                        unfavButton.setVisibility(View.GONE);
                    } else {
                        favButton.setVisibility(View.GONE);
                        unfavButton.setVisibility(View.VISIBLE);
                    }
                    long count = dbHelper.getFavoriteCount();
                    // On a screen that is neither the photos nor the favorites screen, removing
                    // the last favorite closes the activity.
                    if (!EditorState.currentScreen.equalsIgnoreCase("MyPhotosFragment") && count == 0) {
                        finish();
                    }
                    Log.e("dbhelper", "" + count);
                }
            }
        }
    }

    /**
     * Slides the bottom indicator bar down or up depending on indicatorVisible and flips the flag;
     * the public (View) signature is the form an XML onClick handler takes.
     */
    public void handleAction(View view) {
        Animation anim;
        if (indicatorVisible) {
            Log.e("LOG","if");
            anim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
            indicatorLayout.startAnimation(anim);
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            indicatorLayout.setVisibility(View.INVISIBLE);
            indicatorVisible = false;
        } else {
            Log.e("LOG","else");
            anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            indicatorLayout.startAnimation(anim);
            indicatorLayout.setVisibility(View.VISIBLE);
            indicatorVisible = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        // Lists kept in EditorState are emptied each time this screen is created.
        EditorState.savedPaths.clear();
        EditorState.savedPhotos.clear();

        showInterstitialAd();
        analytics=com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        // Requests garbage collection before images load; the runtime may ignore the request.
        System.gc();
        Runtime.getRuntime().gc();
        loadBannerAd();
        FacebookSdk.sdkInitialize(getApplicationContext());
        Log.e("FullScreenImageActivity","FullScreenImageActivity");
        // The call order matters: database before loading favorites, files before initViews builds
        // the adapter, and views before setClickListeners.
        openDatabase();
        printKeyHash();
        loadImageFiles();
        initViews();
        setClickListeners();
        // Deleting is offered only on the photos screen; elsewhere the button is dimmed to half
        // opacity and disabled.
        if(EditorState.currentScreen.equalsIgnoreCase("MyPhotosFragment")){
            deleteButton.setEnabled(true);
        }else {
            deleteButton.setAlpha((float) 0.5);
            deleteButton.setEnabled(false);
        }
    }

    /**
     * Starts a new interstitial load when none is ready, then refreshes the favorite icon, which
     * also picks up favorite changes made while the screen was paused; an empty list closes the
     * screen here.
     */
    @Override
    protected void onResume() {
        active = true;
        if(!MainApplication.getInstance().isInterstitialLoaded()){
            MainApplication.getInstance().initAds();
        }
        super.onResume();
        Log.e("Share.image_path","-->"+EditorState.currentPath);
        updateFavoriteIcon();
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in openDatabase.
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        active = true;
        // With the "avairy" extra, the stored "image" preference and the EditorState lock are
        // reset, and the left-in/right-out transition is played.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("avairy")) {
            PreferenceUtils.putString(this, "image", "");
            EditorState.isLocked = false;
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to callbackManager so the ShareDialog callback registered in initViews
        // can be told of the outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches by comparing the clicked view with each button field. The targeted apps receive a
     * FileProvider content URI, while email and the generic chooser attach a file URI.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            onBackPressed();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else if (v == deleteButton) {
            showDeleteConfirm(viewPager.getCurrentItem());
        } else if (v == instagramButton) {
            boolean isAppInstalled = isAppInstalled("com.instagram.android");
            // getUriForFile runs before the installed check, so the provider authority must cover
            // the image folder even when only the store page will open.
            Uri uri = FileProvider.getUriForFile(this, "com.example.funnyface.provider",imageFiles.get(viewPager.getCurrentItem()));
            if (isAppInstalled) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.setPackage("com.instagram.android");
                String shareBody = "Make magic pic with \n\n https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    startActivity(sendIntent);
                } catch (android.content.ActivityNotFoundException anfe) {

                }
            } else {
                // Opens the store app's page for the missing app, falling back to the web page
                // when nothing handles market links.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
                }
            }
        } else if (v == facebookButton) {
            boolean isAppInstalled = isAppInstalled("com.facebook.katana");
            Uri uri = FileProvider.getUriForFile(this, "com.example.funnyface.provider",imageFiles.get(viewPager.getCurrentItem()));
            if (isAppInstalled) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setPackage("com.facebook.katana");
                String shareBody = "Make magic pic with \n\n https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sendIntent.setType("image/jpeg");
                // Read permission lets the receiving app open the content URI.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(sendIntent);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana")));
                }
            }
        } else if (v == emailButton) {
            // ACTION_SENDTO with a bare mailto: URI restricts the chooser to mail apps.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            String shareBody = "Make magic pic with \n\n https://play.google.com/store/apps/details?id=" + getPackageName();
            emailIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFiles.get(viewPager.getCurrentItem())));
            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(FullScreenImageActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } else if (v == whatsappButton) {
            boolean isAppInstalled = isAppInstalled("com.whatsapp");
            Uri uri = FileProvider.getUriForFile(this, "com.example.funnyface.provider",imageFiles.get(viewPager.getCurrentItem()));
            if (isAppInstalled) {
                Log.e("TAG","iv_whatsup_share");
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");
                sendIntent.setPackage("com.whatsapp");
                String shareBody = "Make magic pic with \n\n https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(sendIntent);
            }else {
                // Unlike the other two app buttons, a missing app here only shows a toast instead
                // of opening a store page.
                Toast.makeText(getApplicationContext(),"Whatsapp have not been installed",Toast.LENGTH_SHORT).show();
            }
        } else if (v == shareButton) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            sharingIntent.setType("image/jpeg");
            String shareBody = "Make magic pic with \n\n https://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFiles.get(viewPager.getCurrentItem())));
            startActivity(Intent.createChooser(sharingIntent, "Share Image"));
        } else if (v == favButton) {
            // The icons are swapped before toggleFavorite, which reads the new visibility to
            // decide whether to insert or delete the row.
            favButton.setVisibility(View.GONE);
            unfavButton.setVisibility(View.VISIBLE);
            toggleFavorite();
        } else if (v == unfavButton) {
            favButton.setVisibility(View.VISIBLE);
            unfavButton.setVisibility(View.GONE);
            toggleFavorite();
        }
    }
}
