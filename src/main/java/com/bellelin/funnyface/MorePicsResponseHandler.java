/*
 * Receives the more-apps list from the async HTTP client, which calls onStart, then onSuccess or
 * onFailure, then onFinish. The activity's progress dialog is shown at the start and dismissed at
 * the finish. A successful response is saved as raw JSON, and its "data" array becomes one
 * inflated row per entry in appViewContainer. A failure with no response falls back to the
 * activity's offline loader.
 */
package com.bellelin.funnyface;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.PreferenceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

class MorePicsResponseHandler extends JsonHttpResponseHandler {
    final MorePicsActivity activity;

    MorePicsResponseHandler(MorePicsActivity morePicsActivity) {
        this.activity = morePicsActivity;
    }

    @Override
    public void onStart() {
        this.activity.pd.show();
    }

    // Status 0 means no response arrived, so the cached list is shown instead.
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable
            throwable, JSONObject errorResponse) {
        if (statusCode == 0) {
            try {
                this.activity.loadOfflineMoreApps();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Any other failure status leaves the container as it was.
        return;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject
            response) {
        super.onSuccess(statusCode, headers, response);
        try {
            Log.e("Tag", "" + response.toString());
            // The raw response is saved before any parsing, so the offline copy is written even
            // when a later row fails to parse.
            PreferenceUtils.putString(this.activity, "offline_morepics_api", response.toString());
            JSONArray jsonArray = response.getJSONArray("data");
            // Old rows are cleared first, so a repeated response replaces the list instead of
            // appending to it.
            this.activity.appViewContainer.removeAllViews();
            for (int i = 0; i < jsonArray.length(); i++) {
                Log.e("JsonArray", "" + jsonArray.get(i));
                JSONObject row_object = jsonArray.getJSONObject(i);
                Log.e("row_object", "" + row_object);
                String app_icon = row_object.getString("icon");
                Log.e("TAG", "icon :" + row_object.getString("icon"));
                final String current_app_packagename = row_object.getString("package_name");
                View appRow = this.activity.getLayoutInflater().inflate(R.layout.more_app_rowview, null);
                final ProgressBar progressBar = (ProgressBar) appRow.findViewById(R.id.progressBar);
                ImageView app_image = (ImageView) appRow.findViewById(R.id.app_image);
                TextView app_name = (TextView) appRow.findViewById(R.id.app_name);
                TextView tv_decription = (TextView) appRow.findViewById(R.id.tv_decription);
                // The icon is a square of 18% of canvasWidth. For a width of 1080 that is (int)
                // 194.4 = 194 pixels per side.
                app_image.getLayoutParams().height = (int) (((double) EditorState.canvasWidth) * 0.18d);
                app_image.getLayoutParams().width = (int) (((double) EditorState.canvasWidth) * 0.18d);
                // The row id is the entry's index in the data array, and the click listener logs
                // it.
                appRow.setId(i);
                // The running app is not offered in its own list.
                if (this.activity.getApplicationContext().getPackageName().equals(current_app_packagename)) {
                    appRow.setVisibility(View.GONE);
                } else {
                    Picasso.with(this.activity).load(app_icon).into(app_image, new ImageLoadCallback(this, progressBar));
                    app_name.setText(row_object.getString("name"));
                    tv_decription.setText(row_object.getString("short_description"));
                    appRow.setOnClickListener(new AppRowClickListener(this, row_object, current_app_packagename));
                }
                // Hidden rows are still added, so child positions stay matched to the array
                // indexes.
                this.activity.appViewContainer.addView(appRow);
            }
        } catch (Exception e2) {
            // Any missing key or parse error stops the loop. Rows added before it stay, and the
            // offline copy is already saved.
            e2.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        this.activity.pd.dismiss();
    }
}
