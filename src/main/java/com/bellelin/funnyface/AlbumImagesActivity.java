/*
 * Shows a three-column grid of images whose URLs come from the launching intent's "image_list"
 * extra, under a toolbar titled from the "album_name" extra, with a banner ad. onCreate must set
 * the layout first, because setupToolbar, initViews and loadAd all look up views in it; it then
 * runs them in that order. setupToolbar and loadAd each catch and print any exception, so a
 * missing extra or a failing ad call does not stop the activity. AppShare sends a plain-text share
 * intent holding a store link built from the package name.
 */
package com.bellelin.funnyface;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.funnyface.adapter.PhotoAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class AlbumImagesActivity extends AppCompatActivity {
    AdView adView;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private PhotoAdapter adapter;
    private ImageView shareButton;
    private FirebaseAnalytics analytics;


    private void initViews() {
        adView = (AdView) findViewById(R.id.adView);
        shareButton = (ImageView) findViewById(R.id.iv_item_share);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_album_images);
        // Span count 3 fills rows left to right, so seven URLs give rows of 3, 3 and 1.
        layoutManager = new GridLayoutManager(AlbumImagesActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Returns null when the extra is absent, and the adapter receives that value as it is.
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("image_list");
        adapter = new PhotoAdapter(AlbumImagesActivity.this, imageUrls);
        recyclerView.setAdapter(adapter);

        shareButton.setOnClickListener(new AlbumClickListener(this));
    }

    private void setupToolbar() {
        try {
            // getExtras() returns null when the intent carries no extras, and the call then
            // throws. The catch below skips every later step, so the title stays unset, the
            // toolbar is not made the action bar and the back button gets no listener.
            String albumTitle = getIntent().getExtras().getString("album_name");
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView title = (TextView) findViewById(R.id.tv_album_title);
            title.setText(albumTitle);
            ImageView backButton = (ImageView) findViewById(R.id.iv_back);
            setSupportActionBar(toolbar);
            backButton.setOnClickListener(new BackClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAd() {
        try {
            // Devices added with addTestDevice receive test ads instead of live ones.
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addTestDevice("A2BFB66C454550C5AD9422505F53BA39")
                            .addTestDevice("2E50AF7A17EDB2E031D2EB06C44F887C")
                            .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                            .addTestDevice("77DCF04A1E996B34360C3A579D795B3F")
                            .addTestDevice("0DA0C97B7E34F5EA478A29F58FE85D89")
                            .addTestDevice("1E73F54E74B86DA0C6E8AFDE0D39B48C")
                            .addTestDevice("53AC93A1198DF2A328A67CC77CDD21B3")
                            .addTestDevice("8A94CA9171022196B0608087C0B988E1")
                            .addTestDevice("73893F462E2453E4A8EFF91AEB5CC7A6")
                            .addTestDevice("35653FEFADC7EC9C6E4969F2E13AAF9A")
                            .addTestDevice("663766D025507419DFE37130505DEFA4")
                            .addTestDevice("ECFDD59CB043DBE12F1F5BCA2995EA99")
                            .addTestDevice("0E5A0FB9D1EC95CEEE7A3A6D4843470E")
                            .addTestDevice("E1FEAE2AA54376825DF21134BE035F56")
                            .addTestDevice("AFBF65ED7D7A66AB3E872F8601F777E1")
                            .addTestDevice("9680F9457176721DA9FA96D11326D117")
                            .build();
            adView.loadAd(adRequest);
            // The listener is attached only after loadAd has been called.
            adView.setAdListener(new AlbumAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void AppShare(View view) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The package name is appended directly after "id=", so the link points to this app's own
        // store page.
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                "It's awesome, check out this app at \n https://play.google.com/store/apps/details?id="
                        + getPackageName());
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish so that the closing transition uses the left_in and right_out
        // animations instead of the default.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albumimages);
        analytics = FirebaseAnalytics.getInstance(this);
        setupToolbar();
        initViews();
        loadAd();
    }
}
