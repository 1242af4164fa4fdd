package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (a service that is not rebuilt here): startInit begins the
 * set-up and init() finishes it, after which openedHandler receives the notifications that the
 * user opens.
 */
public class OneSignal {
    public static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Ignored here; OneSignal asks for location access when this is enabled.
         */
        public Builder autoPromptLocation(boolean enable) {
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
