/*
 * Click handler for a sticker pack item on MorePicsActivity. It copies the item's "api" and
 * "title" into EditorState, puts the title into PreferenceUtils.stickerCacheKey, and records the
 * category as selectedFilter. It then opens MoreStcikerActivity with the right_in/left_out
 * animations and finishes this screen, the same steps AdClosedNavigator takes after an
 * interstitial closes.
 */
package com.bellelin.funnyface;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

class StickerItemClickListener implements View.OnClickListener {
    final MorePicsActivity activity;
    final JSONObject item;
    final String category;

    StickerItemClickListener(MorePicsActivity morePicsActivity, JSONObject jSONObject, String str) {
        this.activity = morePicsActivity;
        this.item = jSONObject;
        this.category = str;
    }

    public void onClick(View view) {
        Log.e("Tag", "Id:=" + view.getId());
        try {
            EditorState.selectedPackApi = this.item.getString("api");
            EditorState.selectedPackTitle = this.item.getString("title");
            // Must come after the title assignment, because LoadStickersTask caches the response
            // under this key.
            PreferenceUtils.stickerCacheKey = EditorState.selectedPackTitle;
            EditorState.selectedFilter = this.category;
            Intent intent = new Intent(this.activity, MoreStcikerActivity.class);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            this.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
