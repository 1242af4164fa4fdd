package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd, with the members named as the app calls them:
 * a(String) sets the unit, a(AdRequest) loads, a() tells whether one is loaded, b() shows it. No
 * ad ever loads, so a() is always false and b() shows nothing.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdRequest adRequest) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }

    public void setAdClosedListener(AdListener adListener) {
    }
}
