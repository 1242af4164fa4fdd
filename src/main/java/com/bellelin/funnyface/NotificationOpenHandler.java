package com.bellelin.funnyface;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.onesignal.aw;
import com.onesignal.bw;

public class NotificationOpenHandler implements bw {

    final MainApplication application;

    public NotificationOpenHandler(MainApplication app) {
        this.application = app;

    }

    @Override
    public void a(aw result) {
        String launchURL = result.a.d.k;

        Log.e("smallIcon", "---->" + result.a.d.g);

        Log.e("launchURL", "0------->" + launchURL);

        // With no launch URL, opening the notification starts nothing here.
        if (launchURL != null) {
            Log.d("", "Launch URL: " + launchURL);
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(launchURL));
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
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
