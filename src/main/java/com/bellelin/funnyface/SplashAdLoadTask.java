/*
 * Fetches promotion data for the splash screen off the main thread and fills the shared AppData
 * lists from it. onPreExecute shows a progress dialog that can't be cancelled. doInBackground
 * builds the request address from a server prefix plus this app's package name and keeps the raw
 * reply. onPostExecute parses the JSON on the main thread, caches the reply in preferences, fills
 * the ad, category and promo lists, sets the adapter and splash layout visibility, and starts
 * CacheAdImagesTask. The dialog is dismissed at the end on every path.
 */
package com.bellelin.funnyface;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.bellelin.funnyface.adapter.AdAdapter;
import com.bellelin.funnyface.model.AdModel;
import com.bellelin.funnyface.model.CategoryModel;
import com.bellelin.funnyface.model.PromoModel;
import com.bellelin.funnyface.network.WebServiceClient;
import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.PreferenceUtils;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class SplashAdLoadTask extends AsyncTask<String, String, Void> {
    final SplashHomeActivity activity;
    /**
     * Created in onPreExecute and dismissed at the end of onPostExecute; both run on the main
     * thread.
     */
    ProgressDialog progressDialog;
    /**
     * Raw reply body; stays null if the request throws, because the exception is only printed.
     */
    String response;

    SplashAdLoadTask(SplashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activity);
        // 0 is ProgressDialog.STYLE_SPINNER.
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.setMessage("Please Wait...");
        this.progressDialog.setIndeterminate(true);
        // Not cancelable, so the user waits until onPostExecute closes it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... strArr) {
        try {
            URL url;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(WebServiceClient.serverUrl("https://ads.app-backend.example/art_work/api/AdvertiseNewApplicationsAppCenter/17/"));
            stringBuilder.append(this.activity.getPackageName());
            // Only spaces are escaped; every other character of the address passes through
            // unchanged.
            String replaceAll = stringBuilder.toString().replaceAll(" ", "%20");
            url = new URL(replaceAll);
            // Runs on the background thread; any failure here leaves response unset and is handled
            // later in onPostExecute.
            this.response = WebServiceClient.fetchUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void voidR) {
        JSONArray jSONArray;
        JSONObject jSONObject;
        JSONObject jSONObject2;
        CategoryModel categoryModel;
        PromoModel promoModel;
        super.onPostExecute(voidR);
        try {
            // If response is null, this call throws and lands in the outer catch, which hides the
            // ad layout and logo just as an empty reply does.
            if (this.response.equals("")) {
                AppData.isAdLoaded = false;
                this.activity.adLayout.setVisibility(View.INVISIBLE);
                // GONE takes the logo out of the layout, while INVISIBLE keeps the ad layout's
                // space.
                this.activity.halfLogo.setVisibility(View.GONE);
            } else {
                try {
                    JSONObject responseObject = new JSONObject(this.response);
                    // Any status other than "1" is treated as no data: all three flags are
                    // cleared, the ads are hidden, and image caching is still started.
                    if (responseObject.getString("status").equals("1")) {
                        // Emptied before refilling so a repeated load doesn't duplicate entries;
                        // promos is replaced separately, and only when more_apps has entries.
                        AppData.interstitialAds.clear();
                        AppData.featuredCategories.clear();
                        AppData.categories.clear();
                        // The whole reply is stored under "splash_ad_data" before the rest is
                        // parsed, so a later parse error still leaves it cached.
                        PreferenceUtils.putString(this.activity.activity, "splash_ad_data", this.response.toString());
                        jSONArray = responseObject.getJSONArray("data");
                        // Each entry must have every key read below; a missing key makes getString
                        // throw, which ends parsing through the inner catch and leaves the lists
                        // partly filled.
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            jSONObject = jSONArray.getJSONObject(i2);
                            // Skip the entry that advertises this app itself
                            if (!this.activity.getApplicationContext().getPackageName().equals(jSONObject.getString("package_name"))) {
                                AdModel adModel = new AdModel();
                                adModel.setAppLink(jSONObject.getString("app_link"));
                                adModel.setThumbImage(jSONObject.getString("thumb_image"));
                                adModel.setName(jSONObject.getString("name"));
                                adModel.setFullThumbImage(jSONObject.getString("full_thumb_image"));
                                adModel.setPackageName(jSONObject.getString("package_name"));
                                AppData.interstitialAds.add(adModel);
                            }
                        }
                        // app_center and home share one layout: a category with id, name and
                        // is_active, plus a sub_category array of promo entries, each read as nine
                        // strings. app_center entries go to AppData.categories.
                        JSONArray jSONArray2 = responseObject.getJSONArray("app_center");
                        for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                            JSONObject jSONObject4 = jSONArray2.getJSONObject(i3);
                            CategoryModel categoryModel2 = new CategoryModel();
                            categoryModel2.setId(jSONObject4.getString("id"));
                            categoryModel2.setName(jSONObject4.getString("name"));
                            categoryModel2.setIsActive(jSONObject4.getString("is_active"));
                            ArrayList<PromoModel> arrayList = new ArrayList<>();
                            JSONArray jSONArray3 = jSONObject4.getJSONArray("sub_category");
                            for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                                JSONObject jSONObject5 = jSONArray3.getJSONObject(i4);
                                PromoModel promoModel2 = new PromoModel();
                                promoModel2.setId(jSONObject5.getString("id"));
                                promoModel2.setAppId(jSONObject5.getString("app_id"));
                                promoModel2.setPosition(jSONObject5.getString("position"));
                                promoModel2.setName(jSONObject5.getString("name"));
                                promoModel2.setIcon(jSONObject5.getString("icon"));
                                promoModel2.setStar(jSONObject5.getString("star"));
                                promoModel2.setInstalledRange(jSONObject5.getString("installed_range"));
                                promoModel2.setAppLink(jSONObject5.getString("app_link"));
                                promoModel2.setBanner(jSONObject5.getString("banner"));
                                arrayList.add(promoModel2);
                            }
                            categoryModel2.setSubCategories(arrayList);
                            AppData.categories.add(categoryModel2);
                        }
                        // home entries, parsed the same way as app_center, go to
                        // AppData.featuredCategories.
                        jSONArray = responseObject.getJSONArray("home");
                        for (int i5 = 0; i5 < jSONArray.length(); i5++) {
                            jSONObject2 = jSONArray.getJSONObject(i5);
                            categoryModel = new CategoryModel();
                            categoryModel.setId(jSONObject2.getString("id"));
                            categoryModel.setName(jSONObject2.getString("name"));
                            categoryModel.setIsActive(jSONObject2.getString("is_active"));
                            ArrayList<PromoModel> arrayList2 = new ArrayList<>();
                            JSONArray jSONArray4 = jSONObject2.getJSONArray("sub_category");
                            for (int i6 = 0; i6 < jSONArray4.length(); i6++) {
                                jSONObject = jSONArray4.getJSONObject(i6);
                                promoModel = new PromoModel();
                                promoModel.setId(jSONObject.getString("id"));
                                promoModel.setAppId(jSONObject.getString("app_id"));
                                promoModel.setPosition(jSONObject.getString("position"));
                                promoModel.setName(jSONObject.getString("name"));
                                promoModel.setIcon(jSONObject.getString("icon"));
                                promoModel.setStar(jSONObject.getString("star"));
                                promoModel.setInstalledRange(jSONObject.getString("installed_range"));
                                promoModel.setAppLink(jSONObject.getString("app_link"));
                                promoModel.setBanner(jSONObject.getString("banner"));
                                arrayList2.add(promoModel);
                            }
                            categoryModel.setSubCategories(arrayList2);
                            AppData.featuredCategories.add(categoryModel);
                        }
                        JSONArray jSONArray5 = responseObject.getJSONArray("more_apps");
                        // Only the first more_apps element is read, and its sub_category list
                        // becomes the new promo list.
                        if (jSONArray5.length() > 0) {
                            JSONObject jSONObject6 = jSONArray5.getJSONObject(0);
                            ArrayList arrayList3 = new ArrayList();
                            jSONArray = jSONObject6.getJSONArray("sub_category");
                            for (int i7 = 0; i7 < jSONArray.length(); i7++) {
                                JSONObject jSONObject7 = jSONArray.getJSONObject(i7);
                                PromoModel promoModel3 = new PromoModel();
                                promoModel3.setId(jSONObject7.getString("id"));
                                promoModel3.setAppId(jSONObject7.getString("app_id"));
                                promoModel3.setPosition(jSONObject7.getString("position"));
                                promoModel3.setName(jSONObject7.getString("name"));
                                promoModel3.setIcon(jSONObject7.getString("icon"));
                                promoModel3.setStar(jSONObject7.getString("star"));
                                promoModel3.setInstalledRange(jSONObject7.getString("installed_range"));
                                promoModel3.setAppLink(jSONObject7.getString("app_link"));
                                promoModel3.setBanner(jSONObject7.getString("banner"));
                                arrayList3.add(promoModel3);
                            }
                            // The old promos are cleared only after every new entry has parsed, so
                            // an error inside this loop leaves the previous promos in place.
                            AppData.promos.clear();
                            AppData.promos.addAll(arrayList3);
                        }
                        // native_add must be present. Its image and playstore_link values go into
                        // AppData.nativeAdImage and AppData.nativeAdLink.
                        JSONObject nativeAd = responseObject.getJSONObject("native_add");
                        Log.e("ATG", "arr_nativ_add-----" + nativeAd.toString());
                        AppData.nativeAdImage = nativeAd.getString("image");
                        AppData.nativeAdLink = nativeAd.getString("playstore_link");
                        Log.e("ATG", "Image" + AppData.nativeAdImage + " -----0---" + AppData.nativeAdLink);
                        // The adapter shows the interstitialAds list built above, which excludes
                        // this app's own entry.
                        this.activity.adsRecycler.setAdapter(new AdAdapter(this.activity.activity, AppData.interstitialAds));
                        // The no-connection layout is removed once data has loaded.
                        this.activity.adLayout.setVisibility(View.VISIBLE);
                        this.activity.halfLogo.setVisibility(View.VISIBLE);
                        this.activity.adDataLayout.setVisibility(View.VISIBLE);
                        this.activity.noConnectionLayout.setVisibility(View.GONE);
                        // All three flags become true only after a parse reaches this point; the
                        // failure branch sets all of them to false.
                        AppData.isAdLoaded = true;
                        AppData.isLoading = true;
                        AppData.isReady = true;
                        new CacheAdImagesTask(this.activity).execute(new String[]{""});
                    } else {
                        AppData.isAdLoaded = false;
                        AppData.isLoading = false;
                        AppData.isReady = false;
                        this.activity.adLayout.setVisibility(View.INVISIBLE);
                        this.activity.halfLogo.setVisibility(View.GONE);
                        new CacheAdImagesTask(this.activity).execute(new String[]{""});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Checked after success, failure or a parse error, so this can start a second
                // CacheAdImagesTask alongside one started above.
                if (AppData.adModels.size() == 0) {
                    new CacheAdImagesTask(this.activity).execute(new String[]{""});
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            this.activity.adLayout.setVisibility(View.INVISIBLE);
            this.activity.halfLogo.setVisibility(View.GONE);
        }
        // Reached on every path through both try blocks, so the dialog closes even after a parse
        // error or a null reply.
        this.progressDialog.dismiss();
    }
}
