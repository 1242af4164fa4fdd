/*
 * Runs in three steps. onPreExecute shows a progress dialog, doInBackground calls loadStickers,
 * and onPostExecute calls showStickers, which closes the dialog and binds the stickers list to a
 * StickerAdapter. Every exception inside loadStickers is caught, so showStickers still runs after
 * a failure and may show an empty or partial list.
 */
package com.bellelin.funnyface;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.bellelin.funnyface.adapter.StickerAdapter;
import com.bellelin.funnyface.network.WebServiceClient;
import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.PreferenceUtils;
import com.bellelin.funnyface.model.OfflineModel;
import com.bellelin.funnyface.model.StickerModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches stickers for EditorState.selectedPackApi off the main thread, caches the raw response,
 * and fills the activity's lists.
 */
class LoadStickersTask extends AsyncTask {
    String response;
    final MoreStcikerActivity activity;

    LoadStickersTask(MoreStcikerActivity moreStcikerActivity) {
        this.activity = moreStcikerActivity;
    }

    protected String loadStickers(String... strArr) {
        try {
            this.response = WebServiceClient.fetchText(EditorState.selectedPackApi);
            Log.e("TAG", "response =>" + this.response);
            // An empty body hands over to loadOfflineStickers and skips both caching and clearing.
            // A null body throws here and ends in the outer catch with the lists untouched.
            if (this.response.equals("")) {
                this.activity.loadOfflineStickers();
            } else {
                // Stored before parsing, under the pack title that AdClosedNavigator or
                // StickerItemClickListener put in stickerCacheKey, so even a body that fails to
                // parse is cached.
                PreferenceUtils.putString(this.activity, PreferenceUtils.stickerCacheKey, this.response.toString());
                // Both lists are cleared together and filled in the same loop after both image
                // reads succeed, so offline_pic_model.get(i) and stickers.get(i) always hold the
                // same image URL.
                this.activity.offline_pic_model.clear();
                this.activity.stickers.clear();
                if (this.response != null) {
                    JSONObject jSONObject = new JSONObject(this.response);
                    try {
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            StickerModel stickerModel = new StickerModel();
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                            stickerModel.setImage(jSONObject2.getString("image"));
                            OfflineModel offlineModel = new OfflineModel();
                            offlineModel.setImage(jSONObject2.getString("image"));
                            this.activity.offline_pic_model.add(offlineModel);
                            this.activity.stickers.add(stickerModel);
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void showStickers(String str) {
        super.onPostExecute(str);
        this.activity.progressDialog.cancel();
        this.activity.stickerRecyclerView.setVisibility(View.VISIBLE);
        this.activity.stickerRecyclerView.setAdapter(new StickerAdapter(this.activity, this.activity.stickers));
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return loadStickers((String[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showStickers((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Arguments: no title, an indeterminate spinner, not cancelable, so the dialog stays up
        // until showStickers cancels it.
        this.activity.progressDialog = ProgressDialog.show(this.activity, "", "Loading...", true, false);
        this.activity.progressDialog.show();
    }
}
