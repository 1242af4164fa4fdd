package com.onesignal;

/**
 * Stand-in for OneSignal's notification payload: the fields that the app reads.
 */
public class OSNotificationPayload {
    public String smallIcon;
    public String launchURL;
}
