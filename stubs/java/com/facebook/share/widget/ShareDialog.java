package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

/**
 * Stand-in for the Facebook SDK's share dialog; the app shares through intents, so it only
 * registers its callback here.
 */
public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    /**
     * The callback is dropped here; the SDK registers it with the manager.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }
}
