/*
 * Shows the stickers of the selected pack in a three-column grid titled with
 * EditorState.selectedPackTitle, along with a banner ad and a more-apps button. When a network is
 * available, onCreate starts LoadStickersTask. Otherwise loadOfflineStickers parses the JSON
 * cached under PreferenceUtils.stickerCacheKey into the stickers list and hands it to a new
 * StickerAdapter. This screen sets EditorState.isSaved to false on creation and back to true in
 * onPause and onDestroy.
 */
package com.bellelin.funnyface;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelin.funnyface.adapter.StickerAdapter;
import com.bellelin.funnyface.model.OfflineModel;
import com.bellelin.funnyface.model.StickerModel;
import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.NetworkUtil;
import com.bellelin.funnyface.util.PreferenceUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreStcikerActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    /**
     * Backing list for the grid adapter. loadOfflineStickers clears and refills it before building
     * a new adapter over it.
     */
    ArrayList<StickerModel> stickers = new ArrayList();
    private TextView titleText;
    RecyclerView stickerRecyclerView;
    private ImageView moreAppButton;
    List <OfflineModel> offline_pic_model =new ArrayList<>();
    ProgressDialog progressDialog;

    // obtain the FirebaseAnalytics instance.
    private FirebaseAnalytics firebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* set view for this activity */
        setContentView(R.layout.activity_more_stciker);
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        EditorState.isSaved = false;

        this.stickerRecyclerView = (RecyclerView) findViewById(R.id.rv_sticker);
        this.backButton = (ImageView) findViewById(R.id.iv_back_again);
        this.titleText = (TextView) findViewById(R.id.tv_app_title);
        this.moreAppButton = (ImageView) findViewById(R.id.iv_more_app);
        this.moreAppButton.setOnClickListener(this);
        //set screen title
        this.titleText.setText(EditorState.selectedPackTitle);

        //setup adview based on network connection
        AdView adView = (AdView) findViewById(R.id.adView1);
        if (NetworkUtil.isNetworkAvailable(this)) {
            adView.loadAd(new AdRequest.Builder().addTestDevice("67E693388A17BF5027B367B6B9B8C2E7").addTestDevice("A2BFB66C454550C5AD9422505F53BA39").addTestDevice("2E50AF7A17EDB2E031D2EB06C44F887C").addTestDevice("74787213CBDC03CEFED445EF306E7E85").addTestDevice("77DCF04A1E996B34360C3A579D795B3F").addTestDevice("0DA0C97B7E34F5EA478A29F58FE85D89").addTestDevice("1E73F54E74B86DA0C6E8AFDE0D39B48C").addTestDevice("53AC93A1198DF2A328A67CC77CDD21B3").addTestDevice("8A94CA9171022196B0608087C0B988E1").addTestDevice("73893F462E2453E4A8EFF91AEB5CC7A6").addTestDevice("35653FEFADC7EC9C6E4969F2E13AAF9A").addTestDevice("663766D025507419DFE37130505DEFA4").addTestDevice("ECFDD59CB043DBE12F1F5BCA2995EA99").addTestDevice("0E5A0FB9D1EC95CEEE7A3A6D4843470E").addTestDevice("E1FEAE2AA54376825DF21134BE035F56").addTestDevice("AFBF65ED7D7A66AB3E872F8601F777E1").addTestDevice("9680F9457176721DA9FA96D11326D117").build());
        } else {
            adView.setVisibility(View.GONE);
        }

        // Three columns per row: 10 stickers fill three full rows and put one sticker on a fourth.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);

        this.stickerRecyclerView.setLayoutManager(mLayoutManager);


        // The source is chosen once at creation. The grid is not reloaded here if connectivity
        // changes later.
        if (NetworkUtil.isNetworkAvailable(this)) {

          fetchStickers();

        } else {

             loadOfflineStickers();

        }

        //Listener to go back to previous screen
        this.backButton.setOnClickListener(new BackPressClickListener(this));
    }

    /**
     * Creates a fresh LoadStickersTask on every call, passing it this activity, and runs it with
     * an empty argument array.
     */
    private void fetchStickers() {
        new LoadStickersTask(this).execute(new String[0]);

    }



    /**
     * Fills the grid from the cached sticker response. Each entry of the data array becomes a
     * StickerModel that holds only its image value. The method is package-private, so other
     * classes in the package can call it as well.
     */
    final void loadOfflineStickers() {


        String tag = "TAG";
        // The cache key is PreferenceUtils.stickerCacheKey, and it is read a second time below.
        String pic_offline = PreferenceUtils.getString(this, PreferenceUtils.stickerCacheKey);
        Log.e(tag, "offline_morepics :" + pic_offline);
        // The list is cleared before the empty-cache check. With nothing cached it therefore ends
        // up empty, and no adapter is set.
        this.stickers.clear();

        if (PreferenceUtils.getString(this, PreferenceUtils.stickerCacheKey).equals("")) {
                    // runOnUiThread lets this alert be raised from a background thread. When
                    // called on the main thread, as from onCreate, it runs at once.
                    runOnUiThread(new ShowNoInternetAlert(this));
            return;
        }
        StickerModel sticker;


        // A JSONException is caught and dropped, which keeps whatever was parsed so far. With five
        // entries where the third lacks image, the list holds two stickers and the grid shows two.
        try {

            JSONObject jsonRootObject = new JSONObject(pic_offline.toString());

            JSONArray jsonArray = jsonRootObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

 JSONObject jsonObjectfinal = jsonArray.getJSONObject(i);

                 sticker = new StickerModel();
                sticker.setImage(jsonObjectfinal.getString("image"));
                this.stickers.add(sticker);


            }
        } catch (JSONException e) {
        }





        // Reached after parsing whether or not it failed, so a partial or empty list still gets an
        // adapter.
        StickerAdapter stickerListAdapter = new StickerAdapter(this, this.stickers);
        this.stickerRecyclerView.setAdapter(stickerListAdapter);
    }




    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();

        // Restores EditorState.isSaved to true on exit, just as onPause does.
        EditorState.isSaved = true;
    }


    protected void onPause() {
        super.onPause();


        EditorState.isSaved = true;
        // A progress dialog still showing when the screen pauses is dismissed so it does not
        // outlive the window. The null check covers the case where none was ever assigned.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }




    public void onClick(View view) {

        // Only the more-apps button uses this listener; the back button has
        // BackPressClickListener. A tap made before AppData.isAdLoaded is true is ignored.
        if (view == this.moreAppButton && AppData.isAdLoaded) {
            RotatingAdLauncher.launchNextLink(this);
        }
    }
}
