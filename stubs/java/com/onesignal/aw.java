package com.onesignal;

/**
 * Stand-in for OneSignal's opened-notification result, named as the app reads it: a is the
 * notification, a.d its payload, with k the launch URL and g the small icon.
 */
public class aw {
    public Notification a = new Notification();

    public static class Notification {
        public Payload d = new Payload();
    }

    public static class Payload {
        public String g;
        public String k;
    }
}
