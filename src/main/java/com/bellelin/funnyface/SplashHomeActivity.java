/*
 * Shows the fullscreen start screen: it sets up a three-column ad grid, records the screen size in
 * AppData, and rebuilds the shared interstitial ad list from JSON saved in preferences under
 * "splash_ad_data". onCreate sets the order: views are looked up first, because the listener and
 * grid setup that follow dereference those fields. Parsed ads go into AppData.interstitialAds, and
 * a CacheAdImagesTask starts once the whole array has been parsed. Back presses open an exit
 * dialog whose buttons are handled by separate listener classes that receive this activity.
 */
package com.bellelin.funnyface;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.PreferenceUtils;
import com.bellelin.funnyface.util.ScreenUtils;
import com.bellelin.funnyface.model.AdModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashHomeActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * These fields are package-private, so classes in the same package can reach them directly.
     */
    Activity activity;
    LinearLayout adLayout;
    LinearLayout adDataLayout;
    LinearLayout noConnectionLayout;
    TextView retryText;
    RecyclerView adsRecycler;
    ImageView halfLogo;
    private Button startButton;

    /**
     * Must run after findViews, since both views are dereferenced here and a missing view id would
     * throw a NullPointerException.
     */
    private void setListeners() {
        this.retryText.setOnClickListener(new SplashRetryClickListener(this));
        this.startButton.setOnClickListener(new SplashContinueClickListener(this));
    }

    private void findViews() {
        this.adLayout = (LinearLayout) findViewById(R.id.ll_adview);
        this.adDataLayout = (LinearLayout) findViewById(R.id.ll_ad_data);
        this.noConnectionLayout = (LinearLayout) findViewById(R.id.ll_no_connection);
        this.retryText = (TextView) findViewById(R.id.tv_retry_start);
        this.adsRecycler = (RecyclerView) findViewById(R.id.rv_load_ads);
        this.adDataLayout = (LinearLayout) findViewById(R.id.ll_ad_data);
        this.startButton = (Button) findViewById(R.id.start);
        this.halfLogo = (ImageView) findViewById(R.id.iv_half_logo);
    }

    /**
     * Publishes the default display's size in pixels through the static AppData fields, replacing
     * any values stored earlier.
     */
    private void initScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppData.screenWidth = size.x;
        AppData.screenHeight = size.y;
    }

    /**
     * Empties the shared promo list before the grid is filled, so entries from an earlier visit
     * are not kept. The layout listener is added only while the observer is alive, because a dead
     * observer throws on addOnGlobalLayoutListener.
     */
    private void setupGrid() {
        AppData.promos.clear();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.adsRecycler.setLayoutManager(gridLayoutManager);
        ViewTreeObserver observer = this.adsRecycler.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new SplashLayoutListener(this));
        }
    }

    /**
     * Expects an object whose "data" array holds entries with app_link, thumb_image,
     * full_thumb_image, package_name and name. A missing key throws JSONException and ends
     * parsing: models added before it stay in the list and the caching task is not started.
     */
    private void loadAds() {
        String responseData = PreferenceUtils.getString(this, "splash_ad_data");
        Log.e("TAG", "jsonFavorites :" + responseData.toString());
        AppData.interstitialAds.clear();
        try {
            JSONArray dataArray = new JSONObject(responseData.toString()).getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.getJSONObject(i);
                // Skips any ad whose package name equals this app's own. For example, with three
                // entries of which one names this package, two models are added.
                if (!getApplicationContext().getPackageName().equals(object.getString("package_name"))) {
                    AdModel model = new AdModel();
                    model.setAppLink(object.getString("app_link"));
                    model.setThumbImage(object.getString("thumb_image"));
                    model.setFullThumbImage(object.getString("full_thumb_image"));
                    model.setPackageName(object.getString("package_name"));
                    model.setName(object.getString("name"));
                    AppData.interstitialAds.add(model);
                }
            }
            // Reached only after every entry has been parsed without error.
            new CacheAdImagesTask(this).execute(new String[]{""});
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Dialog dialog_exit = new Dialog(this);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog_exit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_exit.setContentView(R.layout.dialog_exit);
        // The width is the screen width minus 50 pixels.
        dialog_exit.getWindow().setLayout(ScreenUtils.getScreenWidth() - 50, WindowManager.LayoutParams.WRAP_CONTENT);
        // The Back key cancels the dialog, but a tap outside it does not.
        dialog_exit.setCancelable(true);
        dialog_exit.setCanceledOnTouchOutside(false);
        dialog_exit.show();
        // The buttons are looked up after show, and each listener is given both this activity and
        // the dialog.
        Button btMenuNo = (Button) dialog_exit.findViewById(R.id.tv_no);
        Button btMenuYes = (Button) dialog_exit.findViewById(R.id.tv_yes);
        ((Button) dialog_exit.findViewById(R.id.tv_rate)).setOnClickListener(new RateClickListener(this, dialog_exit));
        btMenuNo.setOnClickListener(new NoClickListener(this, dialog_exit));
        btMenuYes.setOnClickListener(new ProceedDialogClickListener(this, dialog_exit));
    }

    @Override
    @TargetApi(17)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_home);
        this.activity = this;
        // Premium status is reset each time this screen is created.
        AppData.isPremium = false;
        findViews();
        initScreenSize();
        setListeners();
        setupGrid();
        // Replaces the grid manager that setupGrid installed with a new three-column one; the
        // layout listener registered there stays attached.
        this.adsRecycler.setLayoutManager(new  GridLayoutManager(this.activity, 3));
        Log.e("TAG", "SPLASH_AD_DATA :" + PreferenceUtils.getString(this, "splash_ad_data"));
        // Ads are parsed only when something is stored under the key; otherwise interstitialAds
        // keeps its earlier contents, since loadAds is what clears it.
        if (!PreferenceUtils.getString(this, "splash_ad_data").equals("")) {
            loadAds();
        }
    }

    @Override
    public void onResume() {
        Log.e("tag", "on resume");
        super.onResume();
    }
}
