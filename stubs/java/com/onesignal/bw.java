package com.onesignal;

/**
 * Stand-in for OneSignal's notification-opened handler, named as the app calls it.
 */
public interface bw {
    void a(aw result);
}
