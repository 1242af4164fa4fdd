/*
 * Shows a list of other apps, each row an icon, a name and a short description, along with a
 * banner ad and a button that opens the next rotating ad link. In onCreate, when a network is
 * reachable, an asynchronous HTTP request is started and its response goes to
 * MorePicsResponseHandler. Otherwise loadOfflineMoreApps rebuilds the rows from a JSON response
 * cached in preferences under offline_morepics_api. The loading dialog opened for the online
 * request is kept in pd so that onPause can dismiss it.
 */
package com.bellelin.funnyface;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellelin.funnyface.network.WebServiceClient;
import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.NetworkUtil;
import com.bellelin.funnyface.util.PreferenceUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.AsyncHttpClient;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MorePicsActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private ImageView moreAppButton;
    LinearLayout appViewContainer;
    boolean isResumed;
    ProgressDialog pd;

    private FirebaseAnalytics firebaseAnalytics;



    /**
     * Replaces the default exit animation with left_in/right_out. Both the hardware back key and
     * the back icon, through onClick, end here.
     */
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    /**
     * Handles both buttons registered in onCreate. The more-apps button does nothing until
     * AppData.isAdLoaded is true, so a tap before an ad is ready is dropped without feedback.
     */
    public void onClick(View view) {
        if (view == this.backButton) {
            onBackPressed();
        } else if (view == this.moreAppButton && AppData.isAdLoaded) {
            RotatingAdLauncher.launchNextLink(this);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_pics);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        EditorState.isRedoAvailable = true;
        this.appViewContainer = (LinearLayout) findViewById(R.id.ll_app_view);

        this.backButton = (ImageView) findViewById(R.id.iv_back_more_pics);
        this.moreAppButton = (ImageView) findViewById(R.id.iv_more_app);
        AdView adView = (AdView) findViewById(R.id.adView1);
        // The banner is requested only when a network is reachable. Offline it is set to GONE, so
        // it takes no space in the layout.
        if (NetworkUtil.isNetworkAvailable(this)) {
            adView.loadAd(new AdRequest.Builder().addTestDevice("67E693388A17BF5027B367B6B9B8C2E7").addTestDevice("A2BFB66C454550C5AD9422505F53BA39").addTestDevice("2E50AF7A17EDB2E031D2EB06C44F887C").addTestDevice("74787213CBDC03CEFED445EF306E7E85").addTestDevice("77DCF04A1E996B34360C3A579D795B3F").addTestDevice("0DA0C97B7E34F5EA478A29F58FE85D89").addTestDevice("1E73F54E74B86DA0C6E8AFDE0D39B48C").addTestDevice("53AC93A1198DF2A328A67CC77CDD21B3").addTestDevice("8A94CA9171022196B0608087C0B988E1").addTestDevice("73893F462E2453E4A8EFF91AEB5CC7A6").addTestDevice("35653FEFADC7EC9C6E4969F2E13AAF9A").addTestDevice("663766D025507419DFE37130505DEFA4").addTestDevice("ECFDD59CB043DBE12F1F5BCA2995EA99").addTestDevice("0E5A0FB9D1EC95CEEE7A3A6D4843470E").addTestDevice("E1FEAE2AA54376825DF21134BE035F56").addTestDevice("AFBF65ED7D7A66AB3E872F8601F777E1").addTestDevice("9680F9457176721DA9FA96D11326D117").build());
        } else {
            adView.setVisibility(View.GONE);
        }
        this.backButton.setOnClickListener(this);
        this.moreAppButton.setOnClickListener(this);
        // The network is checked again here. Either way onCreate returns before any online data
        // arrives, because the request below is asynchronous.
        if (NetworkUtil.isNetworkAvailable(this)) {
            fetchOnlineMoreApps();
        } else {
            loadOfflineMoreApps();
        }
    }
    /**
     * Opens an indeterminate, non-cancelable loading dialog and starts the GET request, giving
     * MorePicsResponseHandler this activity. The dialog is held in pd so that onPause can dismiss
     * it if the screen is left before the response arrives.
     */
    private void fetchOnlineMoreApps() {
        //create a progress dialog before downloading the data
        this.pd = ProgressDialog.show(this, "", "Loading...", true, false);
        this.pd.show();
        new AsyncHttpClient().get(WebServiceClient.serverUrl("http://admin.example/art_work/api/moreApp/10"), new MorePicsResponseHandler(this));
    }
    /**
     * Builds one row per entry of the cached JSON's data array. Each entry must carry icon,
     * package_name, name and short_description. A missing key or unparsable JSON throws a
     * JSONException, which is caught: rows added before the failing entry stay, and the rest are
     * skipped.
     */
    final void loadOfflineMoreApps() {
        String tag = "TAG";
        String offline_more_app = PreferenceUtils.getString(this, "offline_morepics_api");
        Log.e(tag, "offline_morepics :" + offline_more_app);
        // An empty cached string leaves nothing to show offline. The user is told to check the
        // connection, and the method returns before touching the container.
        if (PreferenceUtils.getString(this, "offline_morepics_api").equals("")) {
            new AlertDialog.Builder(this).setTitle("Alert!").setMessage("Check Internet Connection and try again.").setPositiveButton(android.R.string.yes, new FinishOnDismissListener(this)).setIcon(android.R.drawable.ic_dialog_alert).show();
            return;
        }


        try {

            JSONObject jsonRootObject = new JSONObject(offline_more_app.toString());

            JSONArray jsonArray = jsonRootObject.getJSONArray("data");
            // Existing rows are cleared first, so calling this again replaces the list rather than
            // appending a second copy.
            this.appViewContainer.removeAllViews();

            for (int i = 0; i < jsonArray.length(); i++) {
                Log.e("JsonArray", "" + jsonArray.get(i));
                JSONObject appObject = jsonArray.getJSONObject(i);
                Log.e("row_object", "" + appObject);
                String iconUrl = appObject.getString("icon");
                Log.e(tag, "icon :" + appObject.getString("icon"));
                String packageName = appObject.getString("package_name");
                LayoutInflater layoutInflater = getLayoutInflater();
                View rowView = layoutInflater.inflate(R.layout.more_app_rowview, null);
                final ProgressBar progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
                ImageView appImage = (ImageView) rowView.findViewById(R.id.app_image);
                TextView nameText = (TextView) rowView.findViewById(R.id.app_name);
                TextView descriptionText = (TextView) rowView.findViewById(R.id.tv_decription);
                // Icons are square, each side 18% of EditorState.canvasWidth. A canvasWidth of
                // 1000 gives 180 by 180, and because the double product is truncated, 1001 also
                // gives 180.
                appImage.getLayoutParams().height = (int) (((double) EditorState.canvasWidth) * 0.18d);
                appImage.getLayoutParams().width = (int) (((double) EditorState.canvasWidth) * 0.18d);
                // Each row's id is its index in the data array. Since every row is added, hidden
                // or not, the container's child index matches the array index too.
                rowView.setId(i);
                // The entry for this app's own package is still added but hidden, so the list
                // never offers the app the user is already in.
                if (getApplicationContext().getPackageName().equals(packageName)) {
                    rowView.setVisibility(View.GONE);
                } else {
                    // NetworkPolicy.OFFLINE makes Picasso load the icon from its cache only, never
                    // from the network, which fits this offline path. The callback receives the
                    // row's progress bar.
                    Picasso.with(this).load(iconUrl).networkPolicy(NetworkPolicy.OFFLINE, new NetworkPolicy[0]).into(appImage, new HideProgressCallback(this, progressBar));
                    nameText.setText(appObject.getString("name"));
                    descriptionText.setText(appObject.getString("short_description"));
                    rowView.setOnClickListener(new StickerItemClickListener(this, appObject, packageName));
                }
                this.appViewContainer.addView(rowView);
            }
        } catch (JSONException e) {
        }
    }





    @Override
    public void onResume() {
        super.onResume();
        // isResumed stays true from here until onStop or onDestroy clears it.
        this.isResumed = true;
        // Each time this screen resumes, the application is asked to initialise its ads again if
        // it reports no interstitial loaded.
        if (!MainApplication.getInstance().isInterstitialLoaded()) {
            MainApplication.getInstance().initAds();
        }
    }

    protected void onPause() {
        super.onPause();

        // Dismissing here keeps the loading dialog from staying attached to a window that is going
        // away. pd is still null when only the offline path has run, hence the null check.
        if (this.pd != null && this.pd.isShowing()) {
            this.pd.dismiss();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        this.isResumed = false;
    }

    public void onStop() {
        super.onStop();
        this.isResumed = false;
    }



}
