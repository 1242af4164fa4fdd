package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (a service that is not rebuilt here), named as the app calls
 * it: a(context) starts the set-up, a(handler) names the opened-notification handler, a(boolean)
 * is a set-up flag and a() finishes the set-up, after which openedHandler receives the
 * notifications that the user opens.
 */
public class OneSignal {
    public static bw openedHandler;

    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private bw handler;

        public Builder a(bw handler) {
            this.handler = handler;
            return this;
        }

        public Builder a(boolean flag) {
            return this;
        }

        public void a() {
            openedHandler = handler;
        }
    }
}
