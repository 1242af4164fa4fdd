/*
 * Caches interstitial ad images in two phases. doInBackground downloads each ad that has an image
 * URL as a 300x300 bitmap through Glide. onPostExecute then runs on the main thread: it stores
 * each bitmap as a Base64 JPEG inside its AdModel, rebuilds AppData.adModels, and saves the list
 * as JSON under the "full_ad_image" preference. The bitmaps and indexes lists carry the results
 * from the first phase to the second.
 */
package com.bellelin.funnyface;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.model.AdModel;
import com.bellelin.funnyface.util.PreferenceUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

class CacheAdImagesTask extends AsyncTask {
    final SplashHomeActivity activity;
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Runs parallel to bitmaps: indexes.get(i) is the position in AppData.interstitialAds of
     * bitmaps.get(i). For example, with URLs only at 0 and 2, indexes holds [0, 2].
     */
    ArrayList<Integer> indexes = new ArrayList<>();

    CacheAdImagesTask(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    protected Void cacheAdImages(String... strArr) {
        try {
            for (int i = 0; i < AppData.interstitialAds.size(); i++) {
                if (!(AppData.interstitialAds.get(i).getImageUrl() == null || AppData.interstitialAds.get(i).getImageUrl().equalsIgnoreCase(""))) {
                    // get() blocks this worker thread until Glide delivers the bitmap or fails.
                    Bitmap bitmap = (Bitmap) com.bumptech.glide.Glide.with(this.activity.activity).load(AppData.interstitialAds.get(i).getImageUrl()).asBitmap().into(300, 300).get();
                    Log.e("bitmap", "bitmap" + bitmap);
                    this.bitmaps.add(bitmap);
                    this.indexes.add(Integer.valueOf(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void saveAdImages(Void voidR) {
        super.onPostExecute(voidR);
        // Cleared first, so adModels holds only the ads whose image was fetched in this run; each
        // AdModel is the same object held in interstitialAds.
        AppData.adModels.clear();
        for (int i = 0; i < this.indexes.size(); i++) {
            AdModel adModel = AppData.interstitialAds.get(this.indexes.get(i).intValue());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            this.bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            adModel.setImageBase64(Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
            AppData.adModels.add(adModel);
        }
        Log.e("asaaa", "sdsadas" + AppData.adModels.size());
        PreferenceUtils.putString(this.activity.getApplicationContext(), "full_ad_image", new Gson().toJson(AppData.adModels));
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return cacheAdImages((String[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        saveAdImages((Void) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
