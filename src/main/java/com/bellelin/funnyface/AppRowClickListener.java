/*
 * Handles a tap on one row of the list that MorePicsResponseHandler builds, where each row gets
 * its own listener holding that row's JSON object and package name. When MainApplication reports
 * that no interstitial is shown, it copies the row's fields into EditorState and PreferenceUtils
 * and replaces the current activity with MoreStcikerActivity. Otherwise it hands itself and the
 * tapped view to an AdClosedNavigator, which is set as the interstitial's listener.
 */
package com.bellelin.funnyface;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AppRowClickListener implements View.OnClickListener {


    final MorePicsResponseHandler parent;
    final JSONObject appObject;
    final String packageName;

    AppRowClickListener(MorePicsResponseHandler responseHandler, JSONObject appObject, String packageName) {
        this.parent = responseHandler;
        this.appObject = appObject;
        this.packageName = packageName;
    }

    // Opens the sticker screen directly, or after the interstitial closes when one is shown.
    @Override
    public void onClick(View view) {
        if (!MainApplication.getInstance().showInterstitial()) {

            Log.e("Tag", "Id:=" + view.getId());
            try {
                // These fields are written before startActivity runs. If "title" is missing,
                // getString throws after the api is already stored, so nothing navigates and that
                // api value stays set.
                EditorState.selectedPackApi = this.appObject.getString("api");
                EditorState.selectedPackTitle = this.appObject.getString("title");
                PreferenceUtils.stickerCacheKey = EditorState.selectedPackTitle;
                EditorState.selectedFilter = this.packageName;
                Intent appCreate_StickerScreen = new Intent(this.parent.activity, MoreStcikerActivity.class);
                this.parent.activity.startActivity(appCreate_StickerScreen);
                this.parent.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                // Finishing the list activity removes it, so pressing back on the sticker screen
                // does not return to it.
                this.parent.activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            MainApplication.getInstance().interstitialAd.setAdListener(new AdClosedNavigator(this, view));

        }
    }
}
