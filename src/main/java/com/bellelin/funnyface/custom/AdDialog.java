/*
 * Shows a dialog with a three-column grid of interstitial ads taken from AppData, plus exit,
 * cancel and more-apps controls. onCreate sets the untitled layout, then finds the views, attaches
 * the listeners and fills the ad list, in that order, because the later steps use views found by
 * initViews. Exit dismisses the dialog, opens Splash_MenuActivity and finishes the host activity.
 * Cancel only dismisses, and the more-apps image launches the next link through
 * RotatingAdLauncher.
 */
package com.bellelin.funnyface.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.RotatingAdLauncher;
import com.bellelin.funnyface.Splash_MenuActivity;
import com.bellelin.funnyface.model.AdModel;
import com.bellelin.funnyface.state.AppData;

import java.util.ArrayList;
import java.util.List;

public class AdDialog extends Dialog implements View.OnClickListener {
    /**
     * The host activity is used for the grid layout manager, as the ad adapter's context, and for
     * exit navigation, which finishes it.
     */
    public Activity activity;
    public Button exitButton, cancelButton;
    private RecyclerView adList;
    private CardView cardView;
    private ImageView moreAppsView;

    public AdDialog(Activity a) {
        super(a);
        activity = a;
    }

    private void initViews() {
        adList = (RecyclerView) findViewById(R.id.rv_load_ads);
        cardView = (CardView) findViewById(R.id.card_view);
        moreAppsView = (ImageView) findViewById(R.id.iv_more_apps);
        exitButton = (Button) findViewById(R.id.btn_exit);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

    }

    private void bindListeners() {
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        moreAppsView.setOnClickListener(this);
    }

    private void setupAdList() {
        // The card is sized from AppData values: 75% of screenHeight for height and 90% of
        // screenWidth for width, for example 1920 and 1080 give 1440 by 972.
        cardView.getLayoutParams().height = (int) (AppData.screenHeight * 0.75);
        cardView.getLayoutParams().width = (int) (AppData.screenWidth * 0.9);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        adList.setLayoutManager(gridLayoutManager);
        // ads are shown in reverse order
        List<AdModel> rlist = new ArrayList<>();
        // The list is copied in reverse: [a, b, c] becomes [c, b, a]. An empty
        // AppData.interstitialAds gives an empty grid.
        for (int i = AppData.interstitialAds.size() - 1; i >= 0; i--) {
            rlist.add(AppData.interstitialAds.get(i));
        }
        // The dialog is passed in so the adapter holds it, with the activity as the context for
        // loading icons and opening links.
        DialogAdAdapter dialogAdAdapter = new DialogAdAdapter(AdDialog.this, activity, rlist);
        adList.setAdapter(dialogAdAdapter);
    }

    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.btn_exit:
                dismiss();
                i = new Intent(activity, Splash_MenuActivity.class);
                activity.startActivity(i);
                activity.finish();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.iv_more_apps:
                RotatingAdLauncher.launchNextLink(getContext());
                break;
        }
        // This runs after the switch for every id, so a more-apps tap also closes the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        initViews();
        bindListeners();
        setupAdList();
    }
}
