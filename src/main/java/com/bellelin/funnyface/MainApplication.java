/*
 * Application singleton that installs multidex, starts push notifications, configures the shared
 * image loader and owns one interstitial ad that activities reach through getInstance. onCreate
 * stores the instance before anything else, then loads the first interstitial. showInterstitial
 * and isInterstitialLoaded return false on any exception instead of throwing.
 */
package com.bellelin.funnyface;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.onesignal.OneSignal;

public class MainApplication extends Application{
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static MainApplication instance;
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Creates a new InterstitialAd on each call, replacing the previous one, sets the unit id from
     * resources and starts loading; any exception is swallowed, so the field may hold an ad that
     * never loads.
     */
    public void initAds(){

        try {
            interstitialAd = new InterstitialAd(MainApplication.this);
            interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));
            adRequest = new AdRequest.Builder()
                    .addTestDevice("A24ACB97247D448813F8616E37E3A9CE")
                    .addTestDevice("2E2AC15F45D99515BFD4E3677FF3AAF2")
                    .addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA")
                    .addTestDevice("779EC4F3CB632D60951C1ABC18FFD264")
                    .addTestDevice("0D9AB84EFB9488EA9B734D7EB299C713")
                    .addTestDevice("1E060566E60A741EBBE6A1D8956FA082")
                    .addTestDevice("53AFC2F0E0A397087B0816738E2FF0A6")
                    .addTestDevice("8A9F02BC1EDB4C5EBE1D0C21ADC07C48")
                    .addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC")
                    .addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646")
                    .addTestDevice("663766D025507419DFE37130505DEFA4")
                    .addTestDevice("EC2076EE7F44D56594D251B96C936EB3")
                    .addTestDevice("0E964F5939CB83D7706E85C47551F120")
                    .addTestDevice("E1ADD4AC4286043DA8AE5ADD0BB97F91")
                    .addTestDevice("AF1CC97F042DF7D33D88F1EE0902EB59")
                    .addTestDevice("9630FDF09F57C2FDA135A60465EB0462")
                    .build();
            interstitialAd.loadAd(adRequest);
        }catch (Exception e){

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the extra dex files are available before onCreate
        // starts the libraries.
        android.support.multidex.MultiDex.install(this);
    }

    /**
     * Returns true only when the current ad was loaded and show was called; a null ad or any
     * exception gives false.
     */
    public boolean showInterstitial(){
        try {
            if (interstitialAd.isLoaded()){
               interstitialAd.show();
                return true;
            }
        }catch (Exception e){
        }
        return false;
    }

    /**
     * True only when the current ad reports it is loaded; any exception gives false.
     */
    public boolean isInterstitialLoaded(){
        try {
            if (interstitialAd.isLoaded() && interstitialAd != null){
                return true;
            }
            else {
                return false;
            }
        }catch (Exception e){
        }
        return false;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        instance=this;
        // The notification-opened handler receives this Application as its context.
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenHandler(this)).autoPromptLocation(true).init();
        initAds();



        // Caps the memory cache at 104857600 bytes (100 MiB) and the disk cache at 100 files, with
        // disk copies limited to 480 by 800 pixels.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
                .diskCacheExtraOptions(480, 800, null)
                .memoryCacheSize(104857600)
                .diskCacheFileCount(100)

                .build();

        ImageLoader.getInstance().init(config);
    }
}
