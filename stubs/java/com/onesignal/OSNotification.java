package com.onesignal;

/**
 * Stand-in for OneSignal's notification, holding its payload.
 */
public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
