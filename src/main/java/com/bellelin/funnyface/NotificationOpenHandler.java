/*
 * Handles a tap on a OneSignal notification. When the payload carries a launch URL, it opens that
 * URL with an ACTION_VIEW intent started from the application context. Without a URL, nothing
 * happens.
 */
package com.bellelin.funnyface;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    final MainApplication application;

    public NotificationOpenHandler(MainApplication app) {
        this.application = app;

    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        String launchURL = result.notification.payload.launchURL;

        Log.e("smallIcon", "---->" + result.notification.payload.smallIcon);

        Log.e("launchURL", "0------->" + launchURL);

        if (launchURL != null) {
            Log.d("", "Launch URL: " + launchURL);
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(launchURL));
                // NEW_TASK is needed because the intent starts from the Application rather than
                // from an Activity. The same three flags are used for the fallback launch below.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                this.application.startActivity(i);
            } catch (ActivityNotFoundException exception) {
                // No installed app handles the link, so the app itself opens instead.
                Intent i = this.application.getPackageManager().getLaunchIntentForPackage(this.application.getPackageName());
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                this.application.startActivity(i);
            }
        }
    }
}
