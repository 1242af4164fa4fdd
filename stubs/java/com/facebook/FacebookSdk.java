package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (a sign-in and sharing service that is not rebuilt here).
 */
public class FacebookSdk {
    /**
     * Does nothing here; the SDK's call sets up the SDK.
     */
    public static void sdkInitialize(Context context) {
    }
}
