package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener, with the members named as the app calls them:
 * a() closed, b() and c() other ad events, d() loaded.
 */
public class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
