/*
 * Screen for picking a photo. onCreate builds the toolbar, requests a banner ad, binds its views
 * and fills simpleFrameLayout with an AlbumFragment. The activity publishes itself through the
 * static instance field, so other code can reach it via getInstance. setupToolbar and setupAds
 * must follow setContentView, because they look up views in the inflated layout.
 */
package com.bellelin.funnyface;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.funnyface.fragment.AlbumFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class PhotoPickupActivity extends AppCompatActivity {

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Assigned in initViews during onCreate; before the first creation, getInstance returns null.
     */
    public static PhotoPickupActivity instance;
    private ImageView closeButton;
    private ImageView moreAppButton;
    private FrameLayout fragmentContainer;

    private TextView titleText;

    public static PhotoPickupActivity getInstance() {
        return instance;
    }

    /**
     * Replaces the container's current fragment. commit only schedules the transaction, so the new
     * fragment appears after this method returns.
     */
    private void showFragment(Fragment currentFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.simpleFrameLayout, currentFragment);
        ft.setTransition(4097);
        ft.commit();
    }



    /**
     * The banner view is looked up outside the try block. A failure while building or loading the
     * request is printed, and the screen goes on without an ad. The listener receives the view as
     * well as this activity.
     */
    private void setupAds() {
        AdView adView = (AdView) findViewById(R.id.adView1);
        try {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("A2BFB66C454550C5AD9422505F53BA39").addTestDevice(
                    "2E50AF7A17EDB2E031D2EB06C44F887C").addTestDevice("74787213CBDC03CEFED445EF306E7E85").addTestDevice(
                    "77DCF04A1E996B34360C3A579D795B3F").addTestDevice("0DA0C97B7E34F5EA478A29F58FE85D89").addTestDevice(
                    "1E73F54E74B86DA0C6E8AFDE0D39B48C").addTestDevice("53AC93A1198DF2A328A67CC77CDD21B3")
                    .addTestDevice("8A94CA9171022196B0608087C0B988E1").addTestDevice("73893F462E2453E4A8EFF91AEB5CC7A6")
                    .addTestDevice("35653FEFADC7EC9C6E4969F2E13AAF9A").addTestDevice("663766D025507419DFE37130505DEFA4")
                    .addTestDevice("ECFDD59CB043DBE12F1F5BCA2995EA99").addTestDevice("0E5A0FB9D1EC95CEEE7A3A6D4843470E")
                    .addTestDevice("E1FEAE2AA54376825DF21134BE035F56").addTestDevice("AFBF65ED7D7A66AB3E872F8601F777E1")
                    .addTestDevice("9680F9457176721DA9FA96D11326D117").build();
            adView.loadAd(adRequest);
            adView.setAdListener(new PickupAdVisibilityListener(this, adView));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the title from R.string.Photo and the more-apps click handler on the toolbar's own
     * child views, then installs the toolbar as the support action bar.
     */
    private void setupToolbar() {
        Toolbar appToolBar = (Toolbar) findViewById(R.id.toolbar);
        appToolBar.setTitleTextColor(-1);
        this.titleText = (TextView) appToolBar.findViewById(R.id.tv_title);
        this.moreAppButton = (ImageView) appToolBar.findViewById(R.id.iv_more_app);
        this.titleText.setText(getResources().getString(R.string.Photo));
        this.moreAppButton.setOnClickListener(new PickupClickListener(this));
        setSupportActionBar(appToolBar);
    }

    private void initViews() {
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.fragmentContainer = (FrameLayout) findViewById(R.id.simpleFrameLayout);
        // Published here, after setContentView has run, so callers of getInstance see an activity
        // whose layout is already set.
        instance = this;
    }

    private void showDefaultFragments() {
        showFragment(AlbumFragment.newInstance());
        showFragment(AlbumFragment.newInstance());
    }


    private static final String TAG = PhotoPickupActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_pickup);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setupToolbar();
        setupAds();
        initViews();
        showDefaultFragments();


    }

    /**
     * Replaces the default exit animation with left_in/right_out.
     */
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    /**
     * The public method taking a single View is the signature a layout's android:onClick attribute
     * needs. Closing goes through onBackPressed, so it uses the same exit animation.
     */
    public void onCloseFace(View view) {
        onBackPressed();
    }
}
