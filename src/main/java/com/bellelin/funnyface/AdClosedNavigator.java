/*
 * When the interstitial ad closes, opens the sticker pack of the tapped row. onAdClosed resets the
 * app-wide interstitial, copies the row's "api" and "title" into EditorState and
 * PreferenceUtils.stickerCacheKey (the values LoadStickersTask reads), then starts
 * MoreStcikerActivity and finishes the current screen. The load and fail callbacks only defer to
 * the base class.
 */
package com.bellelin.funnyface;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.PreferenceUtils;

import org.json.JSONException;

class AdClosedNavigator extends com.google.android.gms.ads.AdListener {
    final AppRowClickListener holder;
    final View view;

    AdClosedNavigator(AppRowClickListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // If the host activity is not resumed, nothing happens, so a close that arrives after the
        // user has left starts no activity.
        if (this.holder.parent.activity.isResumed) {
            // The steps run in this order: detach the listener, drop the ad and the request, then
            // call initAds with both fields null.
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().adRequest = null;
            MainApplication.getInstance().initAds();
            Log.e("Tag", "Id:=" + this.view.getId());
            try {
                EditorState.selectedPackApi = this.holder.appObject.getString("api");
                EditorState.selectedPackTitle = this.holder.appObject.getString("title");
                PreferenceUtils.stickerCacheKey = EditorState.selectedPackTitle;
                EditorState.selectedFilter = this.holder.packageName;
                Intent intent = new Intent(this.holder.parent.activity, MoreStcikerActivity.class);
                this.holder.parent.activity.startActivity(intent);
                this.holder.parent.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                this.holder.parent.activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
